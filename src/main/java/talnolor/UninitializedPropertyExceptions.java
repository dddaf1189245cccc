/*
 * Static helper that creates a new platform InspectionCompanion.UninitializedPropertyMapException
 * and returns it without throwing.
 */
package talnolor;

import android.view.inspector.InspectionCompanion;

public final class UninitializedPropertyExceptions {
    public static InspectionCompanion.UninitializedPropertyMapException create() {
        return new InspectionCompanion.UninitializedPropertyMapException();
    }
}
