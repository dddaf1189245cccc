/*
 * Text-and-icon menu entry that holds a ready title and Drawable instead of resource ids, for rows
 * whose content does not come from resources. The Context passed to getIcon and getTitle is
 * ignored; only the text color is resolved through it.
 */
package de.talnolor.app.menu.entries;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import de.talnolor.style.R;


public class SimpleEntry extends NonExpandableEntry implements TextualMenuEntry, IconizedMenuEntry {

    public final CharSequence title;

    @ColorRes
    public final int textColorRes;

    public final Drawable icon;

    public SimpleEntry(final String tag, final int priority, @DrawableRes final int backgroundRes, final CharSequence title, @ColorRes final int textColorRes, final Drawable icon) {
        super(tag, priority, backgroundRes);
        this.title = title;
        this.textColorRes = textColorRes;
        this.icon = icon;
    }

    @Nullable
    @Override
    public Drawable getIcon(@NonNull Context context) {
        // Returns the stored Drawable itself, so every caller shares one instance; it may be null.
        return icon;
    }

    @Override
    public CharSequence getTitle(@NonNull final Context context) {
        return title;
    }

    @Override
    public ColorStateList getTitleTextColor(@NonNull final Context context) {
        // The default for textColorRes 0 is haf_tab_text.
        return ContextCompat.getColorStateList(context, textColorRes == 0 ? R.color.haf_tab_text : textColorRes);
    }

}
