/*
 * Declares a runtime-retained annotation with an empty target list and one boolean value that
 * defaults to true.
 */
package talnolor;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(value={})
@Retention(value=RetentionPolicy.RUNTIME)
public @interface FeatureFlag {
    public boolean value() default true;
}
