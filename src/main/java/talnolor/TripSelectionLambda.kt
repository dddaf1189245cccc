package talnolor

/** Stores the measured size of the given placeable (zero when absent) and the placeable itself in the state. */
class TripSelectionLambda(
    val state: TripSelectionState,
    val measurer: RtlAwareLayoutAdapter
) : Function1<Placeable?, Unit> {

    /**
     * The width and height are packed into one PackedIntSize. A null placeable stores a 0 by 0
     * size and clears the stored placeable.
     */
    override fun invoke(placeable: Placeable?) {
        val (width, height) = if (placeable != null) measurer.measureWidth(placeable) to measurer.measureHeight(placeable) else 0 to 0
        state.size = PackedIntSize(PackedIntSize.pack(width, height))
        // This runs after the size is assigned, so the size is already updated by the time the
        // placeable is written.
        state.placeable = placeable
    }
}
