package de.talnolor.app.menu;

import de.talnolor.android.R;
import de.talnolor.app.menu.entries.ExpandableEntry;
import de.talnolor.app.menu.entries.MarkerEntry;
import de.talnolor.app.menu.entries.NavigationMenuEntry;
import de.talnolor.app.menu.entries.NonExpandableEntry;

import haf.AppSettings;

import java.util.List;

/**
 * Updater-class to update all push entries in the navigation menu.
 */
public class PushEntryUpdater {
    /**
     * Both flags are read once when the class loads, so a later change to the settings has no
     * effect until the process restarts.
     */
    public static final boolean badgeEnabled = AppSettings.instance.getBoolean("PUSH_DRAWER_BADGE", true);
    public static final boolean highlightEnabled = AppSettings.instance.getBoolean("PUSH_DRAWER_HIGHLIGHT", false);
    /**
     * Interface that defines a function that updates the single entries.
     */
    public final UpdateFunction updateFunction;

    public PushEntryUpdater(UpdateFunction updateFunction) {
        this.updateFunction = updateFunction;
    }

    /**
     * Returns an updater that sets the badge of a <code>MarkerEntry</code> tagged with <code>push</code> to the correct value.
     *
     * @return the updater
     */
    public static PushEntryUpdater getBadgeUpdater() {
        // The badge is shown only when push is enabled and the badge setting allows it; in every
        // other case the entry is hidden.
        return new PushEntryUpdater(new UpdateFunction() {
            @Override
            public MarkerEntry apply(MarkerEntry target, boolean hasPushEnabled, boolean shouldBeHighlighted) {
                if (hasPushEnabled && badgeEnabled) {
                    return target.updateState(MarkerEntry.State.DEFAULT);
                } else {
                    return target.updateState(MarkerEntry.State.HIDDEN);
                }
            }
        });
    }

    /**
     * Returns an updater that sets the icon of a <code>MarkerEntry</code> tagged with <code>push</code> to the correct value.
     *
     * @return the updater
     */
    public static PushEntryUpdater getHighlightUpdater() {
        return new PushEntryUpdater(new UpdateFunction() {
            @Override
            public MarkerEntry apply(MarkerEntry target, boolean hasPushEnabled, boolean shouldBeHighlighted) {
                int iconResId = R.drawable.haf_ic_navbar_push;
                // The highlighted icon needs all three conditions; otherwise the plain push icon
                // is set again, so an earlier highlight is cleared.
                if (hasPushEnabled && highlightEnabled && shouldBeHighlighted) {
                    iconResId = R.drawable.haf_ic_push_red_marked;
                }

                // Only the icon resource is passed; the zeros and false are handed to copy
                // alongside it.
                return target.updateMarkerEntryConfig(target.getMarkerEntryConfig().copy(iconResId, 0, 0, 0, false, 0, 0));
            }
        });
    }

    /**
     * Replaces the matching entries in place inside the given list, so the list must be mutable
     * and must allow set.
     */
    public final void applyToEntries(List target, boolean hasPushEnabled, boolean shouldBeHighlighted) {
        for (Object entry : target) {
            // Only MarkerEntry instances tagged "push" are changed; every other entry is left as
            // it is.
            if (entry instanceof MarkerEntry && ((MarkerEntry) entry).getTag().equals("push")) {
                MarkerEntry currentEntry = (MarkerEntry) entry;
                // indexOf finds the first equal element, so with duplicate equal entries the
                // replacement may land on an earlier one.
                target.set(target.indexOf(entry), updateFunction.apply(currentEntry, hasPushEnabled, shouldBeHighlighted));
            }
            if (entry instanceof ExpandableEntry) {
                ExpandableEntry currentEntry = (ExpandableEntry) entry;
                List<NonExpandableEntry> children = currentEntry.getChildren();
                // The child list is updated first and then attached to a fresh parent through
                // updateChildren, which keeps nested push entries in step with top-level ones.
                applyToEntries(children, hasPushEnabled, shouldBeHighlighted);
                target.set(target.indexOf(entry), currentEntry.updateChildren(children));
            }
        }
    }

    /**
     * Updates the entries.
     *
     * @param hasPushEnabled     whether push functionality of the app is enabled
     * @param shouldBeHighlighted whether there are new push messages that haven't been read by the user yet
     * @param target              the list to update
     */
    public void updateEntries(boolean hasPushEnabled, boolean shouldBeHighlighted, List<NavigationMenuEntry> target) {
        applyToEntries(target, hasPushEnabled, shouldBeHighlighted);
    }


    public interface UpdateFunction {

        MarkerEntry apply(MarkerEntry target, boolean hasPushEnabled, boolean shouldBeHighlighted);
    }

}
