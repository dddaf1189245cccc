/*
 * Holds a list of Segment arrays plus a mode. The mode is 0 when built from a given list and 1 for
 * the deprecated no-argument form.
 */
package talnolor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SegmentSet {
    public final List<Segment[]> segments;
    public final int mode;


    public SegmentSet(ArrayList arrayList) {
        mode = 0;
        segments = arrayList;
    }

    @Deprecated
    public SegmentSet() {
        mode = 1;
        // An immutable one-element list holding null; adding or removing elements throws
        // UnsupportedOperationException.
        segments = Collections.singletonList(null);
    }
}
