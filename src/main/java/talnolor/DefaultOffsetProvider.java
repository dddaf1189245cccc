/*
 * A base for counter sources whose offset is fixed at zero; subclasses cannot override it.
 */
package talnolor;

public abstract class DefaultOffsetProvider implements CounterSource {
    @Override
    public final int getOffset() {
        return 0;
    }
}
