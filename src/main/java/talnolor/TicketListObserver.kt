/*
 * Updates a TicketListFragment's views whenever a new ticket list arrives. With no tickets and no
 * login it shows only the login container and removes the tabs. Otherwise it shows the list,
 * selects a tab and starts either a first ticket sync or a download. The observed value must be a
 * List, or the cast throws.
 */
package talnolor

import android.view.View
import androidx.work.WorkInfo
import androidx.work.WorkManager
import de.rendavia.mticket.services.sync.tickets.TicketSyncWorker

class TicketListObserver(
    val fragment: TicketListFragment,
) : ValueObserver<Any> {
    override fun onChanged(value: Any) {
        val ticketList = value as List<*>
        fragment.apply {
            if (ticketList.isEmpty() && !preferences.isLoggedIn()) {
                loginContainer.visibility = View.VISIBLE
                footerText.visibility = View.GONE
                divider.visibility = View.GONE
                pager.visibility = View.GONE
                getToolbarHelper().clearTabs()
                getToolbarHelper().hideTabs()
                return
            }
            loginContainer.visibility = View.GONE
            footerText.visibility = View.VISIBLE
            divider?.visibility = View.VISIBLE
            pager.visibility = View.VISIBLE

            // the last active tab, unless the arguments ask for another one
            val lastActiveTabCode = TicketStorage.getInstance(activity!!).getPreferences().getInt("tickeos_lactab", 0)
            // Falls back to VALID when the stored code matches no tab type.
            var tab: TicketListType? = TicketListType.values().firstOrNull { it.code == lastActiveTabCode }
                ?: TicketListType.VALID
            arguments?.also { bundle ->
                val code = bundle.getInt("de.rendavia.mticket.TickeosLibrary.TICKETLIST_TAB", -1)
                // A tab code in the arguments overrides the stored tab; an unknown code leaves tab
                // null.
                if (code != -1) {
                    tab = TicketListType.values().firstOrNull { it.code == code }
                }
            }
            (pager.adapter as TicketTabsAdapter?)?.apply {
                // indexOf gives -1 for a null or absent tab, so the pager falls back to the first
                // page.
                val index = tabs.indexOf(tab).coerceAtLeast(0)
                fragment.selectedTab = tab
                pager.setCurrentItem(index)
            }

            var ticketSyncQueued = false
            activity?.also {
                val manager = WorkManager.getInstance(it.applicationContext)
                // get() blocks until WorkManager returns the work infos for the sync worker's tag.
                val workInfos = manager.getWorkInfosByTag(TicketSyncWorker::class.java.name).get()
                for (workInfo in workInfos) {
                    // Only a running sync counts; work that is still enqueued is ignored.
                    if (workInfo.state == WorkInfo.State.RUNNING) {
                        ticketSyncQueued = true
                    }
                }
            }

            val lastTicketSync = PreferenceStore.getLong2(
                activity!!.applicationContext,
                CustomerLanguageKey.LAST_TICKET_SYNC,
                -1,
            )
            // A first sync is requested only when no sync time is stored (the -1 default) and none
            // is running; otherwise a download starts if idle.
            if (lastTicketSync < 0 && !ticketSyncQueued) {
                requestSync(isInit = true, withDelay = true)
            } else {
                startTicketDownloadIfIdle()
            }
            getToolbarHelper().showTabs()
            getToolbarHelper().activity.supportActionBar!!.elevation = 0f
            scheduleMidnightRefresh()
        }
    }
}
