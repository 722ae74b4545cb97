/*
 * Runtime-retained marker that TryCatchAnoAspect's pointcut matches on annotated methods, whose
 * Exceptions are then logged and swallowed.
 */
package com.belsabex.safetyfirecontrolsystemandroid.anotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface TryCatchAno {
    String type() default "Exception";
}
