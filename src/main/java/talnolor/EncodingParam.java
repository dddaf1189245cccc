/*
 * Runtime-visible annotation for method parameters that carries a string value and an encoding
 * name, which defaults to binary when not given.
 */
package talnolor;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.PARAMETER})
@Documented
public @interface EncodingParam {
    String encoding() default "binary";

    String value() default "";
}
