/*
 * On each invoke it reads the provider's current factory and the serializer's current LayoutItem,
 * then returns what the factory creates for the stored key, so nothing is cached between calls.
 */
package talnolor;

public final class ServiceConfigProvider implements NoArgFunction {
    public final ServiceComponent.ConfigProvider config;
    public final ConfigKey identifier;
    public final MapElementSerializer stateHolder;

    public ServiceConfigProvider(ConfigKey key, ServiceComponent.ConfigProvider provider, MapElementSerializer serializer) {
        config = provider;
        identifier = key;
        stateHolder = serializer;
    }

    @Override
    public final Object invoke() {
        ConfigFactory factory = config.getConfig().factory;
        LayoutItem item = (LayoutItem) stateHolder.valueSerializer.getValue();
        return factory.create(identifier, item);
    }
}
