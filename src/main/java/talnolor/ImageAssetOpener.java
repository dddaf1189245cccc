/*
 * Opens a content URI as an asset file descriptor limited to image MIME types, passing the options
 * bundle and no cancellation signal; if the file cannot be opened, FileNotFoundException
 * propagates to the caller.
 */
package talnolor;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.Bundle;

import java.io.FileNotFoundException;

public final class ImageAssetOpener {
    public static AssetFileDescriptor openImageAsset(ContentResolver contentResolver, Uri uri, Bundle bundle) throws FileNotFoundException {
        return contentResolver.openTypedAssetFile(uri, "image/*", bundle, null);
    }
}
