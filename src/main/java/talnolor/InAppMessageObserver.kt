/*
 * Filters a list of in-app messages by their show and cancel history, then presents the remaining
 * ones on the host fragment as an inline banner, a fullscreen dialog or an alert dialog, depending
 * on each message's type. The host's EosDialogActionHandler is created once and reused. It
 * receives the button bindings, the shown notifications and the alert dialog it builds. Cutoffs
 * for daily, weekly and monthly intervals come from the view model's clock and are computed before
 * the filter runs. The emitted list is changed in place, so its owner sees the filtered result.
 */
package talnolor

import androidx.lifecycle.Observer

import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import android.widget.RelativeLayout
import android.widget.TextView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import de.tickeos.mobile.android.R
import eos.uptrade.ui_components.EosUiButton
import java.util.Calendar
import java.util.Date

/**
 * Bound to one fragment; every emission reruns the whole filter-and-show pass against that
 * fragment's current views and dialogs.
 */
class InAppMessageObserver(private val fragment: NavigationBaseFragment) : Observer<Any> {
    override fun onChanged(value: Any) {
        // The unchecked cast requires the emitted value to be a mutable list of Message, because
        // the removals below go into that same list.
        val messages = value as MutableList<Message>
        val host = fragment
        // Nothing is filtered or shown unless DEBUG_ENABLED is true.
        if (!DEBUG_ENABLED) {
            return
        }
        // The handler is stored on the host so later emissions reuse it; only the action listener
        // is reassigned on every call.
        val presenter = host.presenter ?: EosDialogActionHandler().apply {
            store = host
            host.presenter = this
        }
        presenter.actionListener = host
        val viewModel = host.viewModel
        // date becomes today with hour, minute and second cleared, and serves as the cutoff for
        // daily messages.
        var date = Date(viewModel.clock.now())
        val mCalendar = Calendar.getInstance()
        mCalendar.time = date
        mCalendar[Calendar.SECOND] = 0
        mCalendar[Calendar.MINUTE] = 0
        mCalendar[Calendar.HOUR_OF_DAY] = 0
        date = Date(mCalendar.timeInMillis)
        // Moves from today's midnight to the start of the current week. This is the cutoff
        // for "weekly" messages.
        mCalendar.add(Calendar.DAY_OF_MONTH, -((mCalendar[Calendar.DAY_OF_WEEK] - mCalendar.firstDayOfWeek + 7) % 7))
        // Example: with Monday as the first day and today a Wednesday, (4 - 2 + 7) % 7 = 2, so the
        // calendar steps back two days; on a Sunday it is (1 - 2 + 7) % 7 = 6 days back.
        val datenext = Date(mCalendar.timeInMillis)
        // The calendar is reset to today's start so that the month cutoff is taken from today and
        // not from the week start it now holds; setting day 1 then gives the first of the month.
        mCalendar.time = date
        mCalendar[Calendar.DAY_OF_MONTH] = 1
        val datesamemonth = Date(mCalendar.timeInMillis)
        // An explicit iterator allows removal while walking the list; messages with no history
        // always stay.
        val itr = messages.iterator()
        while (itr.hasNext()) {
            val m = itr.next()
            val history = m.history
            if (history != null) {
                val lastShown = history.lastShownDate
                val lastCanceled = history.lastCancelDate
                // Drops a message that was canceled in the running session.
                if (START_TIME_MILLIS == history.lastCancelSessionId) {
                    itr.remove()
                    continue
                }
                if (history.isNeverShowAgain) {
                    itr.remove()
                    continue
                }
                // A message with interval "once" is gone for good after any cancel that recorded a
                // non-empty session id.
                if (history.lastCancelSessionId != null && history.lastCancelSessionId != "" && m.interval == "once") {
                    itr.remove()
                    continue
                }
                // A message that was never shown is kept whatever its interval.
                if (lastShown == null) {
                    continue
                }
                // A daily message is dropped only if it was shown today and has been canceled at
                // some time; if it was shown but never canceled, it stays.
                if (lastShown.time >= date.time && m.interval == "daily" && lastCanceled != null) {
                    itr.remove()
                    continue
                }
                // Weekly and monthly messages drop once they have been shown since their cutoff,
                // with no cancel needed.
                if (lastShown.time >= datenext.time && m.interval == "weekly") {
                    itr.remove()
                    continue
                }
                if (lastShown.time >= datesamemonth.time && m.interval == "monthly") {
                    itr.remove()
                }
            }
        }
        // Only the inline view is hidden here; open dialogs are left as they are.
        if (messages.isEmpty()) {
            host.inlineMessageView.visibility = View.GONE
        } else {
            // Each remaining message is handled by its type; other types are ignored.
            for (message in messages) {
                when (message.type) {
                    "inline_cart", "inline_dashboard" -> {
                        // The inline view must match the screen and still be hidden, so the first
                        // matching message fills it and later inline messages in the same loop are
                        // skipped.
                        if (host.screenName == message.type && host.inlineMessageView.visibility == View.GONE) {
                            host.inlineMessageView.visibility = View.VISIBLE
                            val context = host.requireContext()
                            val sessionId = START_TIME_MILLIS
                            val view = host.inlineMessageView
                            val headlineView = view.findViewById<TextView>(R.id.message_inline_headline)
                            val subtitleView = view.findViewById<TextView>(R.id.message_inline_subtitle)
                            val firstButton = view.findViewById<EosUiButton>(R.id.message_inline_button_1)
                            val secondButton = view.findViewById<EosUiButton>(R.id.message_inline_button_2)
                            val thirdButton = view.findViewById<EosUiButton>(R.id.message_inline_button_3)
                            val cancelButtonView = view.findViewById<EosUiButton>(R.id.message_inline_button_cancel)
                            // Every part is hidden first so content from an earlier message does
                            // not linger when the new one lacks it.
                            headlineView.visibility = View.GONE
                            subtitleView.visibility = View.GONE
                            firstButton.visibility = View.GONE
                            secondButton.visibility = View.GONE
                            thirdButton.visibility = View.GONE
                            cancelButtonView.visibility = View.GONE
                            val headline = message.headline
                            if (headline != null) {
                                headlineView.text = headline
                                headlineView.visibility = View.VISIBLE
                            }
                            val content = message.content
                            if (content != null) {
                                subtitleView.text = content
                                subtitleView.visibility = View.VISIBLE
                            }
                            val buttons = message.buttons
                            // At most three action buttons are bound, by index; any entries past
                            // the third are not shown.
                            if (buttons.size > 0) {
                                presenter.bindActionButton(context, sessionId, 0, firstButton, message, buttons)
                            }
                            if (buttons.size > 1) {
                                presenter.bindActionButton(context, sessionId, 1, secondButton, message, buttons)
                            }
                            if (buttons.size > 2) {
                                presenter.bindActionButton(context, sessionId, 2, thirdButton, message, buttons)
                            }
                            val cancel = message.cancelButton
                            if (cancel != null) {
                                presenter.bindCancelButton(context, sessionId, cancelButtonView, cancel, message)
                                cancelButtonView.visibility = View.VISIBLE
                            }
                            // Reported as shown after its views are bound.
                            presenter.onMessageShown(context, sessionId, message)
                        }
                    }
                    "fullscreen_launch" -> {
                        // The dialog is stored on the host before anything else, so a second
                        // fullscreen message in the same list, or a later emission while it is
                        // still set, is skipped.
                        if (host.progressDialog == null) {
                            val dialog = Dialog(
                                host.requireContext(),
                                R.style.eos_ms_CustomFullscreenDialogTheme
                            )
                            host.progressDialog = dialog
                            dialog.setCancelable(true)
                            // The dialog is shown before its content view is set.
                            host.progressDialog!!.show()
                            val layout =
                                LayoutInflater.from(host.requireContext()).inflate(
                                    R.layout.eos_ms_tickeos_message_fullscreen_launch,
                                    null
                                ) as RelativeLayout
                            host.progressDialog!!.setContentView(layout)
                            val context = host.requireContext()
                            val sessionId = START_TIME_MILLIS
                            val webView = layout.findViewById<WebView>(R.id.webview)
                            val firstButton = layout.findViewById<EosUiButton>(R.id.message_fullscreen_button_1)
                            val secondButton = layout.findViewById<EosUiButton>(R.id.message_fullscreen_button_2)
                            val thirdButton = layout.findViewById<EosUiButton>(R.id.message_fullscreen_button_3)
                            val cancelButtonView = layout.findViewById<EosUiButton>(R.id.message_fullscreen_button_cancel)
                            // The message content is rendered as HTML text with an empty base URL.
                            webView.loadDataWithBaseURL("", message.content, "text/html", "UTF-8", "")
                            firstButton.visibility = View.GONE
                            secondButton.visibility = View.GONE
                            thirdButton.visibility = View.GONE
                            cancelButtonView.visibility = View.GONE
                            val buttons = message.buttons
                            if (buttons.size > 0) {
                                presenter.bindActionButton(context, sessionId, 0, firstButton, message, buttons)
                            }
                            if (buttons.size > 1) {
                                presenter.bindActionButton(context, sessionId, 1, secondButton, message, buttons)
                            }
                            if (buttons.size > 2) {
                                presenter.bindActionButton(context, sessionId, 2, thirdButton, message, buttons)
                            }
                            val cancel = message.cancelButton
                            if (cancel != null) {
                                // Unlike the inline path, the cancel button's text is set here
                                // explicitly before binding.
                                cancelButtonView.setText(cancel.text)
                                presenter.bindCancelButton(context, sessionId, cancelButtonView, cancel, message)
                                cancelButtonView.visibility = View.VISIBLE
                            }
                            presenter.onMessageShown(context, sessionId, message)
                        }
                    }
                    "dialog_launch" -> {
                        val sessionId = START_TIME_MILLIS
                        val context = host.requireContext()
                        // The builder is handed to the presenter even when the check below skips
                        // this message, replacing any builder stored earlier.
                        val builder = MaterialAlertDialogBuilder(context)
                        presenter.dialogBuilder = builder
                        // Only one alert dialog at a time: while the presenter holds one, further
                        // dialog messages are skipped.
                        if (presenter.dialog != null) {
                            continue
                        }
                        val headline = message.headline
                        if (headline != null) {
                            builder.setTitle(headline)
                        }
                        val content = message.content
                        if (content != null) {
                            builder.setMessage(content)
                        }
                        val dialogButtons = message.dialogButtons
                        // Configured buttons map to indices 0 to 2; any extra entries are ignored.
                        if (dialogButtons.size > 0) {
                            presenter.addDialogAction(context, sessionId, builder, dialogButtons[0], message, 0)
                        }
                        if (dialogButtons.size > 1) {
                            presenter.addDialogAction(context, sessionId, builder, dialogButtons[1], message, 1)
                        }
                        if (dialogButtons.size > 2) {
                            presenter.addDialogAction(context, sessionId, builder, dialogButtons[2], message, 2)
                        }
                        // without configured buttons the dialog gets a single cancel button
                        if (dialogButtons.isEmpty()) {
                            // The added cancel button takes index 0 and the localized cancel
                            // label.
                            val cancelAction = MessageButton()
                            cancelAction.markAsCancel()
                            cancelAction.text = context.resources.getString(R.string.eos_ms_dialog_cancel)
                            presenter.addDialogAction(context, sessionId, builder, cancelAction, message, 0)
                        }
                        builder.setCancelable(true)
                        // Dismissing by back press or an outside touch goes through this listener,
                        // which gets the same presenter, session id and message.
                        builder.setOnCancelListener(MessageDialogCancelListener(presenter, context, sessionId, message))
                        presenter.onMessageShown(context, sessionId, message)
                        // Keeping the shown dialog on the presenter is what makes the check above
                        // skip later dialog messages.
                        presenter.dialog = builder.show()
                    }
                }
            }
        }
    }
}
