/*
 * Limits an EditText to at most maxInputLines lines by counting the newlines each edit would
 * leave. It does this with an InputFilter appended to the view's existing filters. maxInputLines
 * comes from a styled attribute, and the default of 0 turns the limit off.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import de.talnolor.common.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LimitLinesEditText extends AppCompatEditText {

    /**
     * Maximum number of lines; 0 or less disables the filter.
     */
    public int maxInputLines;

    public LimitLinesEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Existing filters are kept and the newline filter is added last.
        List<InputFilter> filters = new ArrayList<>(Arrays.asList(getFilters()));
        filters.add(new NewlineLimitFilter());
        setFilters(filters.toArray(new InputFilter[filters.size()]));

        if (null != attrs) {
            TypedArray a = context.getTheme().obtainStyledAttributes(
                    attrs,
                    R.styleable.LimitLinesEditText,
                    0, 0);

            if (null != a) {
                maxInputLines = a.getInteger(R.styleable.LimitLinesEditText_maxInputLines, 0);
            }
        }
    }

    @Override
    public void setMaxLines(int maxLines) {
        super.setMaxLines(maxLines);
    }

    public final class NewlineLimitFilter implements InputFilter {
        @Override
        public final CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                   int dstart, int dend) {
            if (maxInputLines > 0) {
                // Count the number of newlines in the replacement string:
                String sourceString = source.toString();
                int newLinesSource = 0;
                if (sourceString != null) {
                    for (int i = 0; i < sourceString.length(); i++) {
                        if (sourceString.charAt(i) == '\n') {
                            newLinesSource++;
                        }
                    }
                }

                // Count the number of newlines in the existing text:
                String destString = dest.toString();
                int newLinesRemaining = 0;
                if (destString != null) {
                    for (int i = 0; i < destString.length(); i++) {
                        if ((i < dstart || i >= dend) && destString.charAt(i) == '\n') {
                            newLinesRemaining++;
                        }
                    }
                }

                // Number of newlines from both strings:
                int totalNewLines = newLinesSource + newLinesRemaining;

                // Only the part of dest outside the replaced range is counted, so newlines
                // being replaced do not limit the replacement.
                if (totalNewLines > maxInputLines - 1) {
                    // If too many lines result, only take over the necessary amount
                    int maxInserts = (maxInputLines - 1) - newLinesRemaining;
                    // Worked example: limit 3, one kept newline in dest and source a\nb\nc from 0
                    // give maxInserts 1; the first newline brings it to 0 and the second to -1 at
                    // index 3, so a\nb is inserted.
                    String sourceCharSequence = source.toString();
                    for (int i = 0; i < sourceCharSequence.length(); i++) {
                        if (sourceCharSequence.charAt(i) == '\n') {
                            maxInserts--;
                        }
                        if (maxInserts < 0) {
                            // end moves to the first newline that would exceed the limit, dropping
                            // it and everything after.
                            end = i;
                            break;
                        }
                    }
                    return source.subSequence(start, end);
                } else {
                    // Otherwise it's okay to replace everything:
                    return null;
                }
            }
            // A null result keeps the source as typed.
            return null;
        }
    }
}
