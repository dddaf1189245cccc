/*
 * Callback that sets the received text on the owner's TextView, and does nothing when that view is
 * null.
 */
package talnolor;

import android.widget.TextView;

public final class TextViewSetter implements UnaryFunction {
    public final TextViewHolder owner;

    public TextViewSetter(TextViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj) {
        CharSequence charSequence = (CharSequence) obj;
        // The view is looked up on every call, so the text reaches whatever view the owner holds
        // at that moment.
        TextView textView = (TextView) this.owner.textView.getValue();
        if (textView != null) {
            textView.setText(charSequence);
        }
        return Unit.INSTANCE;
    }
}
