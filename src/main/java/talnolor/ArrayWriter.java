/*
 * Writes each element of an array, in index order, through the one element writer onto the same
 * request builder.
 */
package talnolor;

import java.lang.reflect.Array;

public final class ArrayWriter extends ParameterWriter<Object> {

    public final ParameterWriter elementWriter;

    public ArrayWriter(ParameterWriter elementWriter) {
        this.elementWriter = elementWriter;
    }

    @Override
    public final void apply(HttpRequestBuilder builder, Object values) {
        // A null array adds nothing. Array.get boxes primitive elements, so primitive and object
        // arrays both work.
        if (values != null) {
            int length = Array.getLength(values);
            for (int i = 0; i < length; i++) {
                this.elementWriter.apply(builder, Array.get(values, i));
            }
        }
    }
}
