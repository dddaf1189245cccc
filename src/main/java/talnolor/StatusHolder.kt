package talnolor

/**
 * Holds a status code.
 */
class StatusHolder(val state: Int) {

    override fun toString(): String {
        // A null locale applies no localization, so the code prints in plain digits.
        return String.format(null, "Status: %d", state)
    }
}
