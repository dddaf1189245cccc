/*
 * Text-only, non-expandable menu entry used as a headline: it resolves a title string and a text
 * color but has no icon or click action.
 */
package de.talnolor.app.menu.entries;

import android.content.Context;
import android.content.res.ColorStateList;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import de.talnolor.style.R;


public class HeadlineEntry extends NonExpandableEntry implements TextualMenuEntry {

    @StringRes
    public final int titleRes;

    @ColorRes
    public final int textColorRes;

    public HeadlineEntry(final String tag, final int priority, @DrawableRes final int backgroundRes, @StringRes final int titleRes, @ColorRes final int textColorRes) {
        super(tag, priority, backgroundRes);
        this.titleRes = titleRes;
        this.textColorRes = textColorRes;
    }

    @Override
    public CharSequence getTitle(@NonNull final Context context) {
        return context.getText(titleRes);
    }

    @Override
    public ColorStateList getTitleTextColor(@NonNull final Context context) {
        // The default for textColorRes 0 is haf_draweritem_title, not the haf_drawer_text default
        // of DefaultEntry and ExpandableEntry, so headlines keep a separate color unless one is
        // given.
        return ContextCompat.getColorStateList(context, textColorRes == 0 ? R.color.haf_draweritem_title : textColorRes);
    }
}
