/*
 * Describes a scrollable layout's items and sizes. Implementers must supply the items, item count,
 * total size and viewport size; span, paddings and main-axis offset default to 0, and orientation
 * defaults to vertical.
 */
package talnolor;

import androidx.compose.foundation.gestures.Orientation;
import java.util.List;

public interface ScrollableLayoutInfo {
    default long getSpan() {
        return 0L;
    }

    default int getStartPadding() {
        return 0;
    }

    default int getEndPadding() {
        return 0;
    }

    List<IndexedItem2> getItems();

    default int getMainAxisOffset() {
        return 0;
    }

    int getItemCount();

    default Orientation getOrientation() {
        return Orientation.Vertical;
    }

    int getTotalSize();

    int getViewportSize();
}
