/*
 * Documented method annotation, kept at runtime, carrying one text value that is empty when not
 * given and can be read through reflection.
 */
package talnolor;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface Description {
    String value() default "";
}
