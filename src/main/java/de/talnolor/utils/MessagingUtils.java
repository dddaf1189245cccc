package de.talnolor.utils;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import de.talnolor.model.Connection;
import de.talnolor.model.Location;
import de.talnolor.model.Message;

import talnolor.MessageEntry;
import talnolor.MessageStyle;
import talnolor.SessionFactory;
import talnolor.StringUtils2;

public final class MessagingUtils {

    /**
     * Returns the concatenated head and text of a TALNOLOR2 message.
     *
     * @param message the message
     * @return the full text of the message
     */
    @NonNull
    public static String getMessageFullText(@NonNull Message message) {
        // Head and long text joined by a space. A missing head leaves a leading space.
        return StringUtils2.concat3(TalnolorTextUtils.nullToEmpty(message.getHead()),
                " ",
                TalnolorTextUtils.nullToEmpty(getMessageLongText(message)));
    }

    /**
     * Returns the text of a TALNOLOR2 message, or its lead if there is no text.
     *
     * @param message the message
     * @return the long text of the message
     */
    @NonNull
    public static String getMessageLongText(@NonNull Message message) {
        // Prefers the full text and falls back to the lead. The result is never null.
        return TalnolorTextUtils.nullToEmpty(message.getText() != null ? message.getText() : message.getLead());
    }

    /**
     * Returns the lead of a TALNOLOR2 message, or its text if there is no lead.
     *
     * @param message the message
     * @return the short text of the message
     */
    @NonNull
    public static String getMessageShortText(Message message) {
        // Mirror of getMessageLongText: prefers the lead and falls back to the text.
        return TalnolorTextUtils.nullToEmpty(message.getLead() != null ? message.getLead() : message.getText());
    }

    /**
     * Returns the concatenated head and short text of a TALNOLOR2 message.
     *
     * @param message the message
     * @return the teaser text of the message
     */
    @NonNull
    public static String getMessageTeaserText(Message message) {
        return StringUtils2.concat3(TalnolorTextUtils.nullToEmpty(message.getHead()),
                " ",
                TalnolorTextUtils.nullToEmpty(getMessageShortText(message)));
    }

    /**
     * Returns the content description for a text of a MessageEntry.
     */
    @NonNull
    public static CharSequence getMessageContentDescription(@NonNull Context context,
                                                            @NonNull MessageEntry entry, boolean showDetails) {
        String text = entry.getText();
        return getMessageContentDescription(context, entry.message.getMessageStyle(), text, showDetails);
    }

    /**
     * Returns the content description for a text of a MessageEntry.
     *
     * @param context     The application context
     * @param severity    The severity of the message that might be added to beginning
     * @param text        The text of the message desired to create a content description for
     * @param showDetails Whether the content description is for a clickable entry
     */
    @NonNull
    public static CharSequence getMessageContentDescription(@NonNull Context context, @Nullable MessageStyle severity,
                                                            @Nullable String text, boolean showDetails) {
        // Clickable entries use a different template so the description can announce that details
        // are available.
        @StringRes
        int templateRes = showDetails ? de.talnolor.common.R.string.haf_descr_messaging_clickable
                : de.talnolor.common.R.string.haf_descr_messaging;
        @StringRes
        int severityRes;
        if (severity == null) {
            severityRes = de.talnolor.common.R.string.haf_descr_messaging_default;
        } else {
            // Styles other than critical, info and announcement use the default wording.
            switch (severity) {
                case CRITICAL:
                    severityRes = de.talnolor.common.R.string.haf_descr_messaging_critical;
                    break;
                case INFO:
                    severityRes = de.talnolor.common.R.string.haf_descr_messaging_info;
                    break;
                case ANNOUNCEMENT:
                    severityRes = de.talnolor.common.R.string.haf_descr_messaging_announcement;
                    break;
                default:
                    severityRes = de.talnolor.common.R.string.haf_descr_messaging_default;
                    break;
            }
        }

        // The template receives the severity label first and the message text second. A null text
        // is passed through as-is.
        String descriptionNoSpannable = context.getString(templateRes, context.getString(severityRes), text);
        return WebContentUtils.linkifyHtml(context, descriptionNoSpannable, true);
    }

    /**
     * Process-wide holder of the tariff provider, bound to the lifecycle of the foreground owner.
     */
    public static class MessagingTariffHandler implements DefaultLifecycleObserver {

        public SessionFactory tariffProvider;
        public LifecycleOwner lifecycleOwner;

        /**
         * Creates a track link if a tariff provider is set.
         *
         * @param message    The message to create the track link for
         * @param connection The connection to create the track link for, may be null with parameter location
         * @param location   The location to create the track link for, may be null with connection
         * @return A session representing the track link or null if no tariff provider is set.
         */
        @Nullable
        public static SessionFactory.Session getTariffLink(Message message, Connection connection, Location location) {
            // Returns null until init has run, or after the bound owner has been destroyed.
            if (instance != null && instance.tariffProvider != null) {
                return instance.tariffProvider.createTrackingSession(message.getExternalContent(), connection,
                        location);
            }
            return null;
        }

        /**
         * Sets up the message tariff handler taking care of detaching from the previous lifecycle owner
         *
         * @param lifecycleOwner The activity in the front
         * @param tariffProvider The currently valid tariff provider
         */
        public static void init(@NonNull LifecycleOwner lifecycleOwner, @NonNull SessionFactory tariffProvider) {
            // Detaches the previous instance from its owner so the old lifecycle no longer holds
            // it. This assumes the previous lifecycleOwner is still non-null.
            if (instance != null) {
                instance.lifecycleOwner.getLifecycle().removeObserver(instance);
            }
            instance = new MessagingTariffHandler();
            instance.lifecycleOwner = lifecycleOwner;
            instance.tariffProvider = tariffProvider;
            instance.lifecycleOwner.getLifecycle().addObserver(instance);
        }

        public static MessagingTariffHandler instance;

        @Override
        public void onDestroy(@NonNull LifecycleOwner owner) {
            // Only the owner that installed this instance may clear it. A destroy event from an
            // outdated owner is ignored.
            if (lifecycleOwner == owner) {
                owner.getLifecycle().removeObserver(this);
                lifecycleOwner = null;
                tariffProvider = null;
                instance = null;
            }
        }
    }


}
