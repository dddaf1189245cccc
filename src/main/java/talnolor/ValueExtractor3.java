/*
 * Extracts a value according to kind: kind 0 returns a ProductEntry's product, and any other kind
 * returns the argument cast to Integer.
 */
package talnolor;

public final class ValueExtractor3 implements UnaryFunction {
    public final int kind;

    public ValueExtractor3(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return ((ProductEntry) obj).product;
            default:
                // A non-Integer argument throws ClassCastException here.
                return (Integer) obj;
        }
    }
}
