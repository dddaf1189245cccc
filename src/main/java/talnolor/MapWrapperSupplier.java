/*
 * Creates a fresh MapViewModelFactory over the holder's map field on every get.
 */
package talnolor;

public final class MapWrapperSupplier implements InstanceProvider {
    public final MapHolder source;

    public MapWrapperSupplier(MapHolder source) {
        this.source = source;
    }

    @Override
    public final Object get() {
        return new MapViewModelFactory(source.map);
    }
}
