/*
 * Base for asynchronous map tile loading. addTile records a TileRequest in pendingTiles and
 * submits a loader task to a fixed thread pool. Each TileLoader run keeps claiming pending
 * requests that are not yet in loadingTiles, loads them, removes them from both sets and then
 * tells the listener the result, until nothing is left to claim. Zoom limits come from the tile
 * source or, when there is none, from MainConfig settings; subclasses supply the loader runnable
 * and loadTile.
 */
package talnolor;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;

import de.talnolor.app.MainConfig;

import java.net.UnknownHostException;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class TileProvider {

    /**
     * Holds requests that are waiting or being loaded, in insertion order; every access is
     * synchronized on the set itself because LinkedHashSet is not thread-safe.
     */
    public final LinkedHashSet<TileRequest> pendingTiles;
    /**
     * Holds requests a loader has claimed; it is a concurrent queue because removals and clears
     * happen outside the pendingTiles lock.
     */
    public final ConcurrentLinkedQueue<TileRequest> loadingTiles;
    public final Context context;
    public final int threadCount;
    public final TileListener listener;


    /**
     * Rebuilt in addTile if it is null.
     */
    public ExecutorService executor;

    /**
     * May be null from the constructor; zoom limits, equals and hashCode then use fallbacks.
     */
    public BitmapTileLoader tileSource;


    public TileProvider(Context context, int numLoadingThreads, TileListener listener, BitmapTileLoader tileSource) {
        executor = Executors.newFixedThreadPool(numLoadingThreads, new LoaderThreadFactory());
        loadingTiles = new ConcurrentLinkedQueue<>();
        this.context = context;
        this.threadCount = numLoadingThreads;
        this.listener = listener;
        this.tileSource = tileSource;
        pendingTiles = new LinkedHashSet<>();
    }

    /**
     * Without a tile source, the limit is read from the config key with 22 as the default
     * argument; the minimum below uses 0.
     */
    public int getMaxZoomLevel() {
        return tileSource != null ? tileSource.maxZoomLevel
                : MainConfig.instance.isoParser.getInt("TILES_MAXIMUM_ZOOMLEVEL", 22);
    }

    public int getMinZoomLevel() {
        return tileSource != null ? tileSource.minZoomLevel : MainConfig.instance.isoParser.getInt("TILES_MINIMUM_ZOOMLEVEL", 0);
    }


    /**
     * Each call submits another loader task even when the request is already pending; extra tasks
     * find nothing to claim and end at once.
     */
    public final void addTile(TileRequest request) {
        synchronized (pendingTiles) {
            pendingTiles.add(request);
        }
        try {
            if (executor == null) {
                executor = Executors.newFixedThreadPool(threadCount, new LoaderThreadFactory());
            }
            // Submission is skipped once the pool has terminated, and exceptions from creating or
            // submitting the task are caught, so the request stays pending without a new task.
            if (!executor.isTerminated()) {
                executor.execute(createLoaderRunnable());
            }
        } catch (Exception e) {
            e.getClass().toString();
            e.getMessage();
        }
    }

    public abstract Runnable createLoaderRunnable();

    /**
     * Null is rejected here, although the constructor accepts a null source.
     */
    public void setTileSource(BitmapTileLoader tileSource) {
        if (tileSource == null) {
            throw new IllegalArgumentException("the tilesource can not be null");
        }
        this.tileSource = tileSource;
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof TileProvider)) {
            return false;
        }
        // Two providers are equal only if their classes share a simple name and their tile sources
        // are equal or both null.
        if (!getClass().getSimpleName().equals(o.getClass().getSimpleName())) {
            return false;
        }
        // A null tileSource, which the constructor allows, matches only another null tileSource.
        BitmapTileLoader other = ((TileProvider) o).tileSource;
        return tileSource == null ? other == null : tileSource.equals(other);
    }

    @Override
    public final int hashCode() {
        int hash = getClass().hashCode();
        // For example, a null source gives hash 0 * 17 plus the class hash, which is just the
        // class hash.
        return (tileSource == null ? 0 : tileSource.hashCode()) * 17 + hash;
    }

    /**
     * An inner class, so every loader shares the outer provider's sets and listener.
     */
    public abstract class TileLoader implements Runnable {
        public final Context context;


        public TileLoader(Context context) {
            this.context = context;
        }


        @Override
        public final void run() {
            nextTile:
            while (true) {
                TileRequest tile = null;
                synchronized (pendingTiles) {
                    // The scan keeps overwriting tile, so it ends with the last pending request
                    // that is not loading; with A, B, C pending and B loading, it picks C.
                    Iterator<TileRequest> it = pendingTiles.iterator();
                    // takes the last pending tile that is not being loaded yet
                    while (it.hasNext()) {
                        try {
                            TileRequest request = it.next();
                            if (!loadingTiles.contains(request)) {
                                tile = request;
                            }
                            continue;
                        } catch (ConcurrentModificationException ignored) {
                            // If the set changes mid-scan before a candidate is found, the scan
                            // restarts from the beginning; once a candidate exists, it is kept and
                            // the scan stops.
                            if (tile == null) {
                                it = pendingTiles.iterator(); // Try again to avoid exceptions.
                                continue;
                            }
                        }
                        break;
                    }
                    if (tile != null) {
                        // The tile is claimed inside the same lock that chose it, so another
                        // loader cannot pick the same request.
                        loadingTiles.add(tile);
                    }
                }
                // No unclaimed request is left, so this loader's task ends.
                if (tile == null) {
                    break;
                }
                BitmapDrawable drawable = null;

                try {
                    drawable = loadTile(tile);
                } catch (UnknownHostException exception) {
                    // An unknown host clears every pending and claimed request; the current tile
                    // then goes on with a null drawable and is reported as failed below.
                    Log.e("TileProviderModule", "Tile loader can't continue: " + exception.getMessage());
                    synchronized (pendingTiles) {
                        pendingTiles.clear();
                    }
                    loadingTiles.clear();

                } catch (Throwable throwable) {
                    // Any other failure also leaves drawable null, so the tile is reported through
                    // onTileFailed.
                    tile.toString();
                }

                TileRequest tile2 = tile;
                BitmapDrawable newdrawable = drawable;

                if (newdrawable != null) {
                    int drawableState = StatefulBitmapDrawable.DEFAULT_STATE;
                    if (newdrawable.isStateful()) {
                        for (int state : newdrawable.getState()) {
                            // a state of -1 is reported as loaded and as failed, after leaving both queues
                            if (state == -1) {
                                synchronized (pendingTiles) {
                                    pendingTiles.remove(tile2);
                                }
                                loadingTiles.remove(tile2);
                                listener.onTileLoaded(tile2, newdrawable);
                                listener.onTileFailed(tile2, TileProvider.this);
                                // Goes straight to the next scan, so the normal success path below
                                // is not run a second time for this tile.
                                continue nextTile;
                            }
                        }
                    }

                    // The tile leaves both sets before the listener is called, so a listener may
                    // queue the same request again through addTile.
                    synchronized (pendingTiles) {
                        pendingTiles.remove(tile2);
                    }
                    loadingTiles.remove(tile2);
                    listener.onTileLoaded(tile2, newdrawable);
                } else {

                    synchronized (pendingTiles) {
                        pendingTiles.remove(tile2);
                    }
                    loadingTiles.remove(tile2);
                    listener.onTileFailed(tile2, TileProvider.this);
                }
            }
        }

        public abstract BitmapDrawable loadTile(TileRequest tile) throws UnknownHostException;

    }
}
