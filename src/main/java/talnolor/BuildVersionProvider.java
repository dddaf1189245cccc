/*
 * Reads the static String field BUILD_VERSION_LABEL of de.talnolor.android.BuildConfig by
 * reflection, and each lookup step runs only when the previous one produced a value.
 */
package talnolor;

import de.talnolor.utils.ReflectionUtilsKt;

import java.lang.reflect.Field;

public final class BuildVersionProvider implements NoArgFunction {

    @Override
    public final Object invoke() {
        Class<?> buildConfig = ReflectionUtilsKt.tryGetClass("de.talnolor.android.BuildConfig");
        Field field = buildConfig != null ? ReflectionUtilsKt.tryGetField(buildConfig, "BUILD_VERSION_LABEL") : null;
        Object value = field != null ? ReflectionUtilsKt.tryGetValue(field, (Object) null) : null;
        String str = value instanceof String ? (String) value : null;
        // A missing class, field or value, or a value that is not a String, yields an empty
        // string.
        if (str == null) {
            return "";
        }
        return str;
    }


}
