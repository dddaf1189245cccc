package talnolor;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import de.talnolor.app.menu.entries.IconizedMenuEntry;
import de.talnolor.app.menu.entries.NavigationMenuEntry;
import de.talnolor.app.menu.entries.TextualMenuEntry;
import de.talnolor.ui.bottomnavigation.BottomNavigationBar;
import de.talnolor.ui.bottomnavigation.BottomNavigationTab;

/**
 * Builds the tabs of a bottom navigation bar anew each time its entries change: one tab per entry,
 * with the entry's icon, title, text colour and background. A tap on a tab selects it as a user
 * navigation. The tab that was selected before stays selected, else the default one is marked.
 */
public final class EntriesObserver implements ValueObserver<List<NavigationMenuEntry>> {
    /**
     * Top padding of a tab's content in dp, while selected and while not.
     */
    private static final int SELECTED_PADDING_TOP_DP = 6;
    private static final int UNSELECTED_PADDING_TOP_DP = 8;

    public final BottomNavigationBar bar;

    public EntriesObserver(BottomNavigationBar bar) {
        this.bar = bar;
    }

    @Override
    public void onChanged(List<NavigationMenuEntry> entries) {
        bar.removeAllViews();
        bar.tabs.clear();
        if (entries == null) {
            return;
        }
        Context context = bar.getContext();
        for (NavigationMenuEntry entry : entries) {
            BottomNavigationTab tab = createTab(context, entry);
            bar.tabs.add(tab);
            bar.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
        }
        String tag = bar.selectedTag;
        if (tag == null || bar.indexOfTag(tag) < 0) {
            tag = entries.size() > BottomNavigationBar.DEFAULT_INDEX ? entries.get(BottomNavigationBar.DEFAULT_INDEX).getTag() : null;
        }
        // Not animated, so the listener is not told: rebuilding the tabs is no navigation.
        bar.selectedTag = null;
        bar.selectTab(tag, false, false);
    }

    private BottomNavigationTab createTab(Context context, NavigationMenuEntry entry) {
        BottomNavigationTab tab = new BottomNavigationTab(context);
        tab.entry = entry;
        tab.selectedPaddingTop = dp(context, SELECTED_PADDING_TOP_DP);
        tab.unselectedPaddingTop = dp(context, UNSELECTED_PADDING_TOP_DP);

        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setGravity(Gravity.CENTER_HORIZONTAL);
        container.setPadding(0, tab.unselectedPaddingTop, 0, 0);
        ImageView icon = new ImageView(context);
        container.addView(icon, new LinearLayout.LayoutParams(dp(context, 24), dp(context, 24)));
        TextView label = new TextView(context);
        label.setGravity(Gravity.CENTER_HORIZONTAL);
        label.setSingleLine(true);
        container.addView(label, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        tab.addView(container, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        tab.container = container;
        tab.icon = icon;
        tab.label = label;

        if (entry instanceof IconizedMenuEntry) {
            tab.setIcon(((IconizedMenuEntry) entry).getIcon(context));
        }
        if (entry instanceof TextualMenuEntry) {
            TextualMenuEntry textual = (TextualMenuEntry) entry;
            tab.setLabel(textual.getTitle(context));
            tab.setBackgroundTextColor(textual.getTitleTextColor(context));
        }
        tab.setBackground(entry.getBackground(context));
        tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bar.selectTab(entry.getTag(), true, true);
            }
        });
        return tab;
    }

    private static int dp(Context context, int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }
}
