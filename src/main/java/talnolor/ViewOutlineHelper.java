package talnolor;

import android.graphics.Color;
import android.view.View;

public final class ViewOutlineHelper {
    /**
     * Sets the ambient outline shadow colour to transparent.
     */
    public static void setNoAmbientShadow(View view) {
        view.setOutlineAmbientShadowColor(Color.TRANSPARENT);
    }
}
