/*
 * HashMap from permission name to a granted flag, with a readable toString and checks for a single
 * entry or for all entries.
 */
package talnolor;

import java.util.HashMap;
import java.util.Map;

public final class PermissionCheckResultMap extends HashMap<String, Boolean> {
    @Override
    public final String toString() {
        String str;
        // An empty map gets the EMPTY marker; otherwise every key is appended with its value,
        // followed by "; ".
        if (isEmpty()) {
            str = "<PermissionCheckResultMap; EMPTY";
        } else {
            str = "<PermissionCheckResultMap; ";
            for (String str2 : keySet()) {
                str = str + str2 + ": " + String.valueOf(get(str2)) + "; ";
            }
        }
        return StringConcatAdapter.merge(str, ">");
    }

    public PermissionCheckResultMap(int i) {
        super(i);
    }

    public PermissionCheckResultMap(Map map) {
        super(map);
    }

    public final boolean allGranted() {
        boolean z;
        boolean z2 = true;
        // An empty map counts as not all granted. Otherwise the flag turns false at the first key
        // that is not granted and stays false for the remaining keys.
        if (!isEmpty()) {
            z = true;
        } else {
            z = false;
        }
        for (String str : keySet()) {
            if (!z || !isGranted(str)) {
                z2 = false;
            }
            z = z2;
        }
        return z;
    }

    public final boolean isGranted(String str) {
        // A missing key counts as not granted, while a key mapped to null throws
        // NullPointerException when its value is unboxed.
        return containsKey(str) && get(str).booleanValue();
    }
}
