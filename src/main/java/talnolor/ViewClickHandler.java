/*
 * Handles clicks for two targets chosen by kind. Kind 0 emits a click event on the map view model,
 * and any other kind toggles a flyout's sliding panel.
 */
package talnolor;

import android.view.View;

import de.talnolor.map.viewmodel.LiveDataExtKt;
import de.talnolor.map.viewmodel.MapViewModel;
import de.talnolor.maps.flyout.Flyout;
import de.talnolor.maps.view.DefaultMapContent;
import de.talnolor.slidinguppanel.SlidingUpPanelLayout;

public final class ViewClickHandler implements View.OnClickListener {
    public final int kind;
    /**
     * A MapViewModel for kind 0 and a Flyout otherwise; a mismatch fails with ClassCastException
     * on click.
     */
    public final Object target;

    public ViewClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                int i = DefaultMapContent.defaultValue;
                LiveDataExtKt.emitEvent(((MapViewModel) this.target).clickEvent);
                return;
            default:
                Flyout flyout = (Flyout) this.target;
                SlidingUpPanelLayout slidingUpPanelLayout = flyout.panelLayout;
                // Clicks are ignored while the panel's touch handling is turned off.
                if (slidingUpPanelLayout.touchEnabled) {
                    SlidingUpPanelLayout.PanelState state = slidingUpPanelLayout.currentState;
                    SlidingUpPanelLayout.PanelState expanded = SlidingUpPanelLayout.PanelState.EXPANDED;
                    // An expanded or anchored panel collapses; otherwise it opens.
                    if (state == expanded || state == SlidingUpPanelLayout.PanelState.ANCHORED) {
                        // When a pending state is already set, the request is stored in
                        // pendingState instead of moving the panel.
                        if (flyout.pendingState == null) {
                            slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                            return;
                        } else {
                            flyout.pendingState = Flyout.PendingState.COLLAPSED;
                            return;
                        }
                    } else if (slidingUpPanelLayout.anchorPoint < 1.0f) {
                        slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.ANCHORED);
                        return;
                    } else if (flyout.pendingState == null) {
                        slidingUpPanelLayout.setPanelState(expanded);
                        return;
                    } else {
                        flyout.pendingState = Flyout.PendingState.EXPANDED;
                        return;
                    }
                } else {
                    return;
                }
        }
    }
}
