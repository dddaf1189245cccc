/*
 * Tile provider for when no map source is active: every tile request yields a white square bitmap
 * labelled "no provider" and "activated" on two lines. createLoaderRunnable hands out the loader
 * that renders this placeholder, and both zoom bounds are 0.
 */
package talnolor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;

public final class NoProviderTileProvider extends TileProvider {

    public final class NoProviderTileLoader extends TileProvider.TileLoader {
        public NoProviderTileLoader(Context context) {
            super(context);
        }

        @Override
        public final BitmapDrawable loadTile(TileRequest tileRequest) {
            int tileOverlap;
            // Tile edge comes from the source's tile size, or 256 with no source.
            BitmapTileLoader bitmapTileLoader = NoProviderTileProvider.this.tileSource;
            if (bitmapTileLoader != null) {
                tileOverlap = bitmapTileLoader.tileSize;
            } else {
                tileOverlap = 256;
            }
            // Square ARGB_8888 bitmap; drawColor(-1) fills it with opaque white, since -1 is the
            // packed colour with every channel at its maximum.
            Bitmap createBitmap = Bitmap.createBitmap(tileOverlap, tileOverlap, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(createBitmap);
            canvas.drawColor(-1);
            Paint paint = new Paint();
            paint.setTextSize(40.0f);
            // Text positions are fixed pixels, independent of tile size: with the default 256 edge
            // both lines fit, while on a smaller source tile text beyond the edge is cut off.
            canvas.drawText("no provider", 25.0f, 83.0f, paint);
            canvas.drawText("activated", 50.0f, 133.0f, paint);
            // Passing the context's resources gives the drawable the display's density.
            return new BitmapDrawable(this.context.getResources(), createBitmap);
        }
    }

    @Override
    public final Runnable createLoaderRunnable() {
        return new NoProviderTileLoader(this.context);
    }

    public NoProviderTileProvider(Context context, int i, TileTaskExecutor executor, BitmapTileLoader bitmapTileLoader) {
        super(context, i, executor, bitmapTileLoader);
    }

    @Override
    public final int getMaxZoomLevel() {
        return 0;
    }

    @Override
    public final int getMinZoomLevel() {
        return 0;
    }
}
