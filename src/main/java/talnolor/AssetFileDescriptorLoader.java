/*
 * Opens a content Uri read-only as an AssetFileDescriptor for ContentUriLoader and reports that
 * type as its result class. The same loader closes the descriptor again through closeResource.
 */
package talnolor;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;

public final class AssetFileDescriptorLoader extends ContentUriLoader {
    @Override
    public final void closeResource(Object resource) throws IOException {
        ((AssetFileDescriptor) resource).close();
    }

    @Override
    public final Class<AssetFileDescriptor> getResultClass() {
        return AssetFileDescriptor.class;
    }

    public AssetFileDescriptorLoader(ContentResolver contentResolver, Uri uri) {
        super(contentResolver, uri);
    }

    @Override
    public final Object openResource(ContentResolver contentResolver, Uri uri) throws FileNotFoundException {
        // The resolver can return null instead of throwing. That case becomes a
        // FileNotFoundException naming the Uri, so callers never receive a null descriptor.
        AssetFileDescriptor openAssetFileDescriptor = contentResolver.openAssetFileDescriptor(uri, "r");
        if (openAssetFileDescriptor != null) {
            return openAssetFileDescriptor;
        }
        throw new FileNotFoundException("FileDescriptor is null for: " + uri);
    }
}
