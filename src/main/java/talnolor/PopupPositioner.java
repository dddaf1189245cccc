package talnolor;

import androidx.compose.ui.window.PopupLayout;

/**
 * Declares one method that takes a PopupLayout and integer x and y positions.
 */
public interface PopupPositioner {
    void applyPosition(PopupLayout popup, int x, int y);
}
