/*
 * Shows a short toast saying whether a simple product was found, using the fragment's activity as
 * context.
 */
package talnolor;

import android.content.Context;
import android.widget.Toast;

public final class SimpleProductToastListener implements BooleanCallback2 {
    public final SimpleProductFragment screen;

    public SimpleProductToastListener(SimpleProductFragment screen) {
        this.screen = screen;
    }

    @Override
    public final void onResult(boolean found) {
        Context context = this.screen.getActivity();
        // Duration 0 is Toast.LENGTH_SHORT; true gives "found", false gives "NOT found".
        Toast.makeText(context, "The simple product was " + (found ? "found" : "NOT found"), 0).show();
    }
}
