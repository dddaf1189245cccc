/*
 * Leg that stands for a URL resolution which failed, carrying that resolution.
 */
package talnolor

internal class InvalidLeg(
    val invalid: UrlResolution.InvalidResolution,
) : Leg {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InvalidLeg) return false

        if (invalid != other.invalid) return false

        return true
    }

    /**
     * Only errorType is hashed, so legs whose resolutions differ elsewhere can share a hash.
     */
    override fun hashCode(): Int {
        return invalid.errorType.hashCode()
    }

    override fun toString(): String {
        return "InvalidLeg(invalid=$invalid)"
    }
}
