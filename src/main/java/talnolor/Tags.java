/*
 * Holds a string array, kept in class files; its empty target list means it can only be used
 * inside other annotations' elements.
 */
package talnolor;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({})
public @interface Tags {
    String[] value();
}
