/*
 * Runtime-retained annotation whose empty @Target forbids placing it on declarations.
 */
package talnolor;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({})
public @interface RuntimeMarker2 {
}
