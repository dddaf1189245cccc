/*
 * IntHolder subtype whose shared SENTINEL instance holds -1.
 */
package talnolor;

public final class NegativeOneSentinel extends IntHolder<Object> {

    public static final NegativeOneSentinel SENTINEL = new NegativeOneSentinel(-1);

    public NegativeOneSentinel(int n) {
        super(n);
    }
}
