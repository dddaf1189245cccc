/*
 * Read-only description of a track's layout, giving its grid size, orientation, padding, stroke
 * width, sections, flags, index and a timestamp.
 */
package talnolor;

import java.util.List;

public interface TrackInfo {
    int getColumnCount();

    int getFlags();

    int getIndex();

    List<TrackSection> getItems();

    Orientation getOrientation();

    int getPadding();

    int getRowCount();

    int getStrokeWidth();

    long getTimestamp();
}
