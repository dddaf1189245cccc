/*
 * Extends DefaultEntry with a badge state and a highlight flag. Both are final, so setBadgeState
 * and activateHighlighting return a new MarkerEntry with one value swapped and all inherited
 * fields copied, and the caller must keep the returned instance.
 */
package de.talnolor.app.menu.entries;

import android.app.PendingIntent;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IntDef;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class MarkerEntry extends DefaultEntry {

    /**
     * The three badge states are the distinct ints 1 to 3 listed in BadgeState; 0 is not one of
     * them.
     */
    public static final int BADGE_UNREAD = 1;

    public static final int BADGE_READ = 2;

    public static final int BADGE_OFF = 3;

    @BadgeState
    public final int badgeState;

    public final boolean highlighted;

    public MarkerEntry(final String tag, int priority, @DrawableRes final int backgroundRes, @StringRes final int titleRes, @ColorRes final int textColorRes, @DrawableRes final int iconRes, @Nullable final PendingIntent onClickIntent, final boolean clickable, @BadgeState final int badgeState, boolean highlighted) {
        super(tag, priority, backgroundRes, titleRes, textColorRes, iconRes, onClickIntent, clickable);
        this.badgeState = badgeState;
        this.highlighted = highlighted;
    }

    @BadgeState
    public int getBadgeState() {
        return badgeState;
    }

    public MarkerEntry setBadgeState(@BadgeState final int badgeState) {
        final boolean clickable = this.clickable;
        final boolean highlighted = this.highlighted;
        // Despite the setter name, this entry is not changed; only badgeState differs in the
        // returned copy.
        return new MarkerEntry(tag, priority, backgroundRes, titleRes, textColorRes, iconRes, onClickIntent, clickable, badgeState, highlighted);
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    public MarkerEntry activateHighlighting(boolean highlighting) {
        final boolean clickable = this.clickable;
        @BadgeState final int badgeState = this.badgeState;
        // Returns a copy whose highlighted flag is the argument, with badgeState and every other
        // field kept.
        return new MarkerEntry(tag, priority, backgroundRes, titleRes, textColorRes, iconRes, onClickIntent, clickable, badgeState, highlighting);
    }

    /**
     * Source retention makes this a lint check on the int values only; at run time any int is
     * accepted.
     */
    @IntDef({BADGE_UNREAD, BADGE_READ, BADGE_OFF})
    @Retention(RetentionPolicy.SOURCE)
    public @interface BadgeState {
    }
}
