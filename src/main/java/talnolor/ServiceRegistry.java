/*
 * Builds one view-model factory at class load, registering ViewModelInitializer2 for
 * ViewModelTarget before calling build.
 */
package talnolor;

import kotlin.jvm.internal.Reflection;

public final class ServiceRegistry {
    public static final ViewModelFactory7 factory;

    static {
        InitializerRegistry builder = new InitializerRegistry();
        ViewModelInitializer2 initializer = new ViewModelInitializer2();
        builder.register(Reflection.getOrCreateKotlinClass(ViewModelTarget.class), initializer);
        factory = builder.build();
    }
}
