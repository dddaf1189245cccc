/*
 * Decorates another text transformation with emoji processing. getTransformation first lets the
 * optional delegate transform the text. Then, when c() on the emoji library instance returns 1, it
 * runs that instance's g method over the whole text. Focus changes are only forwarded to the
 * delegate.
 */
package talnolor;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

public final class EmojiTransformationMethod implements TransformationMethod {
    public final TransformationMethod delegate;

    public EmojiTransformationMethod(TransformationMethod transformationMethod) {
        this.delegate = transformationMethod;
    }

    @Override
    public final CharSequence getTransformation(CharSequence charSequence, View view) {
        // Edit-mode previews get the text untouched, skipping both the delegate and the emoji
        // processing.
        if (view.isInEditMode()) {
            return charSequence;
        }
        TransformationMethod transformationMethod = this.delegate;
        if (transformationMethod != null) {
            charSequence = transformationMethod.getTransformation(charSequence, view);
        }
        // The null check covers a delegate that returned null, and such text is returned as it is.
        if (charSequence != null && androidx.emoji2.text.c.a().c() == 1) {
            androidx.emoji2.text.c emojiCompat = androidx.emoji2.text.c.a();
            // The range runs from 0 to the text length, so the whole text is covered.
            charSequence = emojiCompat.g(0, charSequence.length(), 0, charSequence);
        }
        return charSequence;
    }

    @Override
    public final void onFocusChanged(View view, CharSequence charSequence, boolean z, int i, Rect rect) {
        TransformationMethod transformationMethod = this.delegate;
        if (transformationMethod != null) {
            transformationMethod.onFocusChanged(view, charSequence, z, i, rect);
        }
    }
}
