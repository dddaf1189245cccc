/*
 * Builds the groups of MoreScreenItem values shown in the more screen from the layout declared
 * through a MoreScreenBuilder. buildMoreScreenItems lets MoreScreenConfigKt.moreScreen fill a
 * fresh builder and then copies each group and entry. firstNonZero lets an entry without its own
 * title or icon take the one from its action.
 */
package de.talnolor.app.menu;

import de.talnolor.data.more.MoreScreenGroup;
import de.talnolor.data.more.MoreScreenItem;

import haf.IterableUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Helper class to assemble the items shown in the more screen.
 */
public final class MoreScreenBuilderKt {
    /**
     * @return the value if it is non zero, otherwise the fallback, or 0 if there is none
     */
    public static final int firstNonZero(int value, Integer fallback) {
        // Example: (3, 7) gives 3, (0, 7) gives 7 and (0, null) gives 0, so zero comes back only
        // when neither value is set.
        Integer result = null;
        if (value != 0) {
            result = value;
        }
        return (result != null) ? result : (fallback != null) ? fallback : 0;
    }

    public static final List<MoreScreenGroup> buildMoreScreenItems() {
        MoreScreenBuilder builder = new MoreScreenBuilder();
        MoreScreenConfigKt.moreScreen(builder);
        List<MoreScreenGroupBuilder> groups = builder.getGroups();

        List<MoreScreenGroup> result = new ArrayList<>(IterableUtils.collectionSizeOrDefault(groups, 10));
        for (MoreScreenGroupBuilder group : groups) {
            int title = group.getTitle();
            List<MoreScreenItemBuilder> items = group.getEntries();
            List<MoreScreenItem> newItemList = new ArrayList<>(IterableUtils.collectionSizeOrDefault(items, 10));
            for (MoreScreenItemBuilder item : items) {
                // A zero title or icon on the entry falls back to its action's value; with no
                // action the fallback is null and the field stays 0.
                newItemList.add(new MoreScreenItem(
                        item.getAction(),
                        firstNonZero(item.getTitle(), item.getAction() != null ? item.getAction().getTitle() : null),
                        item.getDescription(),
                        firstNonZero(item.getIcon(), item.getAction() != null ? item.getAction().getIcon() : null),
                        item.getAppId()
                ));
            }
            result.add(new MoreScreenGroup(title, newItemList));
        }
        return result;
    }

}
