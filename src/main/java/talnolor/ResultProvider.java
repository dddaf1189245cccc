/*
 * No-argument function that returns whatever ResultFactory.create produces on each call.
 */
package talnolor;

public final class ResultProvider implements NoArgFunction {
    public ResultProvider() {
    }

    @Override
    public final Object invoke() {
        return ResultFactory.create();
    }
}
