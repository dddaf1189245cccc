/*
 * Captures a ReactEditText's text, text size, input type, hint, line limits and break strategy at
 * one moment, in final fields that never change after construction.
 */
package talnolor;

import android.text.SpannableStringBuilder;

import com.facebook.react.views.textinput.ReactEditText;

public final class TextFieldSnapshot {
    public final SpannableStringBuilder text;
    public final float textSize;
    public final int inputType;
    public final CharSequence hint;
    public final int minLines;
    public final int maxLines;
    public final int breakStrategy;

    public TextFieldSnapshot(ReactEditText reactEditText) {
        // The text is copied into a new SpannableStringBuilder, so later edits to the field do not
        // show up here. The hint is kept as the same reference.
        this.text = new SpannableStringBuilder(reactEditText.getText());
        this.textSize = reactEditText.getTextSize();
        this.inputType = reactEditText.getInputType();
        this.hint = reactEditText.getHint();
        this.minLines = reactEditText.getMinLines();
        this.maxLines = reactEditText.getMaxLines();
        this.breakStrategy = reactEditText.getBreakStrategy();
    }
}
