/*
 * On every invocation, this supplier returns the result of RequestType.create().
 */
package talnolor;

public final class ConstantProvider implements Function0 {
    @Override
    public final Object invoke() {
        return RequestType.create();
    }
}
