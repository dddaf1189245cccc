/*
 * Carries an array of tags; the empty target means it can only appear as a member of other
 * annotations.
 */
package talnolor;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({})
public @interface Tags2 {
    String[] value();
}
