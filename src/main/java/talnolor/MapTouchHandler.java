/*
 * Detects long presses on a map: a down event schedules a LongPressRunnable after the system
 * long-press timeout, and a changed selection, a gesture end or a second pointer cancels it.
 * mapView and handler must be assigned before handleTouch runs.
 */
package talnolor;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import de.talnolor.haconmap.view.MapView;
import de.talnolor.model.GeoPoint;

public final class MapTouchHandler {

    public MapView mapView;
    public Handler handler;
    public GeoPoint lastSelection;

    public final void handleTouch(MotionEvent ev, TouchListener listener) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            handler.postDelayed(new LongPressRunnable(this, ev, listener), ViewConfiguration.getLongPressTimeout());
            this.lastSelection = mapView.getSelection();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            GeoPoint selection = mapView.getSelection();
            // a changed selection cancels the pending long press
            if(selection != null && !selection.equals(lastSelection)) {
                handler.removeCallbacksAndMessages(null);
            }
            lastSelection = selection;
        } else if(ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL){
            handler.removeCallbacksAndMessages(null);
        } else {
            // Pointer-down and any other remaining actions land here;
            // removeCallbacksAndMessages(null) drops every pending callback on this handler, not
            // just the long press.
            if (ev.getPointerCount() > 1) {
                handler.removeCallbacksAndMessages(null);
            }
        }
    }
}
