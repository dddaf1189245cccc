/*
 * Shows a list of navigation shortcuts on the home screen. The constructor runs the
 * homeModuleShortcuts menu configuration into a NavigationMenuBuilder and turns each action entry
 * into a ShortcutItem with its tag, resolved title and icon. It then binds the list to an adapter
 * and a click listener over that shared list. A click passes the item's tag to navigationHandler,
 * which must be assigned before the first click.
 */
package de.talnolor.home.view;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import de.talnolor.android.R;
import de.talnolor.app.menu.MainNavigationHandler;
import de.talnolor.app.menu.MenuConfigKt;
import de.talnolor.app.menu.NavigationMenuBuilder;
import de.talnolor.ui.view.CustomListView;
import de.talnolor.utils.ViewUtils;

import talnolor.MessagesAdapter;
import haf.IconLoader;

import java.util.ArrayList;

public class HomeModuleShortcutsView extends HomeModuleView {

    /**
     * Filled in the constructor; adapter and click positions index directly into it.
     */
    public final ArrayList<ShortcutItem> shortcuts = new ArrayList<>();
    public MainNavigationHandler navigationHandler;

    public HomeModuleShortcutsView(FragmentActivity context) {
        super(context, null, 0);

        shortcuts.clear();

        NavigationMenuBuilder navigationMenuBuilder = new NavigationMenuBuilder();
        MenuConfigKt.homeModuleShortcuts(navigationMenuBuilder);

        // Only ActionBuilder entries become shortcuts. A menu with three actions and one other
        // kind of entry gives three shortcuts.
        for (Object entry : navigationMenuBuilder.getItems()) {
            NavigationMenuBuilder.BaseEntryBuilder item = (NavigationMenuBuilder.BaseEntryBuilder) entry;
            if (item instanceof NavigationMenuBuilder.ActionBuilder) {
                shortcuts.add(new ShortcutItem(
                        item.getTag(),
                        getContext().getString(((NavigationMenuBuilder.ActionBuilder) item).getTitle()),
                        IconLoader.INSTANCE.getDrawable(getContext(), ((NavigationMenuBuilder.ActionBuilder) item).getIcon())
                ));
            }
        }

        // Children of this view may draw outside its bounds.
        setClipChildren(false);
        // The layout is inflated after the shortcuts are collected, so the full list is in place
        // when the adapter is set.
        setLayout(R.layout.haf_view_home_module_shortcuts);
        CustomListView list = findViewById(R.id.home_module_shortcuts_list);
        list.setOnItemClickListener(new ShortcutClickListener());
        list.setAdapter(new ShortcutsAdapter());
    }

    @Override
    public final int getLayoutMode() {
        return 0;
    }

    public static final class ShortcutItem {
        public final String tag;
        public final CharSequence title;
        public final Drawable icon;

        public ShortcutItem(String tag, String title, Drawable icon) {
            this.tag = tag;
            this.title = title;
            this.icon = icon;
        }
    }

    public final class ShortcutsAdapter extends MessagesAdapter {
        @Override
        public final int getItemCount() {
            return shortcuts.size();
        }

        @Override
        public final View createEmptyView(ViewGroup parent) {
            throw new IllegalArgumentException("HomeModuleShortcutsView seems to be missing configuration! See MenuConfig.kt");
        }

        @Override
        public final View createItemView(ViewGroup list, int position) {
            // Each call inflates a new item view and fills its title and icon from the
            // ShortcutItem at the same position.
            ShortcutItem item = shortcuts.get(position);
            LayoutInflater inflater = LayoutInflater.from(getContext());
            View itemView = inflater.inflate(R.layout.haf_view_home_module_shortcuts_item, list, false);
            TextView title = itemView.findViewById(R.id.home_module_shortcuts_item_title);
            ViewUtils.setText(title, item.title);
            ImageView icon = itemView.findViewById(R.id.home_module_shortcuts_item_icon);
            ViewUtils.setImageDrawable(icon, item.icon);
            return itemView;
        }
    }

    public final class ShortcutClickListener implements CustomListView.OnItemClickListener {
        @Override
        public final void onItemClick(int position, View view) {
            // navigationHandler is public and not assigned in this class, so a click before the
            // owner sets it throws.
            if (navigationHandler == null) {
                throw new RuntimeException("navigationHandler was null! Did you call init()?");
            } else {
                // The tag stored from the menu entry selects the navigation target.
                navigationHandler.performNavigation(getContext(), shortcuts.get(position).tag);
            }
        }
    }
}
