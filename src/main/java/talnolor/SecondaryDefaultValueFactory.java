/*
 * No-argument factory that returns whatever SecondaryDefaultValues.create() produces on each call.
 */
package talnolor;

public final class SecondaryDefaultValueFactory implements r36 {
    @Override
    public final Object invoke() {
        return SecondaryDefaultValues.create();
    }
}
