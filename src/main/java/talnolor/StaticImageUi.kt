package talnolor

/**
 * UI data of a static image together with its row weight and padding.
 */
data class StaticImageUi(
    val image: ImageResource,
    override val rowWeight: Int,
    override val padding: BoxWithConstraintsScopeState
) : SizedLayoutData
