package x7;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** The HCI interface versions that the annotated member belongs to. */
@Retention(RetentionPolicy.RUNTIME)
public @interface Since {
    String[] value();
}
