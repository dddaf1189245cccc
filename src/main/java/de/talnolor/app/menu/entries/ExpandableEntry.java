/*
 * Describes a menu row that can show or hide a list of non-expandable child entries, with the same
 * resource-id title, icon, color and click fields as DefaultEntry. Instances are immutable:
 * toggleExpand and updateChildren build a new entry with one value changed and leave this one
 * untouched, so the caller must replace its stored entry with the returned one. The expanded flag
 * picks which indicator drawable getExpandIndicator resolves.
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


import java.util.ArrayList;
import java.util.List;

public class ExpandableEntry extends NavigationMenuEntry implements IconizedMenuEntry, TextualMenuEntry, ClickableMenuEntry {

    @StringRes
    public final int titleRes;

    @Nullable
    public final PendingIntent onClickIntent;

    @DrawableRes
    public final int iconRes;

    @ColorRes
    public final int textColorRes;

    @DrawableRes
    public final int expandedIndicatorRes;

    @DrawableRes
    public final int collapsedIndicatorRes;

    /**
     * Stored as passed, without a copy; getChildren hands out copies, so callers cannot reorder or
     * alter this list through it.
     */
    public final List<NonExpandableEntry> children;
    public final boolean expanded;
    public final boolean clickable;

    public ExpandableEntry(final String tag, int priority, final int backgroundRes, @StringRes final int titleRes, @ColorRes final int textColorRes, final boolean expanded, @DrawableRes final int iconRes, @DrawableRes final int collapsedIndicatorRes, @DrawableRes final int expandedIndicatorRes, final List<NonExpandableEntry> children, @Nullable final PendingIntent onClickIntent, final boolean clickable) {
        super(tag, priority, backgroundRes);
        this.titleRes = titleRes;
        this.textColorRes = textColorRes;
        this.expanded = expanded;
        this.iconRes = iconRes;
        this.collapsedIndicatorRes = collapsedIndicatorRes;
        this.expandedIndicatorRes = expandedIndicatorRes;
        this.children = children;
        this.onClickIntent = onClickIntent;
        this.clickable = clickable;
    }

    public List<NonExpandableEntry> getChildren() {
        // A new ArrayList is built on each call: changes to the returned list do not reach this
        // entry, and each call costs a copy of the children.
        return new ArrayList<>(children);
    }

    public Drawable getExpandIndicator(@NonNull final Context context) {
        // Example: expanded true resolves expandedIndicatorRes, and false resolves
        // collapsedIndicatorRes.
        return context.getDrawable(expanded ? expandedIndicatorRes : collapsedIndicatorRes);
    }

    @Nullable
    @Override
    public Drawable getIcon(@NonNull final Context context) {
        return iconRes == 0 ? null : context.getDrawable(iconRes);
    }

    @Nullable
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
        // A textColorRes of 0 falls back to haf_drawer_text, as in DefaultEntry.
        return ContextCompat.getColorStateList(context, textColorRes == 0 ? R.color.haf_drawer_text : textColorRes);
    }

    @Override
    public boolean isClickable() {
        return clickable;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public ExpandableEntry toggleExpand() {
        final boolean clickable = this.clickable;
        final PendingIntent onClickIntent = this.onClickIntent;
        // Every field is carried over except expanded, which is inverted; the tag is unchanged, so
        // the new entry equals this one under NavigationMenuEntry.equals.
        return new ExpandableEntry(tag, priority, backgroundRes, titleRes, textColorRes, !expanded, iconRes, collapsedIndicatorRes, expandedIndicatorRes, children, onClickIntent, clickable);
    }

    public ExpandableEntry updateChildren(final List<NonExpandableEntry> children) {
        final boolean clickable = this.clickable;
        final PendingIntent onClickIntent = this.onClickIntent;
        // Same copy as toggleExpand, but with the given children list in place of the old one and
        // expanded kept.
        return new ExpandableEntry(tag, priority, backgroundRes, titleRes, textColorRes, expanded, iconRes, collapsedIndicatorRes, expandedIndicatorRes, children, onClickIntent, clickable);
    }
}
