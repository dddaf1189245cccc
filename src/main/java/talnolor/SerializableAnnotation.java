/*
 * Runtime-visible marker for types and type uses that names a KSerializer class through with().
 */
package talnolor;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Runtime retention lets the annotation be read by reflection.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.TYPE_USE})
public @interface SerializableAnnotation {
    // Serializer class to use; defaults to KSerializer itself.
    Class<? extends kotlinx.serialization.KSerializer> with() default kotlinx.serialization.KSerializer.class;
}
