package de.talnolor.ui.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import de.talnolor.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A text view that shows a row of icons after its text, e.g. the message icons after a stop name.
 * The icons are drawables given by resource id; each is drawn at its own size, after a space.
 */
public class TextViewWithIcons extends AppCompatTextView {
    /**
     * The text as set, without the icons; not initialised here, since the super constructor may
     * already set it.
     */
    private CharSequence plainText;
    private List<Integer> iconResIds;

    public TextViewWithIcons(Context context) {
        super(context);
    }

    public TextViewWithIcons(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewWithIcons(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows these icons after the text in place of the earlier ones; ids that name no drawable
     * show nothing.
     */
    public void setIconsByResIds(List<Integer> resIds) {
        iconResIds = resIds == null ? null : new ArrayList<>(resIds);
        super.setText(withIcons(plainText), BufferType.SPANNABLE);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        plainText = text;
        CharSequence shown = withIcons(text);
        super.setText(shown, shown == text ? type : BufferType.SPANNABLE);
    }

    private CharSequence withIcons(CharSequence text) {
        List<Integer> icons = iconResIds;
        if (icons == null || icons.isEmpty()) {
            return text;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
        for (Integer resId : icons) {
            CharSequence icon = resId == null ? "" : StringUtils.getTextFromImage(getContext(), resId);
            if (icon.length() == 0) {
                continue;
            }
            if (builder.length() > 0) {
                builder.append(' ');
            }
            builder.append(icon);
        }
        return builder;
    }
}
