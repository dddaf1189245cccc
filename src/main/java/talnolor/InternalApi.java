/*
 * Marks an API as internal; kept in class files but not at runtime, and usable only as a member
 * type.
 */
package talnolor;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.CLASS)
@Target({})
public @interface InternalApi { }
