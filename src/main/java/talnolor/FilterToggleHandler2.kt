/*
 * Handles the countdown toggle by storing it on the fragment, rebuilding the adapter's list only
 * when the mode changed, then updating the footer and overview tracking.
 */
package talnolor

internal class FilterToggleHandler2(
    private val settings: StationTableResultFragment,
) : Function1<Boolean?, Unit> {

    override fun invoke(enabled: Boolean?) {

        // A null toggle value counts as off.
        settings.countdownMode = enabled ?: false

        val adapter: StationTableMainRecycler = settings.adapter
        val countdown = settings.countdownMode
        val dataCountdown = adapter.getCountdownMode()
        val notListedFooter = adapter.footer

        // Skips the rebuild when the adapter already shows this mode.
        if (dataCountdown != countdown) {
            adapter.setCountdownMode(countdown)

            if (adapter.entryProvider != null) {
                val newData = adapter.entryProvider!!.entriesFor(countdown)
                // Removing before adding moves the footer to the end without duplicating it.
                newData.remove(notListedFooter)
                newData.add(notListedFooter)
                adapter.submitList(newData, adapter.getCommitCallback())
                // The commit callback is used for one submit only.
                adapter.setCommitCallback(null)
                adapter.notifyDataSetChanged()
            }
        }

        FooterEntry.updateCountdown(notListedFooter.countdown, countdown)

        settings.updateOverviewTracking()

    }
}
