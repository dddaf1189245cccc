/*
 * Function that returns the value field of the AnchorValue it receives.
 */
package talnolor;

public final class AnchorValueSelector implements UnaryFunction {
    @Override
    public final Object invoke(Object obj) {
        return ((AnchorValue) obj).value;
    }
}
