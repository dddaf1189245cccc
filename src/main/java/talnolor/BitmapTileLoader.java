package talnolor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.Locale;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public abstract class BitmapTileLoader {
    public final Context context;
    public final String name;
    public final int tileSize;
    public final int zoomLevel;
    public final int tileOverlap;
    public final String fileExtension;

    public TileConfig config;

    public final ReentrantReadWriteLock lock;

    public BitmapTileLoader(Context context, String name, int tileSize, int zoomLevel, int tileOverlap) {
        lock = new ReentrantReadWriteLock();

        // A fixed German locale keeps the uppercase name, and with it the tile paths, the same on
        // every device locale.
        this.name = name.toUpperCase(Locale.GERMAN);
        this.context = context;
        this.tileSize = tileSize;
        this.zoomLevel = zoomLevel;
        this.tileOverlap = tileOverlap;
        fileExtension = ".png";
    }

    /**
     * Scale factor for decoded tiles.
     *
     * @return factor by which the tile is scaled, 1 by default
     */
    public float getScale() {
        return 1.0f;
    }

    /**
     * Decodes a tile bitmap from the given stream.
     *
     * @return drawable, or null if the stream can not be decoded
     */
    public final StatefulBitmapDrawable decodeStream(ByteArrayInputStream bais) {
        try {
            // The mark limit covers all remaining data, so reset() stays valid however many
            // bytes reading the header consumes.
            final int bufferLength = 8192;
            BufferedInputStream bufferedStream = new BufferedInputStream(bais, bufferLength);

            StatefulBitmapDrawable drawable;
            Bitmap bm;

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            // With no config, tiles are sampled against a target of 256 px.
            int desiredSize = config != null ? config.params.sizes.tileSize : 256;

            if (desiredSize > 0) {
                BitmapFactory.Options sizeOptions = new BitmapFactory.Options();
                sizeOptions.inJustDecodeBounds = true;

                // Only the bounds are read here, so the stream is reset afterwards
                bufferedStream.mark(Math.max(bufferLength, bufferedStream.available()));
                BitmapFactory.decodeStream(bufferedStream, null, sizeOptions);
                bufferedStream.reset();

                int srcWidth = sizeOptions.outWidth;
                int srcHeight = sizeOptions.outHeight;

                // The sample size is the smaller of the two axis ratios, and at least 1. For
                // example, 1024x512 against 256 gives min(4, 2) = 2.
                options.inSampleSize = Math.max(
                        1, Math.min(srcWidth / desiredSize, srcHeight / desiredSize));
            }

            if (config != null) {
                // The configurator runs last, so it can override the sample size and pixel format.
                config.optionsConfigurator.apply(options);
            }

            // A null bitmap means the data could not be decoded, and the method returns null.
            bm = BitmapFactory.decodeStream(bufferedStream, null, options);

            if (bm != null) {
                drawable = new StatefulBitmapDrawable(context.getResources(), bm);
            } else {
                return null;
            }

            return drawable;
        } catch (Exception e) {
            e.getMessage();
            System.gc();
        }
        return null;
    }

    /**
     * Decodes a tile bitmap from the given file. Files that can not be decoded are deleted.
     *
     * @return drawable, or null if the file can not be decoded
     */
    public final StatefulBitmapDrawable decodeFile(String filePath) {
        StatefulBitmapDrawable drawable;
        try {
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inPreferredConfig = Bitmap.Config.ARGB_8888;
            int desiredSize = config != null ? config.params.sizes.tileSize : 256;

            if (desiredSize > 0) {
                BitmapFactory.Options sizeOptions = new BitmapFactory.Options();
                sizeOptions.inJustDecodeBounds = true;

                // Reads only the header to learn the image size; no pixels are allocated yet.
                BitmapFactory.decodeFile(filePath, sizeOptions);

                int srcWidth = sizeOptions.outWidth;
                int srcHeight = sizeOptions.outHeight;

                o.inSampleSize = Math.max(
                        1, Math.min(srcWidth / desiredSize, srcHeight / desiredSize));
            }

            if (config != null) {
                config.optionsConfigurator.apply(o);
            }

            Bitmap bm = BitmapFactory.decodeFile(filePath, o);

            if (bm != null) {
                drawable = new StatefulBitmapDrawable(context.getResources(), bm);
            } else {
                // Delete invalid file
                File f = new File(filePath);
                f.delete();
                return null;
            }
            return drawable;

        } catch (OutOfMemoryError e) {
            e.getMessage();
            System.gc();
        } catch (Throwable e) {}
        return null;
    }

    /**
     * Relative directory name for the layer.
     *
     * @return subdirectory, null by default
     */
    public String getSubdirectory() {
        return null;
    }

    /**
     * Returns a key which identifies a tile from this source.
     *
     * @param rect The requested tile.
     * @return A key which identifies the tile.
     */
    public abstract String buildTileKey(TileRequest rect);

    /**
     * Returns the name of this layer.
     *
     * @return Name of this layer
     */
    public String getName() {
        return name;
    }

    /**
     * @param rect The requested tile.
     * @return The relative path of the tile file.
     */
    public final String buildFilePath(TileRequest rect) {
        // Path layout is NAME/zoom/x/y.png, for example MAP/12/2200/1343.png.
        return getName()
                + File.separator
                + rect.zoom
                + File.separator
                + rect.tileX
                + File.separator
                + rect.tileY
                + fileExtension;
    }

    /**
     * Number of tiles that are overlapping each other.
     *
     * @return Size of the tile overlap.
     */
    public int getTileOverlap() {
        return tileOverlap;
    }
}
