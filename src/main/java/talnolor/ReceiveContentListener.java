/*
 * Inserts received clip items into a TextView's editable text: the first usable item replaces the
 * current selection and each later item is appended after a newline, and then null is returned
 * because nothing is left over.
 */
package talnolor;

import android.content.ClipData;
import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import java.util.Objects;

public final class ReceiveContentListener implements ContentReceiver {
    @Override
    public final ReceivedContent onReceiveContent(View view, ReceivedContent payload) {
        if (Log.isLoggable("ReceiveContent", 3)) {
            Objects.toString(payload);
        }
        // Content whose source value is 2 is left alone and returned whole.
        if (payload.info.getSource() == 2) {
            return payload;
        }
        ReceivedContent.Info info = payload.info;
        ClipData data = info.getClip();
        int flags = info.getFlags();
        // The view must be a TextView holding Editable text, or these casts throw
        // ClassCastException.
        TextView textView = (TextView) view;
        Editable text = (Editable) textView.getText();
        Context context = textView.getContext();
        int i = 0;
        for (int i2 = 0; i2 < data.getItemCount(); i2++) {
            ClipData.Item itemAt = data.getItemAt(i2);
            CharSequence item;
            // With bit 0 of flags set, items are coerced to plain text and any spans are dropped;
            // otherwise styled text is kept.
            if ((flags & 1) != 0) {
                item = itemAt.coerceToText(context);
                if (item instanceof Spanned) {
                    item = item.toString();
                }
            } else {
                item = itemAt.coerceToStyledText(context);
            }
            // Null items are skipped and do not count as the first item.
            if (item != null) {
                if (i == 0) {
                    int selectionStart = Selection.getSelectionStart(text);
                    int selectionEnd = Selection.getSelectionEnd(text);
                    // Orders and clamps the selection, so start 7 and end 3 replace 3 to 7, and a
                    // missing selection of -1 inserts at 0.
                    int max = Math.max(0, Math.min(selectionStart, selectionEnd));
                    int max2 = Math.max(0, Math.max(selectionStart, selectionEnd));
                    Selection.setSelection(text, max2);
                    text.replace(max, max2, item);
                    i = 1;
                } else {
                    text.insert(Selection.getSelectionEnd(text), "\n");
                    text.insert(Selection.getSelectionEnd(text), item);
                }
            }
        }
        return null;
    }
}
