/*
 * No-argument callback whose type code picks one of two jobs: 0 inflates the simple flyout header,
 * sets the map list title in title style and returns the view; any other code flips the Boolean
 * value held by the target and returns ghi.a.
 */
package talnolor;

import android.view.View;
import android.widget.TextView;

import de.talnolor.android.R;

public final class MapListFlyoutFactory implements r36 {
    public final int type;
    public final Object target;

    public MapListFlyoutFactory(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                final androidx.fragment.app.g requireActivity = (androidx.fragment.app.g) this.target;
                View inflate = View.inflate(requireActivity, R.layout.haf_flyout_simple_header, null);
                TextView textView = (TextView) inflate.findViewById(R.id.text_title);
                textView.setText(R.string.haf_title_map_list_flyout);
                TextStyleUtils.applyTitleStyle(textView, true);
                return inflate;
            default:
                amb mutableState = (amb) this.target;
                // The stored value must be a non-null Boolean, or unboxing throws.
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                return ghi.a;
        }
    }
}
