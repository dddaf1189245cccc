/*
 * Applies one selection state to every item in a list, calling the action with each item's id and
 * 1 for true or 0 for false.
 */
package talnolor;

import java.util.ArrayList;

public final class SelectionApplier implements Function1 {
    public final ArrayList items;
    public final Function2 action;

    public SelectionApplier(ArrayList items, Function2 action) {
        this.items = items;
        this.action = action;
    }

    @Override
    public final Object invoke(Object select) {
        // A null argument fails on unboxing, and every item must be a SelectableItem or the cast
        // fails.
        int selectionStatus = ((Boolean) select).booleanValue() ? 1 : 0;

        for (Object item : items) {
            action.invoke(((de.talnolor.model.SelectableItem) item).getId(), selectionStatus);
        }
        return Unit.INSTANCE;
    }
}
