package talnolor

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import de.rendavia.mticket.ticket.TickeosTicketActivity

/** The "show" button of the ticket inspection dialog: opens the inspected ticket. */
class InspectionShowListener(private val activity: Activity, private val ticketId: String) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        val intent = Intent(activity, TickeosTicketActivity::class.java)
        intent.putExtra(TickeosTicketActivity.KEY_TICKET_DATA, ticketId)
        activity.startActivity(intent)
    }
}
