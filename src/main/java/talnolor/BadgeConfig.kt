/*
 * Value holder pairing a label variant, a text and an icon resource id, with equality, hashing and
 * a string form that all use the three fields in the same order.
 */
package talnolor

class BadgeConfig(val variant: LabelType, val text: String, val iconResource: Int) {
    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        if (obj !is BadgeConfig) {
            return false
        }
        val badgeConfig = obj as BadgeConfig
        if (variant != badgeConfig.variant) {
            return false
        }
        if (text != badgeConfig.text) {
            return false
        }
        return if (iconResource != badgeConfig.iconResource) false else true
    }

    override fun hashCode(): Int {
        // Folds the fields with multiplier 31 in declaration order, so two configs that are equal
        // under equals always get the same hash.
        return (variant.hashCode() * 31 + text.hashCode()) * 31 + Integer.hashCode(iconResource)
    }

    override fun toString(): String {
        return "BadgeConfig(variant=" + variant + ", text=" + text + ", iconResource=" + iconResource + ")"
    }
}
