/*
 * Runtime-retained method marker that LoginInterceptor looks for to decide whether a handler needs
 * a logged-in session user.
 */
package com.brivitra.advertising.interceptor;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(value = {ElementType.METHOD})
@Retention(value = RetentionPolicy.RUNTIME)
public @interface Login {
    String value() default "";
}
