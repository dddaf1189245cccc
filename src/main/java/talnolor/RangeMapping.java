/*
 * Range with a SparseIntArray and flags; the constructor passes false to
 * ArgumentChecks.checkArgument unless 0 <= start <= end, so (3,3) passes while (5,2) and (-1,4) do
 * not.
 */
package talnolor;

import android.util.SparseIntArray;

public final class RangeMapping {
    public final int end;
    public final int flags;
    public final SparseIntArray map;
    public final int start;

    public RangeMapping(int start, int end, SparseIntArray map, int flags) {
        boolean z = true;
        if (start < 0 || end < start) {
            z = false;
        }
        ArgumentChecks.checkArgument(z);
        this.start = start;
        this.end = end;
        this.map = map;
        this.flags = flags;
    }
}
