/*
 * Marker annotation for parameters that declares no elements, is retained at runtime and appears
 * in generated documentation.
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
public @interface UnusedParameter {}
