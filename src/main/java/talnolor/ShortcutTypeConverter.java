/*
 * Converts ShortcutType to and from its constant name, and null maps to null in both directions.
 */
package talnolor;

import de.talnolor.shortcuts.ShortcutType;

public final class ShortcutTypeConverter {
    public static String enumToString(ShortcutType shortcutType) {
        if (shortcutType == null) {
            return null;
        }
        return shortcutType.name();
    }

    public static ShortcutType stringToEnum(String str) {
        if (str == null) {
            return null;
        }
        // valueOf throws IllegalArgumentException for any string that is not exactly a constant's
        // name.
        return ShortcutType.valueOf(str);
    }
}
