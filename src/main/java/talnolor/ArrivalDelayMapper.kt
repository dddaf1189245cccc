package talnolor

/**
 * Returns null when the source has no current value.
 */
val ArrivalDelayMapper : (SearchSource) -> SearchResult? = mapper@ { searchSource ->
    val delay: Int = searchSource.currentValue()?.toInt() ?: return@mapper null
    // the lower 32 bits of the packed value are subtracted
    val rtDuration: Int = delay - (searchSource.packedValue and 0xFFFFFFFF).toInt()
    SearchResult(0, rtDuration)
}
