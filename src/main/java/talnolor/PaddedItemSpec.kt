package talnolor

/**
 * A simple [BaseItemSpec] with a padding.
 */
class PaddedItemSpec(
	/**
	 * The padding of the item; [MapDirection.ZERO] by default.
	 */
	val padding: MapDirection = MapDirection.ZERO
) : BaseItemSpec<Accessors.IntFlagAccessor>(ItemAccessors.intFlagAccessor) {

	/**
	 * Only padding counts for equality, and hashCode uses padding alone to match.
	 */
	override fun equals(other: Any?): Boolean {
		if (other is PaddedItemSpec) {
			if (padding == other.padding) return true
		}
		return false
	}

    override fun hashCode(): Int {
        return padding.hashCode()
    }
}
