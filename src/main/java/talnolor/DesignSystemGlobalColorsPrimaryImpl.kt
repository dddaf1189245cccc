/*
 * Holds a primary palette of five colors together with its variant. Equality, hashing and text
 * form are written by hand, and each of them uses every field in declaration order.
 */
package talnolor

data class DesignSystemGlobalColorsPrimaryImpl(
	val background: Color3,
	val contentDefault: Color3,
	val contentMuted: Color3,
	val border: Color3,
	val fill: Color3,
	override val variant: ColorScheme2
) : DesignSystemGlobalColorsPrimary {

	override fun equals(other: Any?): Boolean {
		if (this === other) {
			return true
		}
		if (other !is DesignSystemGlobalColorsPrimaryImpl) {
			return false
		}
		val other2 = other as DesignSystemGlobalColorsPrimaryImpl
		// Compares each field with ==, so two instances are equal only when all five colors and
		// the variant are equal.
		return background == other2.background && contentDefault == other2.contentDefault && contentMuted == other2.contentMuted && border == other2.border && fill == other2.fill && variant == other2.variant
	}

	override fun hashCode(): Int {
		// Folds the fields as ((((b*31+cd)*31+cm)*31+border)*31+fill)*31+variant in Int arithmetic
		// that wraps on overflow; if every field hashed to 1, the result would be 29583456.
		var result = background.hashCode() * 31
		result = (result + contentDefault.hashCode()) * 31
		result = (result + contentMuted.hashCode()) * 31
		result = (result + border.hashCode()) * 31
		result = (result + fill.hashCode()) * 31
		return variant.hashCode() + result
	}

	override fun toString(): String {
		val str = "DesignSystemGlobalColorsPrimaryImpl(background="
		val str2 = background.toString()
		val str3 = ", contentDefault="
		val str4 = contentDefault.toString()
		val str5 = ", contentMuted="
		val str6 = contentMuted.toString()
		val str7 = ", border="
		val str8 = border.toString()
		val str9 = ", fill="
		val str10 = fill.toString()
		val str11 = ", variant="
		val str13 = ")"
		// The variant is appended through its own toString by string concatenation.
		return str + str2 + str3 + str4 + str5 + str6 + str7 + str8 + str9 + str10 + str11 + variant + str13
	}
}
