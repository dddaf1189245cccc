/*
 * Supplies a CounterValue source together with its length and an offset, which defaults to 0.
 */
package talnolor;

public interface CounterSource {
    int getLength();

    default int getOffset() {
        return 0;
    }

    CounterValue getSource();
}
