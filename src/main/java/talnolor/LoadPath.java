/*
 * Tries a fixed, non-empty list of decode paths in order and returns the first resource that one
 * of them produces. Failures from each path are collected in a list borrowed from a recycling
 * pool. If no path yields a resource, all collected failures are thrown together in one
 * LoadFailedException, whose message names the data, resource and transcode types.
 */
package talnolor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class LoadPath<Data, ResourceType, Transcode> {
    public final ObjectPools.RecyclingPool pool;
    public final List<? extends ResourceDecodePath<Data, ResourceType, Transcode>> decoders;
    public final String failureMessage;

    public LoadPath(Class cls, Class cls2, Class cls3, List list, ObjectPools.RecyclingPool factoryPool) {
        this.pool = factoryPool;
        // An empty decoder list is rejected at construction, so decode always tries at least one
        // path.
        if (list.isEmpty()) {
            throw new IllegalArgumentException("Must not be empty.");
        }
        this.decoders = list;
        this.failureMessage = "Failed LoadPath{" + cls.getSimpleName() + "->" + cls2.getSimpleName() + "->" + cls3.getSimpleName() + "}";
    }

    public final DecodedResource decode(int i, int i2, com.bumptech.glide.load.data.a data, DecodeHooks.Callback callback, Options options) throws LoadFailedException {
        ObjectPools.RecyclingPool pool = this.pool;
        // The borrowed list goes back to the pool in finally, so it must not escape this method;
        // the thrown exception gets its own copy.
        List list = (List) pool.acquire();
        try {
            List<? extends ResourceDecodePath<Data, ResourceType, Transcode>> list2 = this.decoders;
            int size = list2.size();
            DecodedResource resource = null;
            for (int i3 = 0; i3 < size; i3++) {
                try {
                    // A path that returns null without throwing adds nothing to the failures. For
                    // example, if the first path throws, the second returns null and the third
                    // succeeds, the third's result is returned and the first's error is dropped.
                    resource = list2.get(i3).decode(i, i2, data, callback, options);
                } catch (LoadFailedException e) {
                    list.add(e);
                }
                if (resource != null) {
                    break;
                }
            }
            if (resource != null) {
                return resource;
            }
            throw new LoadFailedException(this.failureMessage, new ArrayList(list));
        } finally {
            pool.release(list);
        }
    }

    public final String toString() {
        return "LoadPath{decodePaths=" + Arrays.toString(this.decoders.toArray()) + "}";
    }
}
