/*
 * Placeholder whose setEnabled throws a NullPointerException, via throw null, for any argument.
 */
package talnolor;

public final class DisabledStub {
    public final void setEnabled(boolean enabled) {
        throw null;
    }
}
