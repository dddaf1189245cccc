/*
 * Copies a view's accessibility class name into a ViewStructure, so the structure reports the same
 * class name that accessibility services see.
 */
package talnolor;

import android.view.View;
import android.view.ViewStructure;

public final class ViewStructureHelper {
    /**
     * A single shared instance, which works because the class holds no state.
     */
    public static final ViewStructureHelper instance = new ViewStructureHelper();

    public final void applyClassName(ViewStructure viewStructure, View view) {
        CharSequence accessibilityClassName = view.getAccessibilityClassName();
        viewStructure.setClassName(accessibilityClassName.toString());
    }
}
