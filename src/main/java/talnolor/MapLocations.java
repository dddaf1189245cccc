/*
 * Holds a context with a list of product filters, both stored as given without checks.
 */
package talnolor;

import android.content.Context;

import java.util.List;

import de.talnolor.model.ProductFilter;

public final class MapLocations {
    public final Context context;
    public final List<ProductFilter> locations;

    public MapLocations(Context context, List<ProductFilter> list) {
        this.context = context;
        this.locations = list;
    }
}
