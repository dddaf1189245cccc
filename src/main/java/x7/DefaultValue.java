package x7;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** The default that the annotated HCI field takes when the wire leaves it out. */
@Retention(RetentionPolicy.RUNTIME)
public @interface DefaultValue {
    String value();
}
