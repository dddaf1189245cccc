/*
 * Class-level annotation, kept at runtime, that requires a path string and can be read through
 * reflection on the annotated type.
 */
package talnolor;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface RouteMapping {
    String path();
}
