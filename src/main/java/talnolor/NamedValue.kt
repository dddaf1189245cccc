/*
 * A pair of a name and an optional value, compared field by field; equals and hashCode agree, and
 * a null value hashes as 0.
 */
package talnolor

data class NamedValue(val name: String, val value: Any?) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is NamedValue) {
            return false
        }
        if (name != other.name) {
            return false
        }
        if (value != other.value) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + (value?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // The printed label is ValueElement, not the class name.
        return "ValueElement(name=" + name + ", value=" + value + ')'
    }
}
