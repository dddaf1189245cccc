/*
 * Action for a bottom-sheet drag handle that picks the next sheet state from the current one and
 * hands it to the behaviour; it returns false without acting when the handle's f flag is clear.
 */
package talnolor;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;

public final class DragHandleTouchListener implements ViewCommand {
    public final BottomSheetDragHandleView dragHandleView;

    public DragHandleTouchListener(BottomSheetDragHandleView bottomSheetDragHandleView) {
        this.dragHandleView = bottomSheetDragHandleView;
    }

    @Override
    public final boolean perform(View view, ViewCommand.Arguments arguments) {
        int handleConstant = BottomSheetDragHandleView.h;
        BottomSheetDragHandleView bottomSheetDragHandleView = this.dragHandleView;
        if (!bottomSheetDragHandleView.f) {
            return false;
        }
        BottomSheetBehavior bottomSheetBehavior = bottomSheetDragHandleView.d;
        boolean flag = bottomSheetBehavior.b;
        int currentState = bottomSheetBehavior.L;
        int targetState = 4;
        int afterExpanded = 6;
        int afterCollapsed = 3;
        // 3, 4 and 6 are BottomSheetBehavior's expanded, collapsed and half-expanded values. From
        // 4 with b false the target is 6, from 3 with b true it is 4, and from any other state it
        // is 3 if g is set, else 4.
        if (currentState == 4) {
            if (!flag) {
                afterCollapsed = 6;
            }
            targetState = afterCollapsed;
        } else if (currentState == 3) {
            if (flag) {
                afterExpanded = 4;
            }
            targetState = afterExpanded;
        } else if (bottomSheetDragHandleView.g) {
            targetState = 3;
        }
        bottomSheetBehavior.f(targetState);
        return true;
    }
}
