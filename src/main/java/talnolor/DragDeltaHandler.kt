/*
 * Turns one drag delta into list scrolling and returns how much of it was used, in the caller's
 * sign. The delta is negated, dropped when the list can't move that way, then added to
 * state.scrollToBeConsumed. A rounded whole amount is first tried as a shift of the existing
 * layout and its approach layout; otherwise a full remeasure is forced. Either way, the amount
 * actually consumed decides the prefetch direction, which index prefetchStrategy schedules, and
 * whether that request is marked urgent. Leftover pending scroll is then taken back out of the
 * result and cleared.
 */
package talnolor

class DragDeltaHandler(
    val state: LazyListState
) : Function1<Float, Float> {
    override fun invoke(it: Float): Float {
        // The work is done in the list's own sign: the input is negated here and negated again on
        // return. A negative _delta with no room forward, or a positive one with no room backward,
        // makes the call consume nothing.
        var _delta = -it
        if (_delta < 0 && !state.canScrollForward || _delta > 0 && !state.canScrollBackward) {
            _delta = 0.0f
        } else {
            // Precondition: no more than 0.5 of an earlier scroll may still be pending, because
            // the new delta is added onto it.
            if (!(Math.abs(state.scrollToBeConsumed) <= 0.5f)) {
                throwIllegalStateException("entered drag with non-zero pending scroll")
            }
            state.scrollToBeConsumed = state.scrollToBeConsumed + _delta
            // Only amounts over 0.5 are acted on; smaller ones stay pending in scrollToBeConsumed.
            // Example: 3.4 rounds to an intDelta of 3.
            if (Math.abs(state.scrollToBeConsumed) > 0.5f) {
                val scrollToBeConsumed = state.scrollToBeConsumed
                val intDelta = Math.round(scrollToBeConsumed)
                var scrollResult = (state.layoutInfoState.value as LazyLayoutRow).moveBy(intDelta, !state.hasLookaheadOccurred)
                // The quick shift needs the current layout and, when present, the approach layout
                // to move. If the approach layout returns null, the whole quick path is dropped
                // and the remeasure branch runs instead.
                if (scrollResult != null) {
                    val lookaheadLayoutInfo = state.approachLayoutInfo
                    if (lookaheadLayoutInfo != null) {
                        val lookaheadScrollResult = lookaheadLayoutInfo.moveBy(intDelta, true)
                        if (lookaheadScrollResult != null) {
                            state.approachLayoutInfo = lookaheadScrollResult
                        } else {
                            scrollResult = null
                        }
                    }
                }
                var positionBasedSline: Boolean
                val prefetchScope = state.prefetchScope
                val ss = state.prefetchStrategy
                val scrolledBy: Float
                if (scrollResult != null) {
                    state.applyMeasureResult(scrollResult, state.hasLookaheadOccurred, true)
                    state.placementScopeInvalidator.value = Unit
                    // The amount the layout step used up: the pending amount before it minus what
                    // is still pending after it.
                    scrolledBy = scrollToBeConsumed - state.scrollToBeConsumed
                    if (state.prefetchingEnabled) {
                        if (!scrollResult.items.isEmpty()) {
                            // A negative consumed amount is stored as scrolling forward and
                            // prefetches the item after the last visible one; otherwise the item
                            // before the first is prefetched. Example: visible indices 3 to 7 give
                            // 8 for scrolledBy -12 and 2 for scrolledBy 5.
                            positionBasedSline = scrolledBy < 0.0f
                            val firstVisibleItemIndex = if (positionBasedSline) scrollResult.items.last().index + 1 else scrollResult.items.first().index - 1
                            if (firstVisibleItemIndex >= 0 && firstVisibleItemIndex < scrollResult.viewportSize) {
                                // The same index is not scheduled twice in a row; on a change of
                                // direction the old request is cancelled before the new one
                                // replaces it.
                                if (firstVisibleItemIndex != ss.indexToPrefetch) {
                                    if (ss.wasScrollingForward != positionBasedSline) {
                                        ss.prefetchHandle?.cancel()
                                    }
                                    ss.wasScrollingForward = positionBasedSline
                                    ss.indexToPrefetch = firstVisibleItemIndex
                                    val state2 = prefetchScope.state
                                    // Reads the layout info without registering a snapshot read.
                                    val oldObserver = ApplyExtensionsKt.currentSnapshot()
                                    val previousObserver = oldObserver?.readObserver
                                    val applyResult = ApplyExtensionsKt.makeCurrentNonObservable(oldObserver)
                                    // The finally restores the snapshot's read observer even when
                                    // the cast or the read throws.
                                    val offsetBackUp = try {
                                        (state2.layoutInfoState.value as LazyLayoutRow).offset
                                    } finally {
                                        ApplyExtensionsKt.restoreNonObservable(oldObserver, applyResult, previousObserver)
                                    }
                                    ss.prefetchHandle = state2.prefetchState.schedulePrefetch(firstVisibleItemIndex, offsetBackUp)
                                }
                                // Urgency is judged on the same consumed amount, against the edge
                                // item on the side being scrolled toward.
                                if (positionBasedSline) {
                                    val lastItem = scrollResult.items.last()
                                    if (lastItem.size + lastItem.rowCount + scrollResult.mainAxisOffset - scrollResult.itemCount < -scrolledBy)
                                        ss.prefetchHandle?.markUrgent()
                                } else if (scrollResult.totalSize - scrollResult.items.first().rowCount < scrolledBy)
                                    ss.prefetchHandle?.markUrgent()
                            }
                        }
                    }
                } else {
                    // Without a quick result, a remeasure is forced when remeasurement is set. The
                    // fresh state.layoutInfo then drives the same prefetch steps as the branch
                    // above.
                    val previousLayoutInfo = state.remeasurement
                    if (previousLayoutInfo != null) {
                        previousLayoutInfo.forceRemeasure()
                    }
                    scrolledBy = scrollToBeConsumed - state.scrollToBeConsumed
                    val layoutInfo = state.layoutInfo
                    if (state.prefetchingEnabled) {
                        if (!layoutInfo.items.isEmpty()) {
                            positionBasedSline = scrolledBy < 0.0f
                            val firstVisibleItemIndex = if (positionBasedSline) layoutInfo.items.last().index + 1 else layoutInfo.items.first().index - 1
                            if (firstVisibleItemIndex >= 0 && firstVisibleItemIndex < layoutInfo.viewportSize) {
                                if (firstVisibleItemIndex != ss.indexToPrefetch) {
                                    if (ss.wasScrollingForward != positionBasedSline) {
                                        ss.prefetchHandle?.cancel()
                                    }
                                    ss.wasScrollingForward = positionBasedSline
                                    ss.indexToPrefetch = firstVisibleItemIndex
                                    val state2 = prefetchScope.state
                                    // Reads the layout info without registering a snapshot read.
                                    val oldObserver = ApplyExtensionsKt.currentSnapshot()
                                    val previousObserver = oldObserver?.readObserver
                                    val applyResult = ApplyExtensionsKt.makeCurrentNonObservable(oldObserver)
                                    val offsetBackUp = try {
                                        (state2.layoutInfoState.value as LazyLayoutRow).offset
                                    } finally {
                                        ApplyExtensionsKt.restoreNonObservable(oldObserver, applyResult, previousObserver)
                                    }
                                    ss.prefetchHandle = state2.prefetchState.schedulePrefetch(firstVisibleItemIndex, offsetBackUp)
                                }
                                if (positionBasedSline) {
                                    val lastItem = layoutInfo.items.last()
                                    if (lastItem.size + lastItem.rowCount + layoutInfo.mainAxisOffset - layoutInfo.itemCount < -scrolledBy)
                                        ss.prefetchHandle?.markUrgent()
                                } else if (layoutInfo.totalSize - layoutInfo.items.first().rowCount < scrolledBy)
                                    ss.prefetchHandle?.markUrgent()
                            }
                        }
                    }
                }
            }
            // Leftover past 0.5 is subtracted from the reported amount and cleared. Example: it =
            // 10 gives _delta -10; if -4 is still pending, _delta becomes -6 and 6 is returned.
            if (!(Math.abs(state.scrollToBeConsumed) <= 0.5f)) {
                _delta -= state.scrollToBeConsumed
                state.scrollToBeConsumed = 0.0f
            }
        }
        return -_delta
    }
}
