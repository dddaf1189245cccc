/*
 * Casts the value to KeyedData and returns its key; the options argument is never read.
 */
package talnolor;

public final class IdentifierExtractor implements StringFormatter {
    @Override
    public final String format(Object value, ImageOptions extras) {

        KeyedData data = (KeyedData) value;
        return data.key;
    }
}
