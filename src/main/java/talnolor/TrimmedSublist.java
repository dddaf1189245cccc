package talnolor;

import java.util.ArrayList;

/**
 * Returns the list without a blank leading entry and without a blank trailing entry.
 */
public final class TrimmedSublist implements NoArgFunction {

    public final ArrayList items;

    public TrimmedSublist(ArrayList arrayList) {
        this.items = arrayList;
    }

    // Drops an empty first entry (if more than one) and an empty last entry.
    @Override
    public final Object invoke() {
        ArrayList arrayList = this.items;
        if (arrayList.isEmpty()) {
            return EmptyList.INSTANCE;
        }
        // ["", "a", ""] gives ["a"]; a single [""] gives [] since only its end is cut; the result
        // is a view of the list.
        return arrayList.subList((((CharSequence) CollectionHelpers.first(arrayList)).length() == 0 && arrayList.size() > 1) ? 1 : 0, (((CharSequence) CollectionHelpers.last(arrayList)).length() == 0 ? ArrayUtils2.lastIndex(arrayList) : 1 + ArrayUtils2.lastIndex(arrayList)));
    }
}
