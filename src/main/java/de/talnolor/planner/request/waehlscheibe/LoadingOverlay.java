/*
 * A full-size loading overlay that inflates haf_overlay_loading into itself on construction and
 * lets callers replace the message in its overlay_loading_text view.
 */
package de.talnolor.planner.request.waehlscheibe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.talnolor.android.R;

public class LoadingOverlay extends FrameLayout {

    public LoadingOverlay(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater.from(getContext()).inflate(R.layout.haf_overlay_loading, this, true);
    }

    public void setText(@NonNull String text) {
        TextView textView = findViewById(de.talnolor.common.R.id.overlay_loading_text);
        // Does nothing if the inflated layout has no view with that id.
        if (textView != null) textView.setText(text);
    }
}
