package talnolor;

import android.view.View;

/**
 * Callback receiving a view and a float array of offsets.
 */
public interface ViewOffsetCallback {
    void onOffsets(View view, float[] offsets);
}
