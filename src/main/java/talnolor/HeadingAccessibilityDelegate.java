/*
 * Accessibility delegate that fills node info from the held TextView instead of the passed host
 * view, then calls s(true) on that info.
 */
package talnolor;

import android.view.View;
import android.widget.TextView;

public final class HeadingAccessibilityDelegate extends AccessibilityDelegateBase {
    public final TextView textView;

    public HeadingAccessibilityDelegate(TextView textView) {
        super();
        this.textView = textView;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, l4 info) {
        super.onInitializeAccessibilityNodeInfo(this.textView, info);
        info.s(true);
    }
}
