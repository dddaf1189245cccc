/*
 * Horizontal tab bar whose selection state is keyed by tag strings. The tag strings come from a
 * LiveData list of navigation entries. Tags are resolved to positions through that list, and the
 * same positions index the tabs list, so tabs must stay in entry order. selectTab deselects the
 * tab that was selected or highlighted, highlights the new one, and then reports the change to a
 * TabSelectedListener. The LiveData is observed only while the bar is attached to a window.
 */
package de.talnolor.ui.bottomnavigation;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import de.talnolor.android.R;
import de.talnolor.app.menu.entries.NavigationMenuEntry;
import de.talnolor.utils.AppUtils;

import talnolor.NavigationDefaults;
import androidx.lifecycle.LiveData;
import talnolor.SetEntriesTask;
import talnolor.EntriesObserver;

import java.util.ArrayList;
import java.util.List;

public class BottomNavigationBar extends LinearLayout {

    public static final int DEFAULT_INDEX;

    static {
        DEFAULT_INDEX = 0;
        new NavigationDefaults();
    }

    public final boolean activeAnimation;
    public final EntriesObserver entriesObserver = new EntriesObserver(this);
    public final ArrayList<BottomNavigationTab> tabs = new ArrayList<>();
    public LiveData<List<NavigationMenuEntry>> entries;
    public String selectedTag;
    public int animationDuration = 200;
    public boolean external = false;
    public String externalTag;
    /**
     * The tag whose tab is currently drawn selected. In external mode it is externalTag rather
     * than selectedTag, so it is tracked separately so that it can be deselected later.
     */
    private String highlightedTag;

    public TabSelectedListener tabSelectedListener;

    public BottomNavigationBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        setLayoutParams(new ViewGroup.LayoutParams(
                new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        getResources().getDimensionPixelSize(R.dimen.haf_bottom_navigation_height)
                )
        ));
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        TypedArray a = getContext().getTheme().obtainStyledAttributes(attributeSet,
                R.styleable.BottomNavigationBar, 0, 0);
        activeAnimation = a.getBoolean(R.styleable.BottomNavigationBar_activeAnimation, true);
        // The padding animation is enabled by the styled activeAnimation attribute, which defaults
        // to true. The duration is fixed at 200 ms until setAnimationDuration is called.
        setAnimationDuration(200);
        a.recycle();
    }

    /**
     * Returns the position of the first entry with this tag. It returns -1 if the list value is
     * null or no entry matches. It requires a non-null tag and an assigned entries field, because
     * both are dereferenced.
     */
    public final int indexOfTag(String tag) {
        List<NavigationMenuEntry> entries = this.entries.getValue();
        if (entries != null) {
            for (int i = 0; i < entries.size(); i++) {
                if (tag.equals(entries.get(i).getTag())) {
                    return i;
                }
            }
        }
        return -1;
    }

    public final void selectTab(String tag, boolean animated, boolean isUserNavigation) {

        int prevIndex = -1;
        // The padding animation follows activeAnimation. The animated argument only decides
        // whether the listener is notified.
        boolean animation = activeAnimation;
        if (this.selectedTag != null) {
            prevIndex = indexOfTag(this.selectedTag);
            if (prevIndex != -1) {
                tabs.get(prevIndex).deselect(animationDuration, animation);
            }
        }
        // In external mode the drawn tab can differ from the selected one, so that tab is
        // deselected as well.
        if (highlightedTag != null && !highlightedTag.equals(this.selectedTag)) {
            int highlightedIndex = indexOfTag(highlightedTag);
            if (highlightedIndex != -1) {
                tabs.get(highlightedIndex).deselect(animationDuration, animation);
            }
        }
        highlightedTag = null;

        if (tag != null) {
            int newIndex = indexOfTag(tag);

            // For an unknown tag, selection is cleared and no listener is called. Both old tabs
            // have already been deselected at this point.
            if (newIndex < 0) {
                selectedTag = null;
                return;
            }

            // In external mode the requested tab is not drawn. The externalTag tab is drawn
            // instead, and only if that tag is present in the entries.
            if (!external) {
                tabs.get(newIndex).select(animationDuration, animation);
                highlightedTag = tag;
            } else if (externalTag != null) {
                int externalIndex = indexOfTag(externalTag);
                if (externalIndex >= 0) {
                    tabs.get(externalIndex).select(animationDuration, animation);
                    highlightedTag = externalTag;
                }
            }
            // Stored even in external mode; the highlighted tab is tracked separately so the next
            // call deselects it too.
            selectedTag = tag;

            if (animated) {
                List<NavigationMenuEntry> entries = this.entries.getValue();
                if (tabSelectedListener != null && entries != null) {
                    String newTag = entries.get(newIndex).getTag();
                    if (isUserNavigation) {
                        tabSelectedListener.onTabSelected(getContext(), newTag);
                    } else {
                        // Without user navigation, re-selecting the same position reports
                        // onTabReselected. Example: going from position 1 to position 2 reports
                        // onTabSelected for the tag at 2, then onTabUnselected for the tag at 1.
                        // If nothing was selected before (prevIndex -1), the unselect call is
                        // skipped.
                        if (prevIndex == newIndex) {
                            tabSelectedListener.onTabReselected(getContext(), newTag);
                        } else {
                            tabSelectedListener.onTabSelected(getContext(), newTag);
                            if (prevIndex != -1) {
                                tabSelectedListener.onTabUnselected(getContext(), entries.get(prevIndex).getTag());
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (entries != null) {
            // Observation happens only if entries is already set at attach time. It is paired with
            // removeObserver on detach so that the forever-observer does not outlive the window.
            entries.observeForever(entriesObserver);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (entries != null) {
            entries.removeObserver(entriesObserver);
        }
    }

    public void setAnimationDuration(int milliseconds) {
        animationDuration = milliseconds;
    }

    public void setEntries(LiveData<List<NavigationMenuEntry>> entries) {
        // The work is delegated to SetEntriesTask, which runs through AppUtils.runOnUiThread.
        AppUtils.runOnUiThread(new SetEntriesTask(this, entries));
    }

    /**
     * The new values take effect only on the next selectTab call.
     */
    public void setExternal(boolean external, String externalTag) {
        this.external = external;
        this.externalTag = externalTag;

    }

    public void setTabSelectedListener(TabSelectedListener listener) {
        tabSelectedListener = listener;
    }

    public interface TabSelectedListener {
        void onTabReselected(Context context, String tag);

        void onTabSelected(Context context, String tag);

        void onTabUnselected(Context context, String tag);

    }
}
