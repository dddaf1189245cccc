/*
 * Holds seven style entries, each defaulting to StyleEntry.DEFAULT, and compares them by value.
 * equals and hashCode use the same seven fields, so equal instances always have equal hashes.
 */
package talnolor

public class TextStyleActions(
        val action1: StyleEntry = StyleEntry.DEFAULT,
        val action1Emphasis: StyleEntry = StyleEntry.DEFAULT,
        val action1Uppercase: StyleEntry = StyleEntry.DEFAULT,
        val action2: StyleEntry = StyleEntry.DEFAULT,
        val action2Emphasis: StyleEntry = StyleEntry.DEFAULT,
        val action2Uppercase: StyleEntry = StyleEntry.DEFAULT,
        val action2Subscript: StyleEntry = StyleEntry.DEFAULT
) {
    /**
     * Two instances are equal when all seven entries match pairwise, even if they are different
     * objects. The first mismatch returns false straight away.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is TextStyleActions) return false
        if (action1 != o.action1) return false
        if (action1Emphasis != o.action1Emphasis) return false
        if (action1Uppercase != o.action1Uppercase) return false
        if (action2 != o.action2) return false
        if (action2Emphasis != o.action2Emphasis) return false
        if (action2Uppercase != o.action2Uppercase) return false
        if (action2Subscript != o.action2Subscript) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash folds each entry into the result with multiplier 31, in declaration order.
        // Swapping the values of two fields therefore usually changes the hash.
        var result = action1.hashCode()
        result = 31 * result + action1Emphasis.hashCode()
        result = 31 * result + action1Uppercase.hashCode()
        result = 31 * result + action2.hashCode()
        result = 31 * result + action2Emphasis.hashCode()
        result = 31 * result + action2Uppercase.hashCode()
        result = 31 * result + action2Subscript.hashCode()
        return result
    }

    override fun toString(): String {
        // Every field is printed in declaration order, after the label given here.
        return "TextStyleBaseTypeActionImpl(" +
                "action1=$action1, " +
                "action1Emphasis=$action1Emphasis, " +
                "action1Uppercase=$action1Uppercase, " +
                "action2=$action2, " +
                "action2Emphasis=$action2Emphasis, " +
                "action2Uppercase=$action2Uppercase, " +
                "action2Subscript=$action2Subscript)"
    }
}
