/*
 * Marker interface that adds nothing to Android's Menu contract.
 */
package talnolor;

import android.view.Menu;

public interface ActionMenu extends Menu {
}
