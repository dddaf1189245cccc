/*
 * Immutable value holding an id, a title, a subtitle and an icon bitmap; every field is fixed at
 * construction and stored as given.
 */
package talnolor;

import android.graphics.Bitmap;

public final class BitmapEntry {
    public final long id;
    public final String titleNarrow;
    public final String subtitleNarrow;
    public final Bitmap iconBitmap;

    public BitmapEntry(long id, String titleNarrow, String subtitleNarrow, Bitmap iconBitmap) {
        this.id = id;
        this.titleNarrow = titleNarrow;
        this.subtitleNarrow = subtitleNarrow;
        this.iconBitmap = iconBitmap;
    }
}
