/*
 * Returns the String value of the AnchorValue at the given index of a list. It returns an empty
 * string when the index or list is null, when getOrNull yields null, or when the value is null. A
 * non-String value throws ClassCastException.
 */
package talnolor;

import java.util.List;

public final class IndexedStringSelector implements TwoArgFunction {
    @Override
    public final Object invoke(Object listArg, Object indexArg) {
        List list = (List)listArg;
        Integer integerObj = (Integer)indexArg;
        if (integerObj != null) {
            int index = integerObj.intValue();
            AnchorValue anchor;
            String text;
            if (list != null && (anchor = (AnchorValue)CollectionHelpers.getOrNull(index, list)) != null) {
                text = (String)anchor.value;
            } else {
                text = null;
            }
            if (text != null) return text;
        }
        return "";
    }
}
