/*
 * Pairs a label with an action, treating two instances as equal only when the labels match and
 * both hold the same action object.
 */
package talnolor

class CustomAccessibilityAction(val label: String, val action: NoArgFunction<Boolean>) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CustomAccessibilityAction) return false
        if (label != other.label) return false
        // The action is compared by identity
        return action === other.action
    }

    override fun hashCode(): Int {
        // Equal instances share label and action object, so they get equal hashes.
        return action.hashCode() + label.hashCode() * 31
    }

    override fun toString(): String {
        return "CustomAccessibilityAction(label=$label, action=$action)"
    }
}
