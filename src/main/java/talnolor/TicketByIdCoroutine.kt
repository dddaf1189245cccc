/*
 * Loads a ticket by id, then, on the main dispatcher, stores it on the presenter and builds the
 * screen of the presenter's view. A missing ticket finishes the activity. With metadata and a
 * parsed template, it picks a layout, binds the activity's views, sets up the toolbar, insets and
 * status-bar background, and schedules an expiry check. The security-provider check then runs
 * whenever metadata exists.
 */
package talnolor

import androidx.compose.foundation.layout.InsetsListener

import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import de.rendavia.mticket.ticket.pager.TicketPager
import de.tickeos.mobile.android.R
import eos.uptrade.ui_components.EosUiButton
import kotlinx.coroutines.withContext

suspend fun getTicketById(instance: TicketRepository3, ticketId: String, presenter: TickeosTicketPresenter) {
    val ticket = instance.ticketRepository.getTicket(ticketId)

    // The repository call above runs on the caller's context; everything touching the presenter
    // and the activity's views is switched to the main dispatcher.
    withContext(instance.coDispatchers.main) {
        presenter.ticketData = ticket
        val activity = presenter.view
        if (ticket == null) {
            Logger.log("TickeosTicketPresenter", "TicketId ${presenter.purchaseId} not found in Table ticket");
            activity.finish()
        } else {
            val meta = presenter.meta
            if (meta != null) {
                val tvi = ticket.parseTemplate()
                if (tvi != null) {
                    PreferenceStore.getLong2(activity, CustomerLanguageKey.TICKEOS_VERSION_DATE, 0)
                    val layoutInfo = tvi.layoutInfo
                    if (layoutInfo != null) {
                        // A "vdv" layout type wins over the header kind; a TicketHeader picks the
                        // second layout, and any other header or missing layout info falls back to
                        // the default layout.
                        if ("vdv" == layoutInfo.getType()) {
                            activity.setContentView(R.layout.eos_ms_tickeos_ticket_activity_vdv)
                        } else if (layoutInfo.getHeader() is TicketHeader) {
                            activity.setContentView(R.layout.eos_ms_tickeos_ticket_activity2)
                        } else {
                            activity.setContentView(R.layout.eos_ms_tickeos_ticket_activity)
                        }
                    } else {
                        activity.setContentView(R.layout.eos_ms_tickeos_ticket_activity)
                    }

                    val toolbar: Toolbar? = activity.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)
                    // The bar shows only for non-external entitlements with a shown purchase id or
                    // a shown active action; for example, a purchase id hidden by the backend but
                    // an active action found and shown still gives true.
                    val show = (!meta.isExternalEntitlement
                            && (AppConfig.getCurrentBackend().isPurchaseIdShown() && (meta.getPurchaseId() != null) || AppConfig.getCurrentBackend().isActiveActionShown() && meta.findActiveAction() != null))
                    if (toolbar != null) {
                        activity.setSupportActionBar(toolbar)
                        if (show) {
                            activity.supportActionBar!!.show()
                        } else {
                            activity.supportActionBar!!.hide()
                        }
                    }
                    // These lookups must follow setContentView, since they search the layout just
                    // set.
                    activity.footerView = activity.findViewById<ViewGroup?>(R.id.grp_navigation)

                    activity.activationButton = activity.findViewById<EosUiButton?>(R.id.btn_activation)
                    activity.pager = activity.findViewById<TicketPager?>(R.id.tickeos_ticket_pager)
                    activity.progressView = activity.findViewById<ViewGroup?>(R.id.tickeos_loading_layout)
                    activity.contentView = activity.findViewById<ViewGroup?>(R.id.tickeos_ticket_view)

                    // Window insets go to the toolbar when it is shown and to the content view
                    // otherwise.
                    val anchorView = (if (show) toolbar else activity.contentView)!!
                    ViewCompat.setOnApplyWindowInsetsListener(anchorView, InsetsListener())
                    if (layoutInfo != null) {
                        // Passing 0 as the anchor clears the pager's BELOW rule, so it is no
                        // longer placed under another view; compact headers get the same
                        // treatment.
                        if ("ipsi" == layoutInfo.getType()) {
                            layoutInfo.applyLayout()
                            (activity.pager.layoutParams as RelativeLayout.LayoutParams).addRule(RelativeLayout.BELOW, 0)
                        }

                        val layoutHeader = layoutInfo.getHeader()
                        if (layoutHeader is CompactHeader) {
                            if (layoutHeader.isCompact) {
                                (activity.pager.layoutParams as RelativeLayout.LayoutParams).addRule(RelativeLayout.BELOW, 0)
                            }
                        }
                    }


                    activity.headerView = activity.findViewById(R.id.tickeos_ticket_header)
                    activity.pager.setOnWebviewClickListener(activity)
                    activity.pager.setBackgroundColor(ContextCompat.getColor(activity, R.color.eos_ms_tickeos_text_white))
                    val window = activity.window
                    // Masking uiMode keeps only the night bits, so the check matches
                    // UI_MODE_NIGHT_YES whatever the other mode flags are.
                    val nightModeFlags = activity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK

                    val nightMode = (nightModeFlags == Configuration.UI_MODE_NIGHT_YES)
                    val background: Int =
                        if (nightMode) ResourceUtils.getIdentifier(activity.resources, AppConfig.getCurrentBackend().getStatusBarFileDark(), "drawable")
                        else ResourceUtils.getIdentifier(activity.resources, AppConfig.getCurrentBackend().getStatusBarFile(), "drawable")

                    val drawable: Drawable? = activity.resources.getDrawable(background, activity.getTheme())
                    // With this flag the window draws its own system-bar backgrounds, so the
                    // drawable set as the window background shows there.
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    window.setBackgroundDrawable(drawable)
                    activity.scheduleExpiryCheck(meta, tvi)
                }

                presenter.checkTicketSecurityProvider(meta, ticket)
            }
        }
    }
}
