/*
 * Groups the primary, secondary and outline button color sets into one value object. It has
 * structural equals, hashCode and toString over those three fields, and every field defaults to
 * Color3.defaultColor.
 */
package talnolor

class DesignSystemGlobalColorsButtonImpl(
    val primary: ButtonPrimaryColors = ButtonPrimaryColors(Color3.defaultColor, Color3.defaultColor, Color3.defaultColor, Color3.defaultColor),
    val secondary: HintColors = HintColors(Color3.defaultColor, Color3.defaultColor, Color3.defaultColor, Color3.defaultColor),
    val outline: DesignSystemGlobalColorsButtonOutline = DesignSystemGlobalColorsButtonOutline(Color3.defaultColor)
) {
    override fun hashCode(): Int {
        // Folds the three hashes as (primary*31 + secondary)*31 + outline. For example, hashes 1,
        // 2 and 3 give (31+2)*31+3 = 1026.
        return outline.hashCode() + ((secondary.hashCode() + (primary.hashCode() * 31)) * 31)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is DesignSystemGlobalColorsButtonImpl) {
            return false
        }
        val that: DesignSystemGlobalColorsButtonImpl = other
        // Two instances are equal only when all three color groups are equal by their own equals,
        // which agrees with hashCode.
        return if ((primary == that.primary && secondary == that.secondary) && outline == that.outline) {
            true
        } else {
            false
        }
    }

    override fun toString(): String {
        return ("DesignSystemGlobalColorsButtonImpl(primary=" + primary + ", secondary=" + secondary) + ", outline=" + outline + ")"
    }
}
