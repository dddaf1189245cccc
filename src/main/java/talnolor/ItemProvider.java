/*
 * A ConnectionListProvider that also exposes its child providers as a list.
 */
package talnolor;

import java.util.List;

public interface ItemProvider extends ConnectionListProvider {
    List<ConnectionListProvider> getItems();
}
