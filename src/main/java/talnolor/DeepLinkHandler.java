/*
 * Declares a named handler that reports whether it can handle a Uri and whether it is enabled.
 */
package talnolor;

import android.net.Uri;

public interface DeepLinkHandler {

    public String getName();

    public boolean canHandle(Uri uri);

    public boolean isEnabled();
}
