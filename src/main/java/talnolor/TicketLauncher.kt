/*
 * Callback that opens a ticket once a prompt result arrives with its expired flag set. It uses the
 * legacy ticket activity when the backend enables or forces the legacy view. Otherwise it uses the
 * newer ticket activity, passing the theme colors. Any other result only prints a stack trace that
 * names the ticket id.
 */
package talnolor

import android.content.Context
import android.content.Intent
import android.graphics.Color

import com.google.android.material.color.MaterialColors

import de.rendavia.mobility.ticket.ui.common.TicketActivity
import de.rendavia.mticket.ticket.TickeosTicketActivity
import de.tickeos.mobile.android.R

class TicketLauncher(@JvmField val context: Context, @JvmField val ticketId: String) :
    ResultCallback {
    override fun onResult(result: PromptState?) {
        if (result != null && result.expired) {
            if (AppConfig.getCurrentBackend().isLegacyTicketViewEnabled() || AppConfig.getCurrentBackend()
                    .isLegacyTicketViewForced()
            ) {
                val intent = Intent(context, TickeosTicketActivity::class.java)
                // CLEAR_TOP delivers the intent to an existing instance of the activity and closes
                // the activities above it.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.putExtra("ticket", ticketId)
                context.startActivity(intent)
                return
            }
            val ticketInvoker = ServiceLocator.getService(context).getTicketNavigator()
            // Black and white are the fallbacks when the theme lacks these attributes.
            val colorPrimary =
                MaterialColors.getColor(context, R.attr.colorPrimary, Color.BLACK)
            val colorOnPrimary =
                MaterialColors.getColor(context, R.attr.colorOnPrimary, Color.WHITE)
            // The intent is built on the navigator's provider context but started from this
            // callback's context.
            val intent = Intent(ticketInvoker.ticketIntentProvider.context, TicketActivity::class.java)
            intent.putExtra("sourceKey", "ticket")
            intent.putExtra("ticketId", ticketId)
            intent.putExtra("primaryColor", colorPrimary)
            intent.putExtra("onPrimaryColor", colorOnPrimary)
            context.startActivity(
                intent.putExtra(
                    "de.rendavia.mobility.core.COMPONENT_GETTER",
                    ComponentGetterImpl.INSTANCE
                )
            )
            return
        }
        try {
            throw CustomException("Ticket with id $ticketId does not exist or has no template")
        } catch (e: CustomException) {
            e.printStackTrace()
        }
    }
}
