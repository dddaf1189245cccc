/*
 * A selection field whose items can be narrowed by an integer filter and which publishes a number
 * to other filter listeners. loadItems records the semester type id of each choice under its key,
 * skipping ids of 0. When the selection changes, notifyFilterListeners looks up the selected key
 * and passes the stored number, or 0, to each registered listener. Acting as a listener itself,
 * accept stores a new filter and clears cachedItems. getItems then keeps only the choices whose id
 * equals that filter.
 */
package talnolor;

import android.view.LayoutInflater;

import de.tickeos.mobile.android.R;

import eos.uptrade.ui_components.EosUiListItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

public final class ListFilterController extends SelectionFieldEditor implements ValueCallbackSource, ValueCallback2 {

    public final HashMap<String, Integer> entryCounts = new HashMap<>();

    public final CopyOnWriteArraySet<ValueCallback2> filterListeners = new CopyOnWriteArraySet<>();
    /**
     * Any value at or below zero leaves getItems unfiltered.
     */
    public int selectedFilter = 0; // Default: no filter

    public ListFilterController(LayoutFieldPresenter layoutFieldPresenter) {
        super(layoutFieldPresenter, "");
    }

    public void setSelectedItem(Choice choice) {
        super.setSelectedItem(choice);
        if (choice != null) {
            notifyFilterListeners();
        }
    }

    public final void notifyFilterListeners() {
        // Only blocks whose definition is a FilterableDefinition notify. selectedItem must be
        // non-null here, and both callers check that first.
        if (block.definition instanceof FilterableDefinition) {
            String compositeKey = selectedItem.getKey();
            Integer num = this.entryCounts.get(compositeKey);
            // Keys missing from entryCounts, such as choices whose id was 0, send 0.
            if (num == null) {
                num = 0;
            }
            Iterator<ValueCallback2> it = this.filterListeners.iterator();
            while (it.hasNext()) {
                it.next().accept(num.intValue());
            }
        }
    }

    public void accept(int filter) {
        if (filter != this.selectedFilter) {
            this.selectedFilter = filter;
            // cachedItems is cleared only when the value actually differs, so repeating the
            // current filter keeps the cache.
            this.cachedItems = null;
        }
    }

    public boolean matches(ValueCallback2 valueCallback2) {
        // Registers a listener unless it is null or this controller itself. Adding itself would
        // make notifyFilterListeners call its own accept. The method returns false for those cases
        // and for a listener already in the set.
        return valueCallback2 != null && !valueCallback2.equals(this) && this.filterListeners.add(valueCallback2);
    }

    public void onValueSet(String str) {
        super.onValueSet(str);
        if (this.selectedItem != null) {
            notifyFilterListeners();
        }
    }

    public ListItemViewWrapper onCreateItemView(LayoutInflater layoutInflater, FieldModel fieldModel) {
        // Each item view is a list item in the icon-label style, with an id card icon on the left.
        EosUiListItem eosUiListItem = new EosUiListItem(getContext(), null, R.attr.eosUiListItemIconLabelStyle);
        ListItemViewWrapper listItemViewWrapper = new ListItemViewWrapper(eosUiListItem);
        listItemViewWrapper.setLeftIconDrawable(getContext().getResources().getDrawable(R.drawable.eos_ui_ic_idcard));
        return listItemViewWrapper;
    }

    public ArrayList loadItems() {
        ArrayList loadItems = super.loadItems();
        Iterator it = loadItems.iterator();
        while (it.hasNext()) {
            Choice choice = (Choice) it.next();
            if (choice.getSemesterTypeId() != 0) {
                this.entryCounts.put(choice.getKey(), choice.getSemesterTypeId());
            }
        }
        return loadItems;
    }

    public List<Choice> getItems() {
        List<Choice> items = super.getItems();
        if (this.selectedFilter <= 0) {
            return items;
        }
        ArrayList<Choice> arrayList = new ArrayList<>(items.size());
        for (Choice next : items) {
            // Example: with selectedFilter 2, choices with ids 0, 2, 3 and 2 reduce to the two
            // choices with id 2.
            if (next.getSemesterTypeId() == this.selectedFilter) {
                arrayList.add(next);
            }
        }
        return arrayList;
    }
}
