/*
 * Pairs a category with a growing list of TagInterface items and is a TagInterface itself, so one
 * list can contain another.
 */
package talnolor;

import java.util.ArrayList;
import java.util.List;

public final class CategoryItemList implements TagInterface {
    private Category category;

    private List<TagInterface> items;

    public CategoryItemList(Category category) {
        // Chaining to the no-argument constructor makes sure items is never null.
        this();
        this.category = category;
    }

    public CategoryItemList() {
        this.items = new ArrayList<>();
    }

    public final Category getCategory() {
        return this.category;
    }

    public final List<TagInterface> getItems() {
        return this.items;
    }

    public final void addItems(List<TagInterface> list) {
        this.items.addAll(list);
    }
}
