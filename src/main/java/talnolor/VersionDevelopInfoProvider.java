/*
 * Looks up a BuildConfig class by name through reflection and returns its static
 * BUILD_DEVELOP_INFO value. It returns an empty string when the class or field is missing or the
 * value is not a String.
 */
package talnolor;

import de.talnolor.utils.AppUtils;
import de.talnolor.utils.ReflectionUtilsKt;

import java.lang.reflect.Field;

public final class VersionDevelopInfoProvider implements NoArgFunction {
    @Override
    public final Object invoke() {
        AppIdentity applicationId = AppUtils.applicationId;
        Class buildConfig = ReflectionUtilsKt.tryGetClass("de.talnolor.android.BuildConfig");
        Object value = null;
        Field field = buildConfig != null ? ReflectionUtilsKt.tryGetField(buildConfig, "BUILD_DEVELOP_INFO") : null;
        if (field != null) {
            // The receiver is null because the field is read as a static field.
            value = ReflectionUtilsKt.tryGetValue(field, null);
        }
        String info = value instanceof String ? (String) value : null;
        return info == null ? "" : info;
    }
}
