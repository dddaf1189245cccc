/*
 * No-argument factory that returns a new FeatureFlagsCache on every call.
 */
package talnolor;

public final class NewInstanceFactory implements Invocable0 {
    @Override
    public final Object invoke() {
        return new FeatureFlagsCache();
    }
}
