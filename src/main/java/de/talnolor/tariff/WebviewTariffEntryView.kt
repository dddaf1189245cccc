/*
 * Fills a tariff entry row from an EntitlementMeta ticket: title, validity line, info, status
 * chip, price, action button, progress bar, booking id, options view and provider icon.
 * setWebviewTicket sets every view in one pass and collects each non-empty text it shows into the
 * row's content description through appendText. getStateColor supplies the status chip colours:
 * for bookings it asks the given provider, otherwise it derives green or red from the loading
 * state. The status, booking-id and progress views are held in Lazy fields and resolved on first
 * access.
 */
package de.talnolor.tariff

import de.talnolor.utils.getSystemDateString
import de.talnolor.utils.getSystemTimeString
import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar
import android.widget.TextView
import de.talnolor.android.R
import de.talnolor.app.StatusView
import de.talnolor.data.ticketing.EntitlementMeta
import de.talnolor.utils.DateFormatType
import de.talnolor.utils.ViewUtils
import talnolor.EntitlementOptionsClickListener
import talnolor.TicketTextProvider
import talnolor.TicketProgressBarProvider
import talnolor.TextColorProvider
import talnolor.EntitlementLoadingState
import kotlinx.datetime.Instant
import talnolor.StatusFareColorProvider
import talnolor.StatusBackgroundColorProvider

class WebviewTariffEntryView(context: Context, attrs: AttributeSet?) : TariffEntryView(context, attrs) {

    /** The border width of the status view, in pixels. */
    @JvmField
    val borderWidth: Lazy<Int> = lazy { context.resources.getDimensionPixelSize(R.dimen.haf_mini) }
    @JvmField
    val statusView: Lazy<StatusView?> = lazy { findViewById<StatusView>(R.id.view_ticket_status) }
    @JvmField
    val bookingIdView: Lazy<TextView> = lazy(TicketTextProvider(this))
    @JvmField
    val loadingProgress: Lazy<ProgressBar> = lazy(TicketProgressBarProvider(this))

    /** Gets the URL of the entitlement option that the user picks. */
    @JvmField
    var onOptionSelected: ((String) -> Unit)? = null

    fun setOnOptionSelected(onOptionSelected: (String) -> Unit) {
        this.onOptionSelected = onOptionSelected
    }

    fun setWebviewTicket(ticket: EntitlementMeta) {
        // Fill contents
        val contentDesc = StringBuilder()

        appendText(ticket.name, titleView.value, contentDesc)

        // Times are epoch milliseconds; the checks below treat a value of zero or less as unset.
        val validFromT = Instant.fromEpochMilliseconds(ticket.validFrom)
        val validUntilT = Instant.fromEpochMilliseconds(ticket.validUntil)
        val purchasedAt = Instant.fromEpochMilliseconds(ticket.purchasedAt)

        // Bookings show the purchase date and time. Other tickets show a from-until range when
        // both bounds are set, a single valid-on date when only the start is set, and null
        // otherwise.
        val validityText = if (ticket.isBooking) {
            context.getString(
                R.string.haf_ticket_date_time,
                purchasedAt.getSystemDateString(context,
                    DateFormatType.SHORT_NODAY,
                    true
                ),
                purchasedAt.getSystemTimeString(context)
            )
        } else if (ticket.validFrom > 0 && ticket.validUntil > 0) {
            context.getString(R.string.haf_ticket_valid_from,
                validFromT.getSystemDateString(context,
                    DateFormatType.SHORT_NODAY,
                    true
                ),
                validFromT.getSystemTimeString(context),
                validUntilT.getSystemDateString(context,
                    DateFormatType.SHORT_NODAY,
                    true
                ),
                validUntilT.getSystemTimeString(context)
            )
        } else if (ticket.validFrom > 0) {
            context.getString(
                R.string.haf_ticket_valid_on,
                validFromT.getSystemDateString(context,
                    DateFormatType.SHORT_NODAY,
                    true
                )
            )
        } else {
            null
        }
        appendText(validityText, subtitleView.value, contentDesc)

        appendText(ticket.info, fromToView.value, contentDesc)

        statusView.value?.let { statusView ->
            val statusText = ticket.displayState?.text ?: if (ticket.isExpired) {
                context.getString(R.string.haf_ticket_state_expired)
            } else {
                when (ticket.loadingState) {
                    EntitlementLoadingState.LOADING -> context.getString(R.string.haf_ticket_state_loading)
                    EntitlementLoadingState.LOADED -> context.getString(R.string.haf_ticket_state_valid)
                    EntitlementLoadingState.FAILED -> context.getString(R.string.haf_ticket_state_error)
                    else -> null
                }
            } ?: ""
            statusView.visibility = if (statusText.isNotEmpty()) VISIBLE else GONE
            appendText(statusText, statusView.textView, contentDesc)

            // Fare and text colours fall back to the dark text colour, and the background to
            // transparent, whenever getStateColor returns null. Example: a non-booking LOADED
            // ticket gets green fare and text on a transparent background.
            val fareColor = ticket.getStateColor(
                fallbackToAttributes = true,
                fetchColor = StatusFareColorProvider(ticket),
            ) ?: context.getColor(R.color.haf_text_dark)
            val textColor = ticket.getStateColor(
                fallbackToAttributes = true,
                fetchColor = TextColorProvider(ticket),
            ) ?: context.getColor(R.color.haf_text_dark)
            val backgroundColor = ticket.getStateColor(
                fallbackToAttributes = false,
                fetchColor = StatusBackgroundColorProvider(ticket),
            ) ?: context.getColor(R.color.haf_transparent)

            statusView.applyStyle(
                fareColor, textColor, backgroundColor,
                borderWidth.value,
                ticket.displayState?.chipStyle?.icon?.resName,
                ticket.displayState?.chipStyle?.icon?.url
            )
        }

        appendText(ticket.price, descriptionView.value, contentDesc)

        // Expired non-booking tickets get no button. Otherwise LOADED offers display, FAILED
        // offers reload, and any other state has no button.
        val buttonText = if (ticket.isExpired && !ticket.isBooking) {
            // no button on expired webview-ticket
            null
        } else when (ticket.loadingState) {
            EntitlementLoadingState.LOADED -> context.getString(R.string.haf_ticket_buttontext_display)
            EntitlementLoadingState.FAILED -> context.getString(R.string.haf_ticket_buttontext_reload)
            else -> null
        }
        ViewUtils.setTextAndVisibility(button.value, buttonText)

        ViewUtils.setVisible(loadingProgress.value, ticket.loadingState == EntitlementLoadingState.LOADING)

        // Shows the booking id, or the ticket id when that is null or empty, only when there is no
        // button and the ticket is not loading. Example: an expired non-booking LOADED ticket has
        // no button, so its id is shown.
        bookingIdView.value.let {
            ViewUtils.setTextAndVisible(
                it,
                ticket.bookingId.takeIf { !it.isNullOrEmpty() } ?: ticket.id,
                buttonText == null && ticket.loadingState != EntitlementLoadingState.LOADING
            )
        }
        extraView.value?.let {
            // The options view is visible only when the ticket has entitlement options, but its
            // click listener is attached either way.
            it.visibility = if (ticket.entitlementOptions.isNotEmpty()) VISIBLE else GONE
            it.setOnClickListener(EntitlementOptionsClickListener(it, ticket, this))
        }

        imageView.value?.let {
            it.visibility = if (ticket.providerIconUrl != null) VISIBLE else GONE
            it.setImageUrl(ticket.providerIconUrl)
        }

        setupFareLists()
        // Assigned last so the description holds every text appended above, in the order it was
        // appended.
        contentDescription = contentDesc.toString()
    }

    /**
     * Bookings always use the fetched colour, even when expired. Other tickets get null when
     * expired or when no fallback is requested; otherwise LOADED maps to green, FAILED to red and
     * other states to null.
     */
    fun EntitlementMeta.getStateColor(
        fallbackToAttributes: Boolean,
        fetchColor: () -> Int?
    ): Int? {
        if (isBooking) return fetchColor.invoke()

        if (isExpired || !fallbackToAttributes) return null

        return when (loadingState) {
            EntitlementLoadingState.LOADED -> context.getColor(R.color.haf_green)
            EntitlementLoadingState.FAILED -> context.getColor(R.color.haf_red)
            else -> null
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0

        @JvmStatic
        fun appendText(text: String?, view: TextView?, builder: StringBuilder) {
            ViewUtils.setTextAndVisibility(view, text)
            text?.takeIf { it.isNotEmpty() }?.let {
                builder.append(it)
            }
        }
    }
}
