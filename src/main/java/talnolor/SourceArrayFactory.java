/*
 * Each invoke allocates a new all-null ViewState2 array with one slot per source flow. Of the
 * sources, only the array length is used.
 */
package talnolor;

import de.talnolor.model.TripSearchResult;

public final class SourceArrayFactory implements NoArgFunction<ViewState2<? extends TripSearchResult>[]> {
    public final SourceFlow[] sources;

    public SourceArrayFactory(SourceFlow[] flowArr) {
        this.sources = flowArr;
    }

    @Override
    public final ViewState2<? extends TripSearchResult>[] invoke() {
        return new ViewState2[this.sources.length];
    }
}
