package com.quarinex.annotation.router;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a page with its route keys. The keys themselves are looked up in the hand-written
 * KW$$KRoute$$module_* tables, so the annotation is not read at run time.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface Route {

    String[] path();
}
