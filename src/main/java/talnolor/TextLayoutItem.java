/*
 * List entry that carries a text and always reports the station table text layout as its layout
 * id.
 */
package talnolor;

import de.talnolor.android.R;

public final class TextLayoutItem implements ListEntry {
    public final CharSequence text;

    @Override
    public int getLayoutId() {
        return R.layout.haf_view_stationtable_text;
    }

    public TextLayoutItem(CharSequence text) {
        this.text = text;
    }
}
