/*
 * Handles a tap on an entitlement row. It looks up the entitlement at the holder's layout position
 * and drops expired entries unless they are bookings. It then branches on the loading state: a
 * loading entry does nothing, and a failed entry with an error URL opens a ticket web screen with
 * the HTTP status put into that URL. Every other state launches an OnTicketClickCoroutine in the
 * view's lifecycle scope.
 */
package talnolor

import android.view.View
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope

import de.talnolor.ticketing.web.TicketWebFragment
import kotlinx.coroutines.launch

internal class EntitlementClickListener(val holder: EntitlementAdapter.EntryViewHolder) : View.OnClickListener {
    override fun onClick(view: View) {
        val lifecycleOwner = view.findViewTreeLifecycleOwner()

        holder.layoutPosition
            .let(holder.adapter::getEntitlementAt)
            ?.takeIf { !it.isExpired || it.isBooking }
            ?.let {
                when (it.loadingState) {
                    EntitlementLoadingState.LOADING -> {
                    }
                    EntitlementLoadingState.FAILED -> {
                        if (it.errorURL != null) {
                            val errorStatus =
                                it.httpStatus.toString()

                            val errorUrl = TalnolorAppConfig.instance
                                .getString(
                                    "TICKETING_WEB_ERROR_STATUS",
                                    ""
                                )

                            // Every occurrence of the configured placeholder text in the error URL
                            // is replaced by the status string.
                            val uri = it.errorURL?.replace(errorUrl, errorStatus)

                            val ticketWebFragment = TicketWebFragment.newInstance(uri ?: "", "", "", "", null, null, null)

                            holder.adapter.viewNavigation.showScreenWithStack(
                                ticketWebFragment,
                                null,
                                7
                            )
                        }
                    }
                    else -> {
                        // Without a lifecycle owner in the view tree, the click is silently
                        // dropped.
                        if (lifecycleOwner != null) {
                            lifecycleOwner.lifecycleScope.launch(
                                block = OnTicketClickCoroutine(holder.adapter, entitlement = it)
                            )
                        }
                    }
                }
            }
    }
}
