/*
 * Supplies TrainPosMode.create() each time it is invoked.
 */
package talnolor;

public final class StoreFactory implements NoArgFunction {
    @Override
    public final Object invoke() {
        return TrainPosMode.create();
    }
}
