/*
 * Android ComponentCallbacks2 that keeps an ImageVectorCache in step with memory pressure and
 * configuration changes. Low-memory and trim signals empty the whole cache. A configuration change
 * removes only entries that are gone or affected, then records the new configuration as the
 * baseline for the next comparison.
 */
package talnolor;

import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Map;

public final class CacheTrimmingCallbacks implements ComponentCallbacks2 {
    public final Configuration configuration;
    public final ImageVectorCache cache;

    @Override
    @DeprecatedMember
    public final void onLowMemory() {
        this.cache.entries.clear();
    }

    public CacheTrimmingCallbacks(Configuration configuration, ImageVectorCache c) {
        this.configuration = configuration;
        this.cache = c;
    }

    @Override
    public final void onTrimMemory(int level) {
        // Every trim level clears the cache in full, whether the level is mild or severe.
        this.cache.entries.clear();
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        Configuration thisCfg = this.configuration;
        // Configuration.updateFrom returns a bit mask of the fields that differ from the stored
        // configuration, so entries can be tested against just those changes.
        int changedFields = thisCfg.updateFrom(newConfig);
        Map<ImageVectorCache.Key, WeakReference<ImageVectorCache.Entry>> cacheData = this.cache.entries;
        Iterator<Map.Entry<ImageVectorCache.Key, WeakReference<ImageVectorCache.Entry>>> entryIterator = cacheData.entrySet().iterator();
        // Drop entries that were collected or depend on a changed configuration
        while (entryIterator.hasNext()) {
            WeakReference<ImageVectorCache.Entry> weakRef = entryIterator.next().getValue();
            ImageVectorCache.Entry weakRefEntry = weakRef.get();
            // An entry is kept only if its referent is still reachable and needNewResources
            // reports that its configFlags do not depend on any changed field. Cleared weak
            // references are pruned here as a side effect.
            if (weakRefEntry != null && !Configuration.needNewResources(changedFields, weakRefEntry.configFlags)) {
                continue;
            }
            entryIterator.remove();
        }
        // The stored configuration becomes an exact copy of newConfig, so the next change is
        // diffed against this one.
        thisCfg.setTo(newConfig);
    }
}
