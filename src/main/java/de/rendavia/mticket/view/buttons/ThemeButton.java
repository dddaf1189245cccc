/*
 * Button that turns off all-caps text when the backend config says so.
 */
package de.rendavia.mticket.view.buttons;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import de.rendavia.mticket.backend.BackendConfig;

public class ThemeButton extends AppCompatButton {

    public ThemeButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyTheme(attrs);
    }

    public ThemeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTheme(attrs);
    }

    public ThemeButton(Context context) {
        super(context);
        applyTheme(null);
    }

    private void applyTheme(AttributeSet attrs) {
        // The config singleton is not consulted in the layout editor's preview.
        if (this.isInEditMode()) {
            return;
        }

        if (BackendConfig.getInstance().isAllCapsDisabled()) {
            setAllCaps(false);
        }
    }
}
