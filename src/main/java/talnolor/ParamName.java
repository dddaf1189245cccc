/*
 * Runtime-visible annotation for method parameters, carrying a string value and an
 * allowUnsafeNonAsciiValues flag that defaults to false.
 */
package talnolor;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface ParamName {
    String value();
    public abstract boolean allowUnsafeNonAsciiValues() default false;
}
