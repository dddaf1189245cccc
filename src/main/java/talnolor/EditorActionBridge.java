/*
 * Editor-action listener that holds a ReactEditText and a ReactContext2 helper and forwards every
 * callback's view, action id and event, together with both, to ReactTextInputManager.a.
 */
package talnolor;

import android.view.KeyEvent;
import android.widget.TextView;

import com.facebook.react.views.textinput.ReactEditText;
import com.facebook.react.views.textinput.ReactTextInputManager;

public final class EditorActionBridge implements TextView.OnEditorActionListener {
    public final ReactEditText editText;
    public final ReactContext2 submitHelper;

    public EditorActionBridge(ReactContext2 submitBehaviorHelper, ReactEditText reactEditText) {
        this.editText = reactEditText;
        this.submitHelper = submitBehaviorHelper;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // TextView treats a true return from onEditorAction as handled, so this forwarded result
        // decides whether the default editor-action handling still runs.
        return ReactTextInputManager.a(this.editText, this.submitHelper, view, actionId, event);
    }
}
