/*
 * Tag adapter that reads and writes a view's text through a shared text tag helper and compares
 * values by content with TextUtils.equals.
 */
package talnolor;

import android.text.TextUtils;
import android.view.View;

public final class TextTagAdapter extends TextStyleUtils.TagAdapter {

    public TextTagAdapter(int tagKey, Class valueType, int changeType, int minSdk) {
        super(tagKey, valueType, changeType, minSdk);
    }

    @Override
    public final Object getValue(View view) {
        // The value is read fresh from the view through the shared helper each time.
        return TextStyleUtils.textTagHelper.getText(view);
    }

    @Override
    public final boolean isValueEqual(Object oldValue, Object newValue) {
        // True when the texts differ; content is compared and two nulls are equal.
        return !TextUtils.equals((CharSequence) oldValue, (CharSequence) newValue);
    }

    @Override
    public final void setValue(View view, Object value) {
        // The value is cast to CharSequence, so a value that is not text fails with
        // ClassCastException.
        TextStyleUtils.textTagHelper.setText(view, (CharSequence) value);
    }
}
