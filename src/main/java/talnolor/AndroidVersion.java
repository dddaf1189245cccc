/*
 * Reads the platform SDK level once through reflection, so the class still loads where the Android
 * build classes are absent.
 */
package talnolor;

import java.lang.reflect.Field;

public final class AndroidVersion extends ThrowableStrategy {

    public static final class SdkVersion {
        public static final Integer SDK_INT;

        static {
            Integer i = null;
            Integer value;
            try {
                Class<?> clazz = Class.forName("android.os.Build$VERSION");
                Field field = clazz.getField("SDK_INT");
                Object valueObject = field.get(null);
                if (valueObject instanceof Integer) {
                    value = (Integer) valueObject;
                } else {
                    value = null;
                }
            } catch (Throwable ignored) {
                value = null;
            }

            // A missing class or field, a non-Integer value or a value of zero or below all leave
            // SDK_INT null.
            if (value != null && value > 0) {
                i = value;
            }
            SDK_INT = i;
        }
    }
}
