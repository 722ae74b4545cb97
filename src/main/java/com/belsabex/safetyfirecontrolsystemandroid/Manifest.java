/*
 * Declares the string name of the app's custom JPush message permission.
 */
package com.belsabex.safetyfirecontrolsystemandroid;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.belsabex.safetyfirecontrolsystemandroid.permission.JPUSH_MESSAGE";
  }
}
