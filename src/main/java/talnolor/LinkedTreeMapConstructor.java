/*
 * Gson object constructor that returns a fresh empty LinkedTreeMap on each call, plus a helper
 * that appends two lists and two strings in order.
 */
package talnolor;

import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.internal.ObjectConstructor;

import java.util.List;

public final class LinkedTreeMapConstructor implements ObjectConstructor {
    /**
     * Lists print through their toString, so [a], " -> ", [b], "" gives "[a] -> [b]".
     */
    public static void appendParts(StringBuilder stringBuilder, List list, String str, List list2, String str2) {
        stringBuilder.append(list).append(str).append(list2).append(str2);
    }

    @Override
    public Object construct() {
        return new LinkedTreeMap();
    }
}
