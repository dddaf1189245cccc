/*
 * An auto-complete field whose input type combines word capitalization with the visible-password
 * variation, and whose dropdown selections never overwrite the typed text.
 */
package de.rendavia.mticket.view.edittext;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import talnolor.Logger;

public class EosAutoCompleteTextView extends AppCompatAutoCompleteTextView {

    public EosAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS |
                InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
    }

    // leaves the typed text unchanged when a dropdown item is chosen
    @Override
    public final void replaceText(CharSequence text) {
        // super.replaceText is never called, which is what keeps the field's text unchanged.
        text.toString();

        int value = Logger.level;
    }

}
