/*
 * Static helper that creates an Android ContentInfo.Builder from a clip and its source value.
 */
package talnolor;

import android.content.ClipData;
import android.view.ContentInfo;

public final class ContentInfoBuilders {
    public static ContentInfo.Builder newContentInfoBuilder(ClipData clip, int source) {
        return new ContentInfo.Builder(clip, source);
    }
}
