package talnolor;

import androidx.compose.ui.focus.FocusTargetNode;

/**
 * Receives the focus state and the current focus target.
 */
public interface FocusListener {
    void onFocusChanged(TabItemSource focusState, FocusTargetNode currentFocus);
}
