package x7;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** The HCI profiles that the annotated member belongs to. */
@Retention(RetentionPolicy.RUNTIME)
public @interface Profile {
    String[] value();
}
