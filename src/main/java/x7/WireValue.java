package x7;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** The HCI model's value of the annotated member on the wire. */
@Retention(RetentionPolicy.RUNTIME)
public @interface WireValue {
    String value();
}
