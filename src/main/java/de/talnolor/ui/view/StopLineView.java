/*
 * Shows one stop of a journey timeline as a grid row, and builds a spoken description for
 * accessibility. The row has arrival and departure times, the stop name with icons, platforms, an
 * additional-stop hint, a message list and an abo button. The setStop overloads that take raw stop
 * data build a TimelineLineState, apply the node style, and pass it to setStop(TimelineLineState),
 * which does all the binding. That model is shared state: binding writes back connection flags,
 * platform texts and the spoken text, so a later bind of the same model reuses those texts.
 * showBottomDivider and showJourneyAbo only take effect on the next bind.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.gridlayout.widget.GridLayout;

import de.talnolor.android.R;
import de.talnolor.app.MainConfig;
import de.talnolor.data.history.SmartLocationKt;
import de.talnolor.model.LocationType;
import de.talnolor.model.Stop;
import de.talnolor.ui.view.perl.PerlView;
import de.talnolor.ui.view.perl.PerlViewNode;
import de.talnolor.utils.RealtimeFormatter;
import de.talnolor.utils.StringUtils;
import de.talnolor.utils.StyledLineResourceProvider;
import de.talnolor.utils.ViewUtils;

import talnolor.ConnectionListProvider;
import talnolor.IconHolder;
import talnolor.JourneyUtilsKt;
import talnolor.MessageIconAdapterImpl;
import talnolor.SectionViewAdapter;
import talnolor.TicketCodes;
import talnolor.TimelineLineState;

import java.util.ArrayList;

/**
 * Displays a stop of a Connection.
 *
 */
public class StopLineView extends GridLayout {

    public final PerlView perlView;
    public final StopTimeView arrivalTimeView;
    public final StopTimeView departureTimeView;
    public boolean showBottomDivider = false;
    public final TextViewWithIcons stopNameView;
    public final TextView arrivalPlatformView;
    public final TextView departurePlatformView;
    public final TextView additionalTextView;
    public final CustomListView messageList;
    public final View aboButton;
    public boolean showJourneyAbo;
    public TimelineLineState stopModel;
    public final int dividerStartVisibility;
    /**
     * Colours read from the freshly inflated platform views; they are restored whenever a platform
     * is not marked as changed.
     */
    private final ColorStateList defaultArrivalPlatformColors;
    private final ColorStateList defaultDeparturePlatformColors;

    public StopLineView(Context context, AttributeSet set) {
        super(context, set);
        // Turns off GridLayout's automatic margins, so only margins given by the inflated layout
        // apply.
        setUseDefaultMargins(false);

        // Inflates the row's children directly into this GridLayout; the findViewById lookups
        // below depend on the ids in that layout.
        LayoutInflater.from(getContext()).inflate(R.layout.haf_view_stop_line, this, true);
        perlView = findViewById(R.id.perl);
        arrivalTimeView = findViewById(R.id.stoptime_arrival);
        departureTimeView = findViewById(R.id.stoptime_departure);
        stopNameView = findViewById(R.id.text_stop_name);
        arrivalPlatformView = findViewById(R.id.text_platform_arrival);
        departurePlatformView = findViewById(R.id.text_platform_departure);
        additionalTextView = findViewById(R.id.text_stop_additional);
        messageList = findViewById(R.id.rt_lower_message_list);
        aboButton = findViewById(R.id.button_journey_location_abo);
        defaultArrivalPlatformColors = arrivalPlatformView.getTextColors();
        defaultDeparturePlatformColors = departurePlatformView.getTextColors();

        // read the clickable attribute, clickable by default
        TypedArray a = getContext().getTheme().obtainStyledAttributes(set, new int[]{
                android.R.attr.clickable
        }, 0, 0);
        // The row is clickable unless the XML sets android:clickable to false. The TypedArray is
        // recycled even if reading it fails.
        try {
            setClickable(a.getBoolean(0, true));
        } finally {
            a.recycle();
        }

        TypedArray startVisibility = getContext().obtainStyledAttributes(new int[] {R.attr.perlDividerStartVisibility});
        // The theme attribute is an index into ViewUtils.VIEW_VISIBILITY; when it is absent, index
        // 2 is used.
        dividerStartVisibility = ViewUtils.VIEW_VISIBILITY[startVisibility.getInteger(0, 2)];
        startVisibility.recycle();
    }

    /**
     * Only stores the flag; the divider views are updated on the next setStop(TimelineLineState)
     * call.
     */
    public void setShowBottomDivider(boolean show) {
        showBottomDivider = show;
    }

    /**
     * Sets a stop to be shown.
     */
    public final void setStop(Stop stop, kotlinx.datetime.LocalDate date, StyledLineResourceProvider linetype,
                              boolean upperline, boolean lowerline, boolean endStop, RealtimeFormatter rtf,
                              SectionViewAdapter stopType, CustomListView.OnItemClickListener listener,
                              IconHolder<? extends ConnectionListProvider> preselectedSource,
                              final PerlViewNode style) {
        // Delegates to the full overload with mode set to false.
        this.setStop(stop, date, linetype, upperline, lowerline, endStop, rtf, false, stopType, listener, preselectedSource, style);
    }

    public final void setStop(Stop stop, kotlinx.datetime.LocalDate date,
                              StyledLineResourceProvider linetype, boolean upperline,
                              boolean lowerline, boolean endStop, RealtimeFormatter rtf,
                              boolean mode, SectionViewAdapter stopType, CustomListView.OnItemClickListener listener,
                              IconHolder<? extends ConnectionListProvider> preselectedSource,
                              final PerlViewNode style) {
        stopModel = new TimelineLineState(getContext(), stop, date, linetype, upperline, lowerline, endStop,
                mode, stopType, listener, preselectedSource, rtf);
        // The style is applied to the new model before binding, so the binding already sees it.
        stopModel.applyStyle(style);
        setStop(stopModel);
    }

    public final void setStop(TimelineLineState model) {
        stopModel = model;
        if (messageList != null) {
            // The list's adapter and click listener come from the model; both are skipped when the
            // layout has no message list.
            messageList.setAdapter(stopModel.getStopType());
            messageList.setOnItemClickListener(stopModel.getListener());
        }

        // no upper connection if the arrival time is hidden
        if (stopModel.getConnection().isArrivalHideTime()) {
            // Dropping the upper connection also hides, further down, the arrival time, the
            // arrival platform and the arrival part of the spoken text.
            stopModel.setUpperConnected(false);
        }
        // no lower connection if the departure time is hidden
        if (stopModel.getConnection().isDepartureHideTime()) {
            stopModel.setLowerConnected(false);
        }

        // With this config flag on, a stop shows only its arrival when four conditions hold.
        // Scheduled arrival and departure must give equal TicketCodes.computeKey values, and so
        // must the realtime pair. Both sides must have the same cancel state, and the stop must be
        // connected on both sides. The lower connection is then dropped in the model, which hides
        // the departure time and departure platform.
        if (MainConfig.instance.getBoolean("STOP_DISPLAY_ONLY_ONE_TIME_IF_THE_SAME", false)) {
            Stop stop = stopModel.getConnection();
            if (TicketCodes.computeKey(stop.getArrivalTime()) == TicketCodes.computeKey(stop.getDepartureTime())
                    && TicketCodes.computeKey(stop.getRtArrivalTime()) == TicketCodes.computeKey(stop.getRtDepartureTime())
                    && stop.isArrivalCanceled() == stop.isDepartureCanceled()
                    && stopModel.getUpperConnected()
                    && stopModel.getLowerConnected()) {
                stopModel.setLowerConnected(false);
            }
        }

        ViewUtils.setVisible(findViewById(R.id.divider_bottom), showBottomDivider);
        // The start part of the bottom divider additionally needs the theme's start visibility to
        // be VISIBLE.
        ViewUtils.setVisible(findViewById(R.id.divider_bottom_start), showBottomDivider && dividerStartVisibility == View.VISIBLE);

        // ARRIVAL
        boolean showArrivalTime = stopModel.getUpperConnected();
        ViewUtils.setVisible(arrivalTimeView, showArrivalTime);
        // The time view is bound only while shown; a hidden one keeps whatever it showed before.
        if (showArrivalTime) {
            arrivalTimeView.setStop(stopModel, false);
        }

        // DEPARTURE
        boolean showDepartureTime = stopModel.getLowerConnected();
        ViewUtils.setVisible(departureTimeView, showDepartureTime);
        if (showDepartureTime) {
            departureTimeView.setStop(stopModel, true);
        }

        // General Stop data
        SmartLocationKt.asSmart(stopModel.getConnection().getLocation()).getAlias();
        stopNameView.setText(stopModel.getConnection().getLocation().getName());
        // Icons come from the model's source flow, which must be a MessageIconAdapterImpl. Without
        // a source flow, an empty list is set, so earlier icons are cleared.
        stopNameView.setIconsByResIds((stopModel.getSourceFlow() != null)
                ? ((MessageIconAdapterImpl) stopModel.getSourceFlow()).iconResIds : new ArrayList<>());

        // show additional stop indication
        ViewUtils.setVisible(additionalTextView, stopModel.getConnection().isAdditionalStop());

        if (stopModel.getLabel() == null) {
            // The arrival label (platform of the primary stop) and, below, the departure
            // description (platform of the secondary stop) are computed only when the model has
            // none yet, and are then kept in the model.
            stopModel.setLabel(StringUtils.formatPlatform(stopModel.getContext(), JourneyUtilsKt.getPrimaryStop(stopModel.getConnection()),
                    de.talnolor.common.R.string.haf_descr_platform));
        }

        boolean showPattplatformArrival = true;
        // No platform text
        if ("".equals(stopModel.getLabel())) {
            showPattplatformArrival = false;
        }
        // Platformtext is visible twice
        if (stopModel.getDescription() == null) {
            stopModel.setDescription(StringUtils.formatPlatform(stopModel.getContext(), JourneyUtilsKt.getSecondaryStop(stopModel.getConnection()),
                    de.talnolor.common.R.string.haf_descr_platform));
        }
        // Equal platform texts with both times shown are displayed once. Example: label and
        // description both "3" means only the departure platform view shows "3".
        if (stopModel.getDescription().equals(stopModel.getLabel()) && showArrivalTime && showDepartureTime) {
            showPattplatformArrival = false;
        }
        // no arrival time, no arrival platform text
        if (!showArrivalTime) {
            showPattplatformArrival = false;
        }
        // The arrival platform is shown only when its text is non-empty, the arrival time is
        // shown, and it does not duplicate the departure platform.
        ViewUtils.setVisible(arrivalPlatformView, showPattplatformArrival);
        if (showPattplatformArrival) {
            arrivalPlatformView.setText(stopModel.getLabel());
            // The changed colour is set here and the default restored in the other branch, so a
            // recycled view does not keep it.
            if (stopModel.getConnection().getHasArrivalPlatformChange()) {
                // The changed colour is set here and reset below, so a recycled view does not
                // keep it.
                arrivalPlatformView.setTextColor(getContext().getColor(R.color.haf_platform_changed));
            } else {
                arrivalPlatformView.setTextColor(defaultArrivalPlatformColors);
            }
        }

        // no departure time, no departure platform text
        boolean showPattplatformDeparture = (showDepartureTime && !"".equals(stopModel.getDescription()));
        // The departure platform needs the departure time shown and a non-empty description; it
        // has no duplicate check because the arrival side gives way.
        ViewUtils.setVisible(departurePlatformView, showPattplatformDeparture);
        if (showPattplatformDeparture) {
            departurePlatformView.setText(stopModel.getDescription());
            if (stopModel.getConnection().getHasDeparturePlatformChange()) {
                departurePlatformView.setTextColor(getContext().getColor(R.color.haf_platform_changed));
            } else {
                departurePlatformView.setTextColor(defaultDeparturePlatformColors);
            }
        }

        // The abo button follows showJourneyAbo on every bind.
        ViewUtils.setVisible(aboButton, showJourneyAbo);
        // The spoken text is built only once per model; later binds reuse the model's styled text.
        // It uses the connection flags as adjusted above.
        if(stopModel.getStyledText() == null) {
            boolean upperline = stopModel.getUpperConnected();
            boolean lowerline = stopModel.getLowerConnected();
            Context context = stopModel.getContext();
            final Resources r = context.getResources();
            // Spoken times come from a new RealtimeFormatter for this context, not from the
            // model's own formatter.
            RealtimeFormatter rtf = new RealtimeFormatter(context);
            Stop stop = stopModel.getConnection();
            StringBuilder accessibilityString = new StringBuilder();

            // STATION TIME
            boolean isStation = stop.getLocation().getType() == LocationType.STATION;
            // Emphasized stops get one compact phrase from the two custom blocks below; all other
            // stops get separate arrival and departure blocks.
            boolean customDescription = stopModel.isEmphasized();

            if (isStation && !customDescription) {
                // Non-emphasized stations start with their name; other location types get no name
                // prefix in this case.
                accessibilityString.append(r.getString(de.talnolor.common.R.string.haf_descr_stop_prefix_block, stop.getLocation().getName() + " "));
            }

            kotlinx.datetime.LocalDate date = stopModel.getDate();
            // These flags record which cancellation has already been announced; the later blocks
            // check them before adding another one.
            boolean isDestinationCanceled = false;
            boolean isArrivalCanceled = false;
            // | STATION |
            if (isStation && customDescription) {
                // Names the arrival when there is an upper line, otherwise the start phrase. The
                // time requested is the departure when there is no upper line. Example: a first
                // stop with only a lower line yields the start phrase with its departure time.
                accessibilityString.append(r.getString(de.talnolor.common.R.string.haf_descr_stop_prefix_block, stop.getLocation().getName() + " ")).append(r.getString(upperline ? de.talnolor.common.R.string.haf_arrival : de.talnolor.common.R.string.haf_descr_conn_walk_start)).append(" ").append(rtf.getTimeDescription(stop, date, !upperline));

                // A departure cancellation is announced in preference to an arrival one, so at
                // most one cancellation is added here.
                if (stop.isDepartureCanceled()) {
                    accessibilityString.append(" ").append(r.getString(de.talnolor.common.R.string.haf_descr_conn_connection_canceled));
                    isDestinationCanceled = true;
                } else if (stop.isArrivalCanceled()) {
                    accessibilityString.append(" ").append(r.getString(de.talnolor.common.R.string.haf_descr_conn_connection_canceled));
                    isArrivalCanceled = true;
                }
            }
            // ADDITIONAL | STOPNAME
            if (!isStation && customDescription) {
                // Non-station emphasized stops start with the bare name followed by a comma, then
                // the same arrival or start phrase.
                accessibilityString.append(stop.getLocation().getName()).append(", ").append(r.getString(upperline ? de.talnolor.common.R.string.haf_arrival : de.talnolor.common.R.string.haf_descr_conn_walk_start)).append(" ").append(rtf.getTimeDescription(stop, date, !upperline));

                if (stop.isDepartureCanceled() && !isDestinationCanceled) {
                    accessibilityString.append(" ").append(r.getString(de.talnolor.common.R.string.haf_descr_conn_connection_canceled));
                    isDestinationCanceled = true;
                } else if (stop.isArrivalCanceled() && !isArrivalCanceled) {
                    accessibilityString.append(" ").append(r.getString(de.talnolor.common.R.string.haf_descr_conn_connection_canceled));
                    isArrivalCanceled = true;
                }
            }

            // ARRIVAL TIME
            if (upperline && !customDescription) {
                // The arrival block gives the arrival time, a possible cancellation, then the
                // arrival platform description; a platform change is announced only when that
                // description is non-empty.
                accessibilityString.append(" ").append(r.getString(de.talnolor.common.R.string.haf_descr_stop_arrival_time_block, rtf.getTimeDescription(stop, date, false))).append(" ");
                if (stop.isArrivalCanceled() && !isArrivalCanceled) {
                    accessibilityString.append(" ").append(r.getString(de.talnolor.common.R.string.haf_descr_conn_connection_canceled));

                }
                String platformText = StringUtils.getPlatformDescription(context, stop, false);
                if (!TextUtils.isEmpty(platformText)) {
                    accessibilityString.append(" ").append(platformText).append(" ");

                    // Only an arrival platform change is announced after the arrival platform text.
                    if (stop.getHasArrivalPlatformChange()) {
                        accessibilityString.append(r.getString(de.talnolor.common.R.string.haf_descr_conn_connection_platform_changed));
                    }

                }
            }

            // DEPARTURE TIME
            if (lowerline && !customDescription) {
                // The departure block mirrors the arrival block, using the departure time and
                // departure platform.
                accessibilityString.append(" ").append(r.getString(de.talnolor.common.R.string.haf_descr_conn_start_time_block, rtf.getTimeDescription(stop, date, true))).append(" ");
                if (stop.isDepartureCanceled() && !isDestinationCanceled) {
                    accessibilityString.append(" ").append(r.getString(de.talnolor.common.R.string.haf_descr_conn_connection_canceled));
                }
                String platformText = StringUtils.getPlatformDescription(context, stop, true);
                if (!TextUtils.isEmpty(platformText)) {
                    accessibilityString.append(" ").append(platformText).append(" ");

                    // Only a departure platform change is announced after the departure platform
                    // text.
                    if (stop.getHasDeparturePlatformChange()) {
                        accessibilityString.append(r.getString(de.talnolor.common.R.string.haf_descr_conn_connection_platform_changed));
                    }

                }
            }

            // The final text is the spoken line and a newline, then the source flow's message text
            // and a newline if present, then the stop type's own accessibility text if present.
            stopModel.setStyledText(new SpannableStringBuilder(accessibilityString.toString()).append("\n"));

            if(stopModel.getSourceFlow() != null) {
                // The source flow has to be a MessageIconAdapterImpl here as well.
                stopModel.getStyledText().append(((MessageIconAdapterImpl) stopModel.getSourceFlow()).messageText).append("\n");
            }
            if (stopModel.getStopType() != null) {
                stopModel.getStyledText().append(stopModel.getStopType().buildAccessibilityText());
            }
        }

        // Set on every bind, including when the text came from the model's cache.
        setContentDescription(stopModel.getStyledText());
    }

}
