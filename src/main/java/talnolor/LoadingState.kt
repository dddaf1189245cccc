/*
 * Tracks loading and reload activity for one AndroidOwner and mirrors it into the parent owner's
 * LoadingState as counters. The start and end pending flags feed loadingCount, and the start and
 * end flags feed reloadCount; each pair adds at most one to its counter. When a counter crosses
 * between zero and non-zero, the parent's counter moves by one, so activity bubbles up the owner
 * chain. updateScrollState refreshes cached coordinator data marked dirty and asks the parent to
 * update.
 */
package talnolor

class LoadingState(@JvmField val host: AndroidOwner) {
    fun getLayoutSettings(): NodeCoordinator {
        return host.nodes.coordinator
    }

    @JvmField var loadingStarted: Boolean = false
    @JvmField var loadingFinished: Boolean = false
    @JvmField var scrolled: Boolean = false
    @JvmField var reloading: Boolean = false
    @JvmField var layoutChanged: Boolean = false
    @JvmField var startIndex: Int = 0
    @JvmField var endIndex: Int = 0
    @JvmField var startPending: Boolean = false
    @JvmField var endPending: Boolean = false
    @JvmField var startFlag: Boolean = false
    @JvmField var endFlag: Boolean = false
    @JvmField var loadingCount: Int = 0
    @JvmField var reloadCount: Int = 0
    @JvmField var pendingUpdate: PendingUpdate? = null
    @JvmField var state: AndroidOwner.State = AndroidOwner.State.Idle


    /**
     * Holds this instance, which updateScrollState reads back as coordinator.loadingState.
     */
    @JvmField val loadCoordinator: LoadCoordinator = LoadCoordinator(this@LoadingState)

    // Propagates the change between zero and non-zero up to the parent
    fun setLoadingCount(value: Int) {
        val prev = loadingCount
        loadingCount = value
        // Example: going from 0 to 2 increments the parent once, 2 to 3 leaves it alone, and 3 to
        // 0 decrements it.
        if ((prev == 0) != (value == 0)) {
            host.parentOwner()?.loadingState?.let {
                if (value == 0) it.setLoadingCount(it.loadingCount - 1) else it.setLoadingCount(it.loadingCount + 1)
            }
        }
    }

    fun setReloadCount(value: Int) {
        val prev = reloadCount
        reloadCount = value
        if ((prev == 0) != (value == 0)) {
            host.parentOwner()?.loadingState?.let {
                if (value == 0) it.setReloadCount(it.reloadCount - 1) else it.setReloadCount(it.reloadCount + 1)
            }
        }
    }

    /**
     * Increments only when the other pending flag is clear and decrements only when both end up
     * clear. Setting start and then end raises the count by one; clearing both lowers it by one.
     */
    fun setStartPending(value: Boolean) {
        if (startPending != value) {
            startPending = value
            if (value && !endPending) {
                setLoadingCount(loadingCount + 1)
            } else if (!value && !endPending) {
                setLoadingCount(loadingCount - 1)
            }
        }
    }

    fun setEndPending(value: Boolean) {
        if (endPending != value) {
            endPending = value
            if (value && !startPending) {
                setLoadingCount(loadingCount + 1)
            } else if (!value && !startPending) {
                setLoadingCount(loadingCount - 1)
            }
        }
    }

    /**
     * Same pairing as the pending setters, applied to reloadCount.
     */
    fun setStartFlag(value: Boolean) {
        if (startFlag != value) {
            startFlag = value
            if (value && !endFlag) {
                setReloadCount(reloadCount + 1)
            } else if (!value && !endFlag) {
                setReloadCount(reloadCount - 1)
            }
        }
    }

    fun setEndFlag(value: Boolean) {
        if (endFlag != value) {
            endFlag = value
            if (value && !startFlag) {
                setReloadCount(reloadCount + 1)
            } else if (!value && !startFlag) {
                setReloadCount(reloadCount - 1)
            }
        }
    }

    fun updateScrollState() {
        val coordinator = loadCoordinator
        val cached = coordinator.cachedData
        val owner = coordinator.loadingState
        // Runs only when cached or current data exists and the coordinator is dirty: it clears the
        // flag, caches the current data and requests a parent update.
        if (cached != null || owner.getLayoutSettings().getData() != null) if (coordinator.dataDirty) {
            coordinator.dataDirty = false
            coordinator.cachedData = owner.getLayoutSettings().getData()
            host.parentOwner()?.let { it.requestUpdate() }
        }

        pendingUpdate?.let { apply ->
            if (apply.cachedData == null && apply.loadingState.getLayoutSettings().getDelegate()!!.coordinator.getData() == null) return
            if (apply.dataDirty) {
                apply.dataDirty = false
                apply.cachedData = apply.loadingState.getLayoutSettings().getDelegate()!!.coordinator.getData()
                // needsDirectUpdate chooses between an immediate parent update and a pending one.
                if (needsDirectUpdate(host)) {
                    host.parentOwner()?.let { it.requestUpdate() }
                } else {
                    host.parentOwner()?.let { it.requestPendingUpdate() }
                }
            }
        }
    }
}
