/*
 * Runtime-retained marker for methods whose execution RepeatClickAnoAspect intercepts to drop
 * rapid repeated calls.
 */
package com.belsabex.safetyfirecontrolsystemandroid.anotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface RepeatClickAno {
    int interval() default 1000;
}
