package x7;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks a member of the HCI model for its serialization. */
@Retention(RetentionPolicy.RUNTIME)
public @interface Mandatory {
}
