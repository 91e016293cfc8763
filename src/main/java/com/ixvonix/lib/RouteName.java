/*
 * Marks a type with one string value, kept at run time so reflection can read it through
 * getAnnotation.
 */
package com.ixvonix.lib;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface RouteName {
    String value();
}
