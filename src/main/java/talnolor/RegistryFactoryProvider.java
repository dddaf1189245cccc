/*
 * Each invoke builds a new registry with one ViewModelFactoryInitializer registered for
 * ScreenModel.State and returns the built result.
 */
package talnolor;

import kotlin.jvm.internal.Reflection;

public final class RegistryFactoryProvider implements Function0 {
    @Override
    public final Object invoke() {
        InitializerRegistry registry = new InitializerRegistry();
        ViewModelFactoryInitializer initializer = new ViewModelFactoryInitializer();
        registry.register(Reflection.getOrCreateKotlinClass(ScreenModel.State.class), initializer);
        return registry.build();
    }
}
