/*
 * View property that reads and writes a CharSequence through TextStyleUtils.FrameworkAccess, and
 * passes its API bounds unchanged to the superclass.
 */
package talnolor;

import android.text.TextUtils;
import android.view.View;

public final class TextViewTagAdapter extends TextStyleUtils.ViewProperty {
    @Override
    public final Object readValue(View view) {
        return TextStyleUtils.FrameworkAccess.read(view);
    }

    @Override
    public final void writeValue(View view, Object obj) {
        TextStyleUtils.FrameworkAccess.write(view, (CharSequence) obj);
    }

    @Override
    public final boolean valuesDiffer(Object obj, Object obj2) {
        // TextUtils.equals treats two nulls as equal and compares character by character, so a
        // String and another CharSequence with the same text do not differ.
        return !TextUtils.equals((CharSequence) obj, (CharSequence) obj2);
    }

    public TextViewTagAdapter(int beforeApi, Class cls, int afterApi, int apiLimit) {
        super(beforeApi, cls, afterApi, apiLimit);
    }
}
