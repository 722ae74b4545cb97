/*
 * Callback receiving the integer position of a clicked item.
 */
package com.belsabex.safetyfirecontrolsystemandroid.interfaces;

public interface OnItemClickListener {

    public void onClick(int pos);
}
