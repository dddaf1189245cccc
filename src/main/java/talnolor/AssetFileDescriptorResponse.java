/*
 * Metadata result carrying an AssetFileDescriptor, set once at construction and held in a final
 * field.
 */
package talnolor;

import android.content.res.AssetFileDescriptor;

public final class AssetFileDescriptorResponse extends MetadataSource.Metadata {
    public final AssetFileDescriptor descriptor;

    public AssetFileDescriptorResponse(AssetFileDescriptor assetFileDescriptor) {
        this.descriptor = assetFileDescriptor;
    }
}
