/*
 * Callable that hands back an AssetFileDescriptor fixed at construction.
 */
package talnolor;

import android.content.res.AssetFileDescriptor;

import java.util.concurrent.Callable;

public final class AssetFileDescriptorCallable implements Callable {
    public final AssetFileDescriptor descriptor;

    public AssetFileDescriptorCallable(AssetFileDescriptor assetFileDescriptor) {
        this.descriptor = assetFileDescriptor;
    }

    @Override
    public final Object call() {
        // Every call returns the same descriptor instance, with no copy and no new open.
        return this.descriptor;
    }
}
