/*
 * Supplies the application id as a string, looking it up by reflection each time it is invoked.
 */
package talnolor;

import de.talnolor.utils.ReflectionUtilsKt;

import java.lang.reflect.Field;

public final class AppIdSupplier implements NoArgFunction {
    // Reads APPLICATION_ID from the BuildConfig class via reflection; empty string if unavailable.
    @Override
    public final Object invoke() {
        Class buildConfigClass = ReflectionUtilsKt.tryGetClass("de.talnolor.android.BuildConfig");
        Field field;
        Object value;
        if (buildConfigClass != null && (field = ReflectionUtilsKt.tryGetField(buildConfigClass, "APPLICATION_ID")) != null) {
            // The field is static, so no instance is passed.
            value = ReflectionUtilsKt.tryGetValue(field, null);
        } else {
            value = null;
        }
        // A value that is present but not a String is treated the same as a missing one.
        String applicationId = value instanceof String ? (String) value : null;
        if (applicationId == null) {
            return "";
        }
        return applicationId;
    }
}
