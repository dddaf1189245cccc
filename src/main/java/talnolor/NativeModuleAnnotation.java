/*
 * Runtime-visible annotation for types that gives a module name and four flags. By default, eager
 * init, C++ module and override are off, and constants are on.
 */
package talnolor;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface NativeModuleAnnotation {
   String name();

   boolean needsEagerInit() default false;

   @SerializerAnnotation
   boolean hasConstants() default true;

   boolean isCxxModule() default false;

   boolean canOverrideExistingModule() default false;
}
