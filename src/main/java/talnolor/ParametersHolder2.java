/*
 * PaymentApp subclass exposing a private GooglePayParams field through a getter.
 */
package talnolor;

public final class ParametersHolder2 extends PaymentApp {
    private GooglePayParams parameters;

    public final GooglePayParams getParameters() {
        return parameters;
    }
}
