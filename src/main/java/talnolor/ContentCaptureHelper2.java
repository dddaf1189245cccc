/*
 * Marks a view for content capture by passing mode 1, the platform's YES value, to
 * View.setImportantForContentCapture.
 */
package talnolor;

import android.view.View;

public final class ContentCaptureHelper2 {
    public static void setImportantForContentCapture(final View view) {
        view.setImportantForContentCapture(1);
    }
}
