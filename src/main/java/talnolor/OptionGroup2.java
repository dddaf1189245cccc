/*
 * Gson-mapped group of option items with a name, plus transient display state. getItems normalises
 * the list once: a missing list becomes an immutable empty list, otherwise items matched by
 * ItemRemovalPredicate are removed in place, and setItems marks a list as already normalised.
 * Display text comes from resolveText once it has run, else falls back to the raw name.
 */
package talnolor;

import android.content.res.Resources;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class OptionGroup2 {
    public transient CharSequence displayText;
    @SerializedName("name")
    private String header;
    public transient boolean initialized;
    @SerializedName("items")
    private List<OptionItem> items;

    public OptionGroup2() {
        this.initialized = false;
        this.items = new ArrayList();
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof OptionGroup2)) {
            return false;
        }
        OptionGroup2 optionGroup = (OptionGroup2) obj;
        // Compares the raw list rather than getItems, so two groups can differ only because one of
        // them has already been normalised.
        if (!Objects.equals(this.header, optionGroup.header) || !Objects.equals(this.items, optionGroup.items)) {
            return false;
        }
        return true;
    }

    public final List<OptionItem> getItems() {
        List<OptionItem> list = this.items;
        // Runs once per instance; toString calls getItems too, so printing an unnormalised group
        // changes its list.
        if (!this.initialized) {
            if (list == null) {
                // Collections.emptyList is immutable, so callers must not add to the list returned
                // in this case.
                list = Collections.emptyList();
                this.items = list;
            } else {
                list.removeIf(new ItemRemovalPredicate());
            }
            this.initialized = true;
        }
        return list;
    }

    public final CharSequence getDisplayText() {
        CharSequence charSequence = this.displayText;
        if (charSequence != null) {
            return charSequence;
        }
        // Can be null when no display text was resolved and no name was set.
        return this.header;
    }

    public final String getHeader() {
        return this.header;
    }

    public final void resolveText(Resources resources) {
        this.displayText = ResourceUtil.getText(resources, this.header);
    }

    public final void setItems(ArrayList arrayList) {
        this.items = arrayList;
        this.initialized = true;
    }

    @Override
    public final int hashCode() {
        int i;
        String str = this.header;
        int i2 = 0;
        if (str != null) {
            i = str.hashCode();
        } else {
            i = 0;
        }
        // Null fields count as 0; for example a null header with an empty ArrayList hashes to 0 *
        // 31 + 1 = 1.
        int i3 = 31 * i;
        List<OptionItem> list = this.items;
        if (list != null) {
            i2 = list.hashCode();
        }
        return i3 + i2;
    }

    @Override
    public final String toString() {
        return "OptionGroup{header=" + this.header + " items=" + getItems() + "}";
    }
}
