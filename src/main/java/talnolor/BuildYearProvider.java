/*
 * Reads the static BUILD_YEAR field of de.talnolor.android.BuildConfig by reflection on every
 * invoke and returns it as a String. When the class, the field or a String value is missing, it
 * returns an empty string instead.
 */
package talnolor;

import de.talnolor.utils.AppUtils;
import de.talnolor.utils.ReflectionUtilsKt;

import java.lang.reflect.Field;

public final class BuildYearProvider implements NoArgFunction {

    @Override
    public final Object invoke() {
        LazyValue lazyValue = AppUtils.lazyValue;
        Class buildConfig = ReflectionUtilsKt.tryGetClass("de.talnolor.android.BuildConfig");
        Field field;
        Object value;
        if (buildConfig != null && (field = ReflectionUtilsKt.tryGetField(buildConfig, "BUILD_YEAR")) != null) {
            value = ReflectionUtilsKt.tryGetValue(field, null);
        } else {
            value = null;
        }
        String buildYear = value instanceof String val ? val : null;
        return buildYear == null ? "" : buildYear;
    }
}
