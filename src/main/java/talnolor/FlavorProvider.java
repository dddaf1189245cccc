/*
 * Reads the static FLAVOR field of de.talnolor.android.BuildConfig by reflection and returns it
 * when it is a String. A missing class, missing field, null value or non-string value all give the
 * empty string, so the result is never null.
 */
package talnolor;

import de.talnolor.utils.AppUtils;
import de.talnolor.utils.ReflectionUtilsKt;

import java.lang.reflect.Field;

public final class FlavorProvider implements NoArgFunction {
    @Override
    public final Object invoke() {
        LazyValue projectId = AppUtils.applicationId;
        Class buildConfigClass = ReflectionUtilsKt.tryGetClass("de.talnolor.android.BuildConfig");
        Field field;
        Object value;
        if (buildConfigClass != null && (field = ReflectionUtilsKt.tryGetField(buildConfigClass, "FLAVOR")) != null) {
            value = ReflectionUtilsKt.tryGetValue(field, null);
        } else {
            value = null;
        }
        String strTryGetString = value instanceof String ? (String) value : null;
        return strTryGetString == null ? "" : strTryGetString;
    }
}
