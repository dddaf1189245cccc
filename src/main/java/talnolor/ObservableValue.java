/*
 * A value holder that also reports whether its value is ready. ConstantValue returns a fixed value
 * and ready flag. DelegatingValue reads both from a FontListAdapter, with readiness taken from the
 * adapter's isFinished flag.
 */
package talnolor;

public interface ObservableValue extends ValueHolder<Object> {

    public static final class ConstantValue implements ObservableValue {
        public final Object value;
        public final boolean isReady;

        public ConstantValue(Object obj, boolean z) {
            this.value = obj;
            this.isReady = z;
        }

        @Override
        public final Object getValue() {
            return this.value;
        }

        @Override
        public final boolean isReady() {
            return this.isReady;
        }
    }

    public static final class DelegatingValue implements ObservableValue, ValueHolder<Object> {
        public final FontListAdapter source;

        public DelegatingValue(FontListAdapter fontListAdapter) {
            this.source = fontListAdapter;
        }

        @Override
        public final Object getValue() {
            // Read from the adapter on each call, so the result follows the adapter's current
            // value rather than a copy taken once.
            return this.source.getValue();
        }

        @Override
        public final boolean isReady() {
            return this.source.isFinished;
        }
    }

    boolean isReady();
}
