/*
 * Each call delegates to VehicleEngine.create() and returns that result unchanged.
 */
package talnolor;

public final class StorageProvider implements NoArgFunction {
    @Override
    public final Object invoke() {
        return VehicleEngine.create();
    }
}
