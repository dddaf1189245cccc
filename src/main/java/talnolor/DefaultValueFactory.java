/*
 * No-argument factory that returns whatever DefaultValues.create() produces on each call.
 */
package talnolor;

public final class DefaultValueFactory implements r36 {
    @Override
    public final Object invoke() {
        return DefaultValues.create();
    }
}
