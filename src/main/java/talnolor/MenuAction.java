/*
 * Base for menu actions: each action keeps its title, icon, priority and flags, adds itself once
 * to an Android Menu under an item id equal to its id, and runs execute when that item is
 * selected. After addToMenu an UpdateListener ties the action to its MenuItem, so later setEnabled
 * and setVisible calls reach the item; other setters only affect items added afterwards.
 */
package talnolor;

import android.view.Menu;
import android.view.MenuItem;

import java.util.List;

public abstract class MenuAction {
    /**
     * Priorities are passed as the menu order, and lower values sort first, so PRIORITY_HIGHEST is
     * 0.
     */
    public static final int PRIORITY_HIGH = 5;
    public static final int PRIORITY_HIGHEST = 0;
    public static final int PRIORITY_LOW = 15;
    public static final int PRIORITY_LOWEST = 20;
    public static final int PRIORITY_MEDIUM = 10;
    public int titleResId;
    public String title;
    public int priority;
    public int iconResId;
    public UpdateListener updateListener;
    public boolean enabled = true;
    public boolean showAsActionIfRoom = true;
    public boolean visible = true;
    public final int id;

    public MenuAction(int id) {
        this.id = id;
    }

    /**
     * Runs the first action whose item id equals the selected item's id and returns true; returns
     * false when nothing matches, as with an empty list.
     */
    public static boolean runSelectedAction(List<MenuAction> list, MenuItem menuItem) {
        for (MenuAction menuAction : list) {
            if (menuAction.getItemId() == menuItem.getItemId()) {
                menuAction.execute();
                return true;
            }
        }
        return false;
    }

    public MenuAction addToMenu(Menu menu) {
        // An item with this id already in the menu makes the call a no-op, so adding twice creates
        // no duplicate and keeps the old listener.
        if (menu.findItem(getItemId()) != null) {
            return this;
        }
        // A non-zero title resource wins over the string title, which getTitle turns from null
        // into an empty string.
        MenuItem add = getTitleResId() != 0 ? menu.add(0, getItemId(), getPriority(), getTitleResId()) : menu.add(0, getItemId(), getPriority(), getTitle());
        add.setIcon(getIconResId());
        add.setVisible(isVisible());
        // The values 1 and 0 match MenuItem.SHOW_AS_ACTION_IF_ROOM and SHOW_AS_ACTION_NEVER.
        add.setShowAsAction(getShowAsActionIfRoom() ? 1 : 0);
        add.setEnabled(isEnabled());
        // Replaces any earlier listener, so only the item from the latest add stays in sync.
        this.updateListener = new UpdateListener(this, add);
        return this;
    }

    public abstract void execute();

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Equality needs a MenuAction argument, then compares ids through hashCode.
        return (obj instanceof MenuAction) && hashCode() == obj.hashCode();
    }

    public int getIconResId() {
        return this.iconResId;
    }

    public int getItemId() {
        // The item id is the hashCode, which is the constructor's id, so two actions with the same
        // id share one menu item.
        return hashCode();
    }

    public int getPriority() {
        return this.priority;
    }
    public boolean getShowAsActionIfRoom() {
        return this.showAsActionIfRoom;
    }

    public String getTitle() {
        String str = this.title;
        return str != null ? str : "";
    }

    public int getTitleResId() {
        return this.titleResId;
    }

    public String getTooltipKey() {
        return null;
    }

    @Override
    public final int hashCode() {
        return this.id;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public boolean isVisible() {
        return this.visible;
    }

    /**
     * Pushes the new flag to the menu item right away once the action was added; before addToMenu
     * it is only stored.
     */
    public MenuAction setEnabled(boolean enabled) {
        this.enabled = enabled;
        UpdateListener updateListener = this.updateListener;
        if (updateListener != null) {
            updateListener.run();
        }
        return this;
    }

    public MenuAction setIconResId(int iconResId) {
        this.iconResId = iconResId;
        return this;
    }

    public MenuAction setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public MenuAction setShowAsActionIfRoom(boolean showAsActionIfRoom) {
        this.showAsActionIfRoom = showAsActionIfRoom;
        return this;
    }

    public MenuAction setTitle(String title) {
        this.title = title;
        return this;
    }

    public MenuAction setTitleResId(int titleResId) {
        this.titleResId = titleResId;
        return this;
    }

    public MenuAction setVisible(boolean visible) {
        this.visible = visible;
        UpdateListener updateListener = this.updateListener;
        if (updateListener != null) {
            updateListener.run();
        }
        return this;
    }

    /**
     * Carries the action's enabled and visible state over to the menu item it was added as.
     */
    public static final class UpdateListener implements Runnable {
        private final MenuAction action;
        private final MenuItem item;

        public UpdateListener(MenuAction action, MenuItem item) {
            this.action = action;
            this.item = item;
        }

        @Override
        public void run() {
            // Reads through the action's getters, so subclass overrides of isEnabled or isVisible
            // decide what the item shows.
            item.setEnabled(action.isEnabled());
            item.setVisible(action.isVisible());
        }
    }
}
