/*
 * Sets the icon of the quick-walk recenter button to the drawable for the holder's product; the
 * button is looked up in the holder's root view on every invoke().
 */
package talnolor;

import android.content.Context;

import com.google.android.material.button.MaterialButton;

import de.talnolor.android.R;
import de.talnolor.utils.ProductResourceProvider;

public final class RecenterButtonIconSetter implements NoArgFunction {
    public final ViewBinder2 holder;
    public final Context context;

    public RecenterButtonIconSetter(Context context, ViewBinder2 viewBinder2) {
        this.holder = viewBinder2;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        MaterialButton materialButton = (MaterialButton) this.holder.rootView.findViewById(R.id.quickwalk_recenter_button);
        // If the layout has no such button, nothing is set and invoke() returns null; otherwise
        // the button itself is returned.
        if (materialButton != null) {
            materialButton.setIcon(new ProductResourceProvider(this.context, this.holder.product).getDrawable());
        }
        return materialButton;
    }
}
