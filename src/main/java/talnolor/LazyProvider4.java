/*
 * No-argument function that builds one of three values, chosen by mode. Mode 0 looks up
 * SQLiteDatabase's declared getThreadSession method by reflection. Mode 1 wraps the PaymentDto
 * element serializer in an xz. Any other mode builds an m3f named after ExternalLink from the
 * ContentModel class, five subclasses and their serializers.
 */
package talnolor;

import kotlinx.serialization.KSerializer;

import android.database.sqlite.SQLiteDatabase;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

import kotlin.jvm.internal.Reflection;

public final class LazyProvider4 implements NoArgFunction {
    public final int mode;

    public LazyProvider4(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                Object fallback;
                Object method;
                try {
                    Method declaredMethod = SQLiteDatabase.class.getDeclaredMethod("getThreadSession");
                    // Made accessible so the method can be invoked regardless of its access
                    // modifier. A failure here is also caught below.
                    declaredMethod.setAccessible(true);
                    method = declaredMethod;
                    return method;
                } catch (Throwable e) {
                    // Any throwable from the lookup, such as NoSuchMethodException when the method
                    // is absent, makes this mode return null instead of failing.
                    fallback = null;
                }

                Object result = fallback;
                return result;
            }
            case 1: {
                PaymentDto.Serializer elementSerializer = PaymentDto.Serializer.instance;
                return new xz<>(elementSerializer);
            }
            default: {
                ReflectType baseClass = Reflection.getOrCreateKotlinClass(ContentModel.class);
                // Subclasses and serializers line up by position: AppContextData pairs with its
                // serializer, InterAppImpl with its own, and so on through WebviewTicketingParams.
                ReflectType[] subclasses = new ReflectType[] {Reflection.getOrCreateKotlinClass(AppContextData.class), Reflection.getOrCreateKotlinClass(InterAppImpl.class), Reflection.getOrCreateKotlinClass(TariffLibraryImpl.class), Reflection.getOrCreateKotlinClass(WebviewDataImpl.class), Reflection.getOrCreateKotlinClass(WebviewTicketingParams.class)};
                KSerializer[] serializers = new KSerializer[] {AppContextData.AppContextSerializer.instance, InterAppImpl.Serializer.INSTANCE, TariffLibraryImpl.Serializer.INSTANCE, WebviewDataImpl.Serializer.serializer, WebviewTicketingParams.Serializer.instance};
                // The first argument is the serial name string, and no annotations are passed.
                return new m3f("de.talnolor.externallink.ExternalLink", baseClass, subclasses, serializers, new Annotation[0]);
            }
        }
    }
}
