/*
 * Builds Android views for real-time messages. createView picks a layout by presenter subtype and
 * display type. The bind helpers then fill or hide the head, lead, text and icon, and set text
 * colours and the content description. Every view from createView is tagged with its presenter and
 * display type. The clickable flag controls whether the teaser description is shortened, the
 * clickable background and the visible "more" image.
 */
package talnolor;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import de.talnolor.common.R;
import de.talnolor.model.Color;
import de.talnolor.model.Connection;
import de.talnolor.model.Icon;
import de.talnolor.model.Location;
import de.talnolor.model.Message;
import de.talnolor.ui.view.OnlineImageView;
import de.talnolor.utils.AppUtils;
import de.talnolor.utils.ColorUtilsKt;
import de.talnolor.utils.GraphicUtils;
import de.talnolor.utils.TalnolorTextUtils;
import de.talnolor.utils.ImageUtils;
import de.talnolor.utils.MessagingUtils;
import de.talnolor.utils.ViewUtils;
import de.talnolor.utils.WebContentUtils;

public final class RtMessageViewFactory {
    public final Context context;
    public final boolean clickable;

    public RtMessageViewFactory(Context context, boolean clickable) {
        this.context = context;
        this.clickable = clickable;
    }

    @NonNull
    public final View createView(@NonNull AbstractDelegate presenter, MessageDisplayType tag, Connection connection, Location station) {
        View messageView;
        if (presenter instanceof MessageEntry) {
            MessageEntry singlePresenter = (MessageEntry) presenter;
            Message message = singlePresenter.message;
            // the layout is chosen by the display type
            switch (tag) {
                // LONG delegates to createTariffView, which returns an image view when the message
                // has an image.
                case LONG:
                    messageView = createTariffView(message, connection, station);
                    break;
                // HEAD shows only the head line, in message colours with the icon; lead and text
                // are hidden, and the description uses the head.
                case HEAD:
                    messageView = LayoutInflater.from(context).inflate(R.layout.haf_view_rt_message, null);
                    bindDescription(messageView, message.getMessageStyle(), message.getHead(), false);
                    bindTextColors(messageView, message.getColor());
                    bindIcon(messageView, message);
                    bindHead(messageView, message.getHead());
                    bindLead(messageView, null);
                    bindText(messageView, null);
                    break;
                // ICON binds only the description from the long text and the icon; no text colours
                // are applied.
                case ICON:
                    messageView = LayoutInflater.from(context).inflate(R.layout.haf_view_iconized_message, null);
                    bindDescription(messageView, message.getMessageStyle(), MessagingUtils.getMessageLongText(message), false);
                    bindIcon(messageView, message);
                    break;
                // ATTRIBUTE uses the long text both as the description and as the visible body
                // text.
                case ATTRIBUTE:
                    messageView = LayoutInflater.from(context).inflate(R.layout.haf_view_tagged_attribute, null);
                    String longText = MessagingUtils.getMessageLongText(message);
                    bindDescription(messageView, message.getMessageStyle(), longText, false);
                    bindTextColors(messageView, message.getColor());
                    bindIcon(messageView, message);
                    bindText(messageView, longText);
                    break;
                default:
                    // For any other type, an image takes precedence over all text; otherwise a
                    // one-line lead shows the short text, and the description uses the teaser
                    // text.
                    Icon image = message.getImage();
                    if (image != null) {
                        messageView = createImageView(image);
                    } else {
                        messageView = LayoutInflater.from(context).inflate(R.layout.haf_view_rt_message, null);
                        TextView lead = messageView.findViewById(R.id.text_rt_message_lead);
                        // Set before bindLead, so a long short text is cut to one line with a
                        // trailing ellipsis.
                        lead.setSingleLine();
                        lead.setEllipsize(TextUtils.TruncateAt.END);
                        String shortText = MessagingUtils.getMessageShortText(message);
                        bindDescription(messageView, message.getMessageStyle(), MessagingUtils.getMessageTeaserText(message), clickable);
                        bindTextColors(messageView, message.getColor());
                        bindHead(messageView, message.getHead());
                        bindLead(messageView, shortText);
                        bindText(messageView, null);
                        bindIcon(messageView, message);
                        if (clickable) {
                            ViewUtils.setClickableViewBackground(messageView);
                            View moreImage = messageView.findViewById(R.id.image_rt_message_more);
                            // The "more" image is null-checked, so a layout without it is
                            // tolerated.
                            if (moreImage != null) {
                                moreImage.setVisibility(View.VISIBLE);
                            }
                        }
                    }
            }
        } else if (presenter instanceof CombinedMessageGroup) {
            CombinedMessageGroup group = (CombinedMessageGroup) presenter;
            messageView = LayoutInflater.from(context).inflate(R.layout.haf_view_rt_message, null);

            // The count feeds both plural lookups as quantity and format argument, so a group of 3
            // picks the form for 3 and inserts 3.
            int count = group.getMessages().size();
            messageView.setContentDescription(context.getResources().getQuantityString(R.plurals.haf_descr_messaging_combined, count, count));
            String combinedMessagePluzal = context.getResources().getQuantityString(R.plurals.haf_plural_message_combine, count, count);

            // A null colour applies the default message text colour; only the lead is shown, with
            // the count text, and no icon is bound here.
            bindTextColors(messageView, null);
            bindHead(messageView, null);
            bindLead(messageView, combinedMessagePluzal);
            bindText(messageView, null);

            if (clickable) {
                ViewUtils.setClickableViewBackground(messageView);
                View moreImage = messageView.findViewById(R.id.image_rt_message_more);
                if (moreImage != null) {
                    moreImage.setVisibility(View.VISIBLE);
                }
            }
        } else {
            throw new IllegalArgumentException("Unknown MessagePresnter subtype");
        }
        // Both tags are set on every view this method returns, image views included.
        messageView.setTag(R.id.tag_tagged_message, presenter);
        messageView.setTag(R.id.tag_tagged_tag, tag);
        return messageView;
    }

    /**
     * Inflates the image layout with full width and a fixed height of 200 dp converted to pixels,
     * crops to the centre, and sets the icon's URL; the description is set only when the icon
     * provides one.
     */
    public final OnlineImageView createImageView(@NonNull Icon icon) {
        OnlineImageView view = (OnlineImageView) LayoutInflater.from(context).inflate(R.layout.haf_view_rt_image_message, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(context, 200.0F)));
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setImageUrl(icon.getImageUrl());

        String accessibilityText = icon.getAccessibilityText();
        if (accessibilityText != null) {
            view.setContentDescription(accessibilityText);
        }

        return view;
    }

    @NonNull
    public final View createTariffView(@NonNull Message message, Connection connection, Location station) {
        Icon icon = message.getImage();
        if (icon != null) {
            return createImageView(icon);
        }

        String head = message.isExternalContentOnly() ? null : message.getHead();
        String text = message.isExternalContentOnly() ? null : MessagingUtils.getMessageLongText(message);

        View messageView = LayoutInflater.from(context).inflate(R.layout.haf_view_rt_message, null);
        bindDescription(messageView, message.getMessageStyle(), MessagingUtils.getMessageFullText(message), false);
        bindTextColors(messageView, message.getColor());
        bindIcon(messageView, message.isExternalContentOnly() ? null : message);
        bindHead(messageView, head);
        bindText(messageView, text);
        bindLead(messageView, null);

        // A null tariff link hides the button, so only a present link makes it visible.
        SessionFactory.Session productLink = MessagingUtils.MessagingTariffHandler.getTariffLink(message, connection, station);

        Button button = messageView.findViewById(R.id.button_rt_message_ext_cont);

        if (productLink != null) {
            button.setText(productLink.getDescription());
            if (productLink.getLabel() != null) {
                // The drawable is looked up by name, so label "ticket" asks for "haf_ticket".
                ViewUtils.setDrawableLeft(button, GraphicUtils.getDrawableResByName(context, "haf_" + productLink.getLabel()));
            }
            button.setOnClickListener(new DismissClickListener(productLink));
            // Uses the head, or the long text when the head is empty, then a semicolon and the
            // link description: head "Fare" and description "Buy" give "Fare;Buy".
            button.setContentDescription(TalnolorTextUtils.nullToEmpty(TextUtils.isEmpty(head) ? text : head) + ";" + productLink.getDescription());
            button.setVisibility(View.VISIBLE);
        } else {
            button.setVisibility(View.GONE);
        }

        return messageView;
    }

    public final void bindTextColors(@NonNull View messageView, Color color) {
        // A null colour falls back to the haf_message_text resource colour.
        Color textColor = color != null ? color : ColorUtilsKt.getTalnolorColor(context, R.color.haf_message_text);

        TextView head = messageView.findViewById(R.id.text_rt_message_head);
        TextView lead = messageView.findViewById(R.id.text_rt_message_lead);
        TextView text = messageView.findViewById(R.id.text_rt_message_text);

        // Each text view is null-checked, so layouts lacking some of them are handled.
        if (head != null) {
            head.setTextColor(textColor.getArgb());
        }
        if (lead != null) {
            lead.setTextColor(textColor.getArgb());
        }
        if (text != null) {
            text.setTextColor(textColor.getArgb());
        }
    }

    public final void bindIcon(@NonNull View messageView, Message message) {
        // The icon is hidden for a null message, for icon name "empty", or when no drawable is
        // found; the icon view itself is not null-checked, so any layout passed here must contain
        // it.
        if (message == null || "empty".equals(message.getIconName())) {
            ImageView iconView = messageView.findViewById(R.id.image_rt_message_icon);
            iconView.setVisibility(View.GONE);
        } else {
            Drawable icon = ImageUtils.getMessageIconByType(context, message);
            ImageView iconView = messageView.findViewById(R.id.image_rt_message_icon);
            if (icon != null) {
                iconView.setImageDrawable(icon);
                iconView.setVisibility(View.VISIBLE);
            } else {
                iconView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Non-null text is rendered as HTML and shown, and null hides the lead; an empty string still
     * shows it, and the view must exist in the layout.
     */
    public static void bindLead(@NonNull View messageView, String text) {
        TextView lead = messageView.findViewById(R.id.text_rt_message_lead);
        if (text != null) {
            WebContentUtils.setHtmlText(lead, text);
            lead.setVisibility(View.VISIBLE);
        } else {
            lead.setVisibility(View.GONE);
        }
    }

    /**
     * Same contract as bindLead, applied to the head view.
     */
    public static void bindHead(@NonNull View messageView, String text) {
        TextView head = messageView.findViewById(R.id.text_rt_message_head);
        if (text != null) {
            WebContentUtils.setHtmlText(head, text);
            head.setVisibility(View.VISIBLE);
        } else {
            head.setVisibility(View.GONE);
        }
    }

    /**
     * Same contract as bindLead, applied to the body text view.
     */
    public static void bindText(@NonNull View messageView, String text) {
        TextView msgText = messageView.findViewById(R.id.text_rt_message_text);
        if (text != null) {
            WebContentUtils.setHtmlText(msgText, text);
            msgText.setVisibility(View.VISIBLE);
        } else {
            msgText.setVisibility(View.GONE);
        }
    }

    public final void bindDescription(@NonNull View messageView, MessageStyle style, String text, boolean shortenText) {
        // Null text leaves any content description already on the view unchanged.
        if (text == null) {
            return;
        }
        messageView.setContentDescription(MessagingUtils.getMessageContentDescription(context, style, text, shortenText));
    }
}
