/*
 * Holds a raw list named uris together with a MediaQueryHelper, a ByteArrayPool2 and a
 * ContentResolver. The constructor takes the list first and only stores the four references.
 */
package talnolor;

import android.content.ContentResolver;

import java.util.ArrayList;

public final class MediaScanRequest {
    public final MediaQueryHelper queryHelper;
    public final ByteArrayPool2 fileSource;
    public final ContentResolver resolver;
    public final ArrayList uris;

    public MediaScanRequest(
            ArrayList uris,
            MediaQueryHelper queryHelper,
            ByteArrayPool2 fileSource,
            ContentResolver resolver
    ) {
        this.queryHelper = queryHelper;
        this.fileSource = fileSource;
        this.resolver = resolver;
        this.uris = uris;
    }
}
