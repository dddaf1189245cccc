/*
 * Maps a Map.Entry to the serializable form of its CartProduct value; the key is ignored, and a
 * value that is not a CartProduct throws ClassCastException.
 */
package talnolor;

import java.util.Map;
import java.util.function.Function;

public final class EntryValueMapper implements Function {


    @Override
    public final Object apply(Object obj) {
        Map.Entry entry = (Map.Entry) obj;
        return ((CartProduct) entry.getValue()).toSerializable();
    }
}
