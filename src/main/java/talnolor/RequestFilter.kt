package talnolor

import de.talnolor.model.RequestFilter

/**
 * Adds a meta filter for each selected meta filter value
 */
internal fun ArrayList<JourneyFilter>.addMetaFilters(
    metaFilterOptions: RequestFilter?,
    requestParams: ConnectionRequestParams,
) {
    // Null options add no filters.
    metaFilterOptions
        ?: return
    // Adds one including META filter for each selected value; the selections are the request's
    // integer options (the selected option index per filter id).
    addAll(metaFilterOptions.collectSelections(requestParams.getIntegerOptions()).values.map {
        JourneyFilter(
            type = FilterType.META,
            mode = FilterMode.INC,
            value = it
        )
    })
}

/**
 * Adds the group filter and the line filter if they are set
 */
internal fun ArrayList<JourneyFilter>.addGroupAndLineFilters(
    rp: ConnectionRequestParams,
) {
    // The request id, when present, becomes an including GROUP filter.
    rp.requestId?.let {
        add(JourneyFilter(FilterType.GROUP, FilterMode.INC, it))
    }

    // All lines go into a single comma-separated filter, excluding unless the include flag is set.
    if (rp.journeyFilterLines.isNotEmpty()) {
        add(
            JourneyFilter(
                FilterType.LINE,
                if (rp.isJourneyFilterLinesInclude) FilterMode.INC else FilterMode.EXC,
                rp.journeyFilterLines.joinToString(",")
            )
        )
    }
}

/**
 * Converts the push journey filter into a [JourneyFilter]
 *
 * @receiver data model returned by the backend
 * @return the journey filter with the provided data
 * @throws IllegalArgumentException if the type or the mode is unknown
 */
fun PushJourneyFilter.toFilterParam(): JourneyFilter {
    // Type and mode are matched by key; an unmatched key throws instead of falling back to a
    // default.
    return JourneyFilter(
        FilterType.values().firstOrNull { it.key == type } ?: throw IllegalArgumentException("Illegal value: $type"),
        locIdx,
        meta,
        FilterMode.values().firstOrNull { it.key == mode } ?: throw IllegalArgumentException("Illegal value: $mode"),
        value
    )
}
