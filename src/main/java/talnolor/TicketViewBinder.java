/*
 * Binds a ticket to its card view and handles taps on it. bindTicket wires the tap listener and
 * builds the long-press menu from backend feature switches and ticket flags. It then maps the
 * evaluated status to a display state and fills the headline, the progress text and bar, and the
 * subtitle. handleTicketClick takes one path per tap: a retry dialog when verification is
 * required, a transfer dialog when the ticket is on another installation, or loading offline data
 * when the expired flag is set.
 */
package talnolor;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import de.rendavia.mticket.TickeosLibrary;
import de.tickeos.mobile.android.R;

import eos.uptrade.ui_components.EosUiTicket;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public final class TicketViewBinder {
    public static void bindTicket(final Context context, EosUiTicket ticketView, final Ticket2 ticket, final String aid, final String installId, final Logger6 logger, final BookingHandler bookingHandler) {
        ticketView.setOnClickListener(new TicketClickListener(context, ticket, aid, installId, logger));
        // Passed as the status evaluator's first argument and never changed; the subtitle path
        // passes a literal 0.
        int leftPadding = 0;
        String title;
        EosUiTicket.TicketState state;
        // Menu entries appear in the order they are added; the favorite lookup callback also
        // receives this list.
        final ArrayList menuItems = new ArrayList<>();
        // The service clock is read once here for the buy-again entry; the progress bar reads it
        // again later.
        long now = ServiceLocator.getService(context).getClock().currentTimeMillis();
        // A ticket with the expired flag always gets the show-ticket entry first, and the
        // long-press check below depends on that.
        if (ticket.expired) {
            menuItems.add(new ShowTicketMenuItem(context.getText(R.string.eos_ms_tickeos_btn_show_ticket), context, ticket, aid, installId, logger));
        }

        // A receipt request needs both the backend switch and a ticket id.
        if (AppConfig.getCurrentBackend().isReceiptRequestEnabled() && ticket.getTicketId() != null) {
            menuItems.add(new RequestReceiptMenuItem(context.getText(R.string.eos_ms_tickeos_btn_request_receipt), ticket, bookingHandler));
        }

        // Buy again needs both the backend switch and order info.
        if (AppConfig.getCurrentBackend().isBuyAgainEnabled() && ticket.getOrderInfo() != null) {
            menuItems.add(new BuyAgainMenuItem(context.getText(R.string.eos_ms_tickeos_btn_buy_again), ticket, now, bookingHandler));
        }

        // Favorites need both backend switches, and the product location is read from product info
        // only when order info is present.
        if (AppConfig.getCurrentBackend().isFavoritesEnabled() && AppConfig.getCurrentBackend().isSaveAsFavoriteEnabled()) {
            CartProduct prod = null;
            TicketProductInfo info;
            if (ticket.getOrderInfo() != null && (info = ticket.getProductInfo()) != null) {
                prod = info.getLocation();
            }
            if (prod != null) {
                CartProduct prod2 = null;
                TicketProductInfo info2;
                if (ticket.getOrderInfo() != null && (info2 = ticket.getProductInfo()) != null) {
                    prod2 = info2.getLocation();
                }
                Context ctx = context;
                FavoriteDialogs dialogs = new FavoriteDialogs(ctx, new ProductRequestHandler(ctx));
                // A location without a valid identifier is resolved through the repository wrapper
                // by its product identifier, handing the callback the menu list, dialogs, location
                // and ticket. With no product identifier nothing is added. A valid location adds
                // the save-as-favorite entry at once.
                if (!prod2.hasValidIdentifier()) {
                    if (prod2.getProductIdentifier() != null) {
                        ProductRepositoryWrapper wrapper = new ProductRepositoryWrapper(ctx);
                        title = prod2.getProductIdentifier();
                        FavoriteProductCallback resultListener = new FavoriteProductCallback(menuItems, ctx, dialogs, prod2, ticket);
                        wrapper.getProductByIdentifier(title, resultListener);
                    }
                } else {
                    CharSequence saveAsFavorite = context.getText(R.string.eos_ms_tickeos_btn_save_as_fav);
                    menuItems.add(new SaveFavoriteMenuItem(saveAsFavorite, dialogs, ticket));
                }
            }
        }

        // A ticket that is not on this installation gets a transfer entry.
        if (!ticket.isOnThisDevice(installId)) {
            CharSequence transferTicket = context.getText(R.string.eos_ms_tickeos_btn_transfer_ticket);
            menuItems.add(new TransferTicketMenuItem(transferTicket, ticket, context, logger));
        }

        // A ticket with the expired flag already holds the show-ticket entry, so it needs a second
        // entry before a menu is attached; other tickets need any entry. For example, an
        // expired-flagged ticket with only show-ticket has size 1 and gets no listener, while an
        // unflagged ticket with only transfer has size 1 and gets one.
        if ((ticket.expired && menuItems.size() > 1) || (!ticket.expired && !menuItems.isEmpty())) {
            ticketView.setOnLongClickListener(new TicketLongClickListener(context, menuItems, ticket));
        }

        // The status is evaluated for this installation, and the checks below try its class in a
        // fixed order.
        TicketStatus ticketStatus = ticket.getStatusEvaluator(leftPadding, context).evaluate(installId);

        // Upcoming, waiting and prepared map to UPCOMING; active, valid and in-use map to ACTIVE;
        // invalid and any unmatched status map to DOWNLOAD_FAILED.
        if (ticketStatus instanceof UpcomingStatus) {
            state = EosUiTicket.TicketState.UPCOMING;
        } else {
            if (ticketStatus instanceof DownloadingStatus) {
                state = EosUiTicket.TicketState.DOWNLOADING;
            } else {
                if (ticketStatus instanceof DownloadFailedStatus) {
                    state = EosUiTicket.TicketState.DOWNLOAD_FAILED;
                } else {
                    if (ticketStatus instanceof WaitingStatus) {
                        state = EosUiTicket.TicketState.UPCOMING;
                    } else {
                        if (ticketStatus instanceof PreparedStatus) {
                            state = EosUiTicket.TicketState.UPCOMING;
                        } else {
                            if (ticketStatus instanceof TransferFailedStatus) {
                                state = EosUiTicket.TicketState.TRANSFER_FAILED;
                            } else {
                                if (ticketStatus instanceof ActiveStatus) {
                                    state = EosUiTicket.TicketState.ACTIVE;
                                } else {
                                    if (ticketStatus instanceof ValidStatus) {
                                        state = EosUiTicket.TicketState.ACTIVE;
                                    } else {
                                        if (ticketStatus instanceof InvalidStatus) {
                                            state = EosUiTicket.TicketState.DOWNLOAD_FAILED;
                                        } else {
                                            if (ticketStatus instanceof InUseStatus) {
                                                state = EosUiTicket.TicketState.ACTIVE;
                                            } else {
                                                if (ticketStatus instanceof ExpiringStatus) {
                                                    state = EosUiTicket.TicketState.EXPIRING;
                                                } else {
                                                    if (ticketStatus instanceof OtherDeviceStatus) {
                                                        state = EosUiTicket.TicketState.IN_USE_ON_OTHER_DEVICE;
                                                    } else {
                                                        state = EosUiTicket.TicketState.DOWNLOAD_FAILED;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // The stack indicator is always switched off here.
        ticketView.setTicketState(state);
        ticketView.setHasTicketStack(false);
        ticketView.setHeadlineText(ticket.getTitle());
        // Downloading and failed states show fixed texts and leave the bar alone; every other
        // state shows validity text and progress.
        if (state == EosUiTicket.TicketState.DOWNLOADING) {
            ticketView.setProgressbarText(context.getString(R.string.eos_ms_tickeos_ticketstatus_loading));
        } else {
            if (state == EosUiTicket.TicketState.DOWNLOAD_FAILED) {
                ticketView.setProgressbarText(context.getString(R.string.eos_ms_error_ticket_download_failed));
            } else {
                // The ticket's validity string is used only if it is non-null and has at least one
                // printable character; otherwise the begin and end times are formatted.
                boolean useValidityText = ticket.getValidDatetimeString() != null &&
                        TextUtils.isGraphic(ticket.getValidDatetimeString());
                Calendar calendarFrom = Calendar.getInstance();
                Calendar calendarTo = Calendar.getInstance();
                StringBuilder sb = new StringBuilder();
                if (useValidityText) {
                    sb.append(ticket.getValidDatetimeString());
                    sb.append(" ");
                } else {
                    calendarFrom.setTimeInMillis(ticket.getValidityBeginMillis());
                    // Gives two-digit day, month and year, then hour and minute, plus a trailing
                    // space; a null Locale applies no localization.
                    String validFrom = String.format((Locale) null, "%td.%tm.%ty %tH:%tM", calendarFrom,
                            calendarFrom, calendarFrom, calendarFrom, calendarFrom).concat(" ");
                    calendarTo.setTimeInMillis(ticket.getValidityEndMillis());
                    String validTo = String.format((Locale) null, "%td.%tm.%ty %tH:%tM", calendarTo,
                            calendarTo, calendarTo, calendarTo, calendarTo).concat(" ");
                    String validityFormatString = context.getResources()
                            .getString(R.string.eos_ms_ticket_validity);
                    // The resource string takes the from and to texts as its two arguments, and
                    // the builder is replaced rather than appended to.
                    sb = new StringBuilder(String.format(validityFormatString, validFrom, validTo));
                    sb.append(" ");
                }
                ticketView.setProgressbarText(sb.toString());
                long now2 = ServiceLocator.getService(context).getClock().currentTimeMillis();
                // A zero or negative span skips the bar, which avoids dividing by zero. For
                // example, begin 1000, end 5000 and now 2000 give 1000/4000 = 0.25, so progress is
                // 25. Times before begin or after end produce values outside 0 to 100, which are
                // passed on unclamped.
                if (ticket.getValidityEndMillis() - ticket.getValidityBeginMillis() > 0) {
                    double progressDouble = ((double) now2 - (double) ticket.getValidityBeginMillis()) / ((double) (ticket.getValidityEndMillis() - ticket.getValidityBeginMillis()));
                    ticketView.setProgress((int) (progressDouble * 100.0d));
                }
            }
        }

        // The other-device state shows a fixed notice; otherwise the ticket's description wins,
        // and without one the status's own description is shown.
        if (state == EosUiTicket.TicketState.IN_USE_ON_OTHER_DEVICE) {
            String subStatus = context.getString(R.string.eos_ms_tickeos_ticketstatus_wrong_device);
            ticketView.setSubtitleText(subStatus);
        } else {
            if (!ticket.hasDescription()) {
                // The status is evaluated again with 0, and its described text is cast to
                // SpannableStringBuilder, so describe must return one.
                TicketStatus status = ticket.getStatusEvaluator(0, context).evaluate(installId);
                String subStatus = ((SpannableStringBuilder) status.describe(context).text).toString();
                ticketView.setSubtitleText(subStatus);
            } else {
                ticketView.setSubtitleText(ticket.getDescription());
            }
        }
    }

    /**
     * Tracks the tag first, then takes exactly one branch, checked in this order.
     */
    public static void handleTicketClick(Context context, Ticket2 ticket, String tag, String installId, Logger6 logger) {
        EventTracker.getInstance().track(tag, null);
        if (ticket.verificationRequired) {
            // The ticket id is handed to the retry listener as the asset path.
            String assetPath = ticket.getTicketId();
            androidx.appcompat.app.d.a alertBuilder = Dialogs.createMessageDialog(R.string.eos_ms_error_ticket_download_failed,
                    context);
            alertBuilder.k(R.string.eos_ms_error_ticket_download_failed_title);
            alertBuilder.h(R.string.eos_ms_error_ticket_download_failed_button_download,
                    new RetryDownloadClickListener(context, assetPath));
            alertBuilder.d(R.string.eos_ms_error_ticket_download_failed_button_cancel, null);
            alertBuilder.m();
        } else {
            if (!ticket.isOnThisDevice(installId)) {
                androidx.appcompat.app.d.a buildDialog = AlertDialogs.createDialog(context, R.string.eos_ms_tickeos_dialog_transfer_ticket_title,
                        R.string.eos_ms_tickeos_dialog_transfer_ticket_message);
                buildDialog.d(R.string.eos_ms_dialog_cancel, null);
                buildDialog.h(R.string.eos_ms_tickeos_dialog_transfer_ticket_action_1,
                        new TransferTicketClickListener(context, ticket, logger));
                buildDialog.m();
            } else {
                // A ticket on this device without the expired flag gets nothing beyond tracking.
                if (ticket.expired) {
                    try {
                        String offlineDataPath = ticket.getTicketId();
                        TickeosLibrary.loadData(context, offlineDataPath);
                    } catch (CustomException e) {
                        // nothing to show
                    }
                }
            }
        }
    }
}
