/*
 * Links an EditText to emoji processing through an inner EditTextHelper, whose attacher holds the
 * text watcher. initAttributes reads the emojiCompatEnabled style attribute and passes it on to
 * setEnabledInternal. wrapKeyListener and wrapInputConnection route the view's key listener and
 * input connection through emoji-aware wrapper types. Switching processing on re-runs it over the
 * current text using the EmojiCompat load state.
 */
package talnolor;

import android.content.res.TypedArray;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import androidx.appcompat.R;
import androidx.emoji2.text.EmojiCompat;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class EmojiEditTextHelper {
    public final EditText editText;
    public final EditTextHelper helper;

    public EmojiEditTextHelper(EditText editText) {
        this.editText = editText;
        this.helper = new EditTextHelper(editText);
    }

    /**
     * NumberKeyListener and MetaKeyFilterListener instances come back unchanged and null stays
     * null. Anything else is wrapped in a new MetaKeyFilterListener, so wrapping a listener twice
     * does not nest it.
     */
    public final KeyListener wrapKeyListener(KeyListener keyListener) {
        if (!(keyListener instanceof NumberKeyListener)) {
            this.helper.attacher.getClass();
            if (keyListener instanceof MetaKeyFilterListener) {
                return keyListener;
            }
            if (keyListener == null) {
                return null;
            }
            return keyListener instanceof NumberKeyListener ? keyListener : new MetaKeyFilterListener(keyListener);
        }
        return keyListener;
    }

    public final void initAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = this.editText.getContext().obtainStyledAttributes(attrs, R.styleable.AppCompatTextView, defStyleAttr, 0);
        boolean enabled;
        try {
            int i = R.styleable.AppCompatTextView_emojiCompatEnabled;
            // A missing attribute counts as enabled, the same default that getBoolean is given.
            enabled = typedArray.hasValue(i) ? typedArray.getBoolean(i, true) : true;
        } finally {
            // Recycling in finally releases the TypedArray even if reading the attribute throws.
            typedArray.recycle();
        }
        setEnabledInternal(enabled);
    }

    public final EmojiInputConnection wrapInputConnection(InputConnection inputConnection, EditorInfo outAttrs) {
        EditTextHelper editTextHelper = this.helper;
        if (inputConnection == null) {
            editTextHelper.getClass();
            return null;
        }
        EditTextHelper.EditTextAttacher editTextAttacher = editTextHelper.attacher;
        editTextAttacher.getClass();
        // An existing EmojiInputConnection is reused, so repeated calls do not stack wrappers; a
        // null connection gives null.
        return inputConnection instanceof EmojiInputConnection ? (EmojiInputConnection) inputConnection : new EmojiInputConnection(editTextAttacher.editText, inputConnection, outAttrs);
    }

    public final void setEnabledInternal(boolean enabled) {
        EmojiTextWatcher watcher = this.helper.attacher.watcher;
        // Passing the current value again does nothing: no callback is removed and the text is not
        // reprocessed.
        if (watcher.enabled != enabled) {
            if (watcher.initCallback != null) {
                EmojiCompat emojiCompat = EmojiCompat.get();
                EmojiTextWatcher.InitCallback initCallback = watcher.initCallback;
                emojiCompat.getClass();
                Preconditions.checkNotNull(initCallback, "initCallback cannot be null");
                // The callback is removed from b while the write lock of a is held, so the removal
                // cannot overlap any other holder of that lock.
                ReentrantReadWriteLock initLock = emojiCompat.a;
                ((ReadWriteLock) initLock).writeLock().lock();
                try {
                    emojiCompat.b.remove(initCallback);
                } finally {
                    ((ReadWriteLock) initLock).writeLock().unlock();
                }
            }
            watcher.enabled = enabled;
            if (enabled) {
                // Only enabling reprocesses the text; disabling leaves text that was already
                // processed as it is.
                EmojiTextWatcher.processText(watcher.editText, EmojiCompat.get().getLoadState());
            }
        }
    }
}
