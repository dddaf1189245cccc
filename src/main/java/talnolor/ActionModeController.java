/*
 * Drives an Android floating action mode for a Compose view. show copies the rect and callbacks
 * into one shared ActionCallbacks, starts the mode on the first call and only invalidates it on
 * later calls. hide finishes the mode and resets the status. The callbacks object outlives each
 * mode, so a restarted mode reads whatever the latest show stored.
 */
package talnolor;

import android.view.ActionMode;

import androidx.compose.ui.platform.AndroidComposeView;

public final class ActionModeController implements ActionModeSupport {
    public final ActionCallbacks callbacks = new ActionCallbacks(new ActionCallbackImpl(this));
    public final AndroidComposeView host;
    /**
     * Null while no mode runs; hide clears it so the next show starts a new mode instead of
     * invalidating a finished one.
     */
    public ActionMode actionMode;
    public ActionModeStatus status;

    public ActionModeController(AndroidComposeView view) {
        this.host = view;
        this.status = ActionModeStatus.Hidden;
    }

    @Override
    public final ActionModeStatus getStatus() {
        return this.status;
    }

    @Override
    public final void hide() {
        this.status = ActionModeStatus.Hidden;
        ActionMode actionMode = this.actionMode;
        if (actionMode != null) {
            actionMode.finish();
        }
        this.actionMode = null;
    }

    @Override
    public final void show(ScoreValues rect, NoArgFunction copyAction, TextSelectionManager.PasteCallback pasteCallback, NoArgFunction cutAction, TextSelectionManager.SelectAllCallback selectAllCallback, TextSelectionManager.ToolbarMenuCallback toolbarMenuCallback) {
        ActionCallbacks actionCallbacks = this.callbacks;
        actionCallbacks.rect = rect;
        actionCallbacks.copyAction = copyAction;
        actionCallbacks.cutAction = cutAction;
        actionCallbacks.pasteCallback = pasteCallback;
        actionCallbacks.selectAllCallback = selectAllCallback;
        actionCallbacks.toolbarMenuCallback = toolbarMenuCallback;
        if (this.actionMode == null) {
            this.status = ActionModeStatus.Shown;
            // Type 1 is ActionMode.TYPE_FLOATING; the platform may return null here, which leaves
            // the status Shown and lets the next show try again.
            this.actionMode = this.host.startActionMode(new ActionModeWrapper(actionCallbacks), 1);
            return;
        }
        this.actionMode.invalidate();
    }

    @Override
    public final void showSimple(ScoreValues rect, NoArgFunction copyAction, TextSelectionManager.PasteCallback pasteCallback, NoArgFunction cutAction, TextSelectionManager.SelectAllCallback selectAllCallback) {
        show(rect, copyAction, pasteCallback, cutAction, selectAllCallback, null);
    }
}
