/*
 * Describes a fixed, non-expandable menu row built from Android resource ids: a title string, an
 * optional icon, a text color, a background, an optional PendingIntent and a clickable flag. The
 * getters resolve these ids against the Context passed in on every call, so the entry holds only
 * ints and references and no loaded resources.
 */
package de.talnolor.app.menu.entries;

import android.app.PendingIntent;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import de.talnolor.style.R;


public class DefaultEntry extends NonExpandableEntry implements IconizedMenuEntry, TextualMenuEntry, ClickableMenuEntry {

    @StringRes
    public final int titleRes;

    @Nullable
    public final PendingIntent onClickIntent;

    @DrawableRes
    public final int iconRes;

    @ColorRes
    public final int textColorRes;

    public final boolean clickable;

    public DefaultEntry(final String tag, int priority, @DrawableRes final int backgroundRes, @StringRes final int titleRes, @ColorRes final int textColorRes, @DrawableRes final int iconRes, @Nullable final PendingIntent onClickIntent, final boolean clickable) {
        super(tag, priority, backgroundRes);
        this.titleRes = titleRes;
        this.textColorRes = textColorRes;
        this.iconRes = iconRes;
        this.onClickIntent = onClickIntent;
        this.clickable = clickable;
    }

    @Override
    @Nullable
    public Drawable getIcon(@NonNull final Context context) {
        // An iconRes of 0 means no icon, so null is returned instead of asking the Context to
        // resolve id 0.
        return iconRes == 0 ? null : context.getDrawable(iconRes);
    }

    @Override
    public PendingIntent getOnClickIntent() {
        return onClickIntent;
    }

    @Override
    public CharSequence getTitle(@NonNull final Context context) {
        return context.getText(titleRes);
    }

    @Override
    public ColorStateList getTitleTextColor(@NonNull final Context context) {
        // A textColorRes of 0 selects the shared haf_drawer_text color list; any other id is used
        // as given.
        return ContextCompat.getColorStateList(context, textColorRes == 0 ? R.color.haf_drawer_text : textColorRes);
    }

    @Override
    public boolean isClickable() {
        return clickable;
    }
}
