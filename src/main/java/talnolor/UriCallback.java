/*
 * A callback that receives one java.net.URI through onUri.
 */
package talnolor;

import java.net.URI;

public interface UriCallback {
    void onUri(URI uri);
}
