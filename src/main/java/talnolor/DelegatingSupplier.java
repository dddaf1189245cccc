/*
 * No-argument supplier whose result depends on the kind code fixed at construction.
 */
package talnolor;

import de.talnolor.model.GisData;

public final class DelegatingSupplier implements NoArgFunction {

    public final int kind;
    public final Object source;


    public DelegatingSupplier(final int kind, final Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // Kind 0 opens the callback with ":memory:", the SQLite name for a database held
                // only in memory.
                return ((DatabaseHelper.OpenCallback<?>)this.source).open(":memory:");
            default:
                // Other kinds return GisData.getPolylinesCopy for the source.
                return GisData.getPolylinesCopy((GisData) source);
        }
    }
}
