/*
 * Saved state for a suspended marker update in the live-journey animator: the marker, matched
 * journey, marker state and index are kept across suspension points. On resume it stores the
 * result, flags the label and calls updateMarker again with null arguments and itself, so the
 * update continues from the saved label.
 */
package talnolor;

import de.talnolor.maps.marker.MapMarker;
import de.talnolor.model.MatchingJourney;

@DebugMetadata(c = "de.talnolor.maps.manager.AnimateLiveJourneysTask", f = "AnimateLiveJourneysTask.kt", l = {243, 270}, m = "updateMarker")
public final class MarkerUpdateContinuation extends ContinuationImpl {

    public MapMarker marker;

    public MatchingJourney journey;

    public MarkerState markerState;

    public int index;

    public Object result;

    public int label;

    public final LiveJourneyAnimator animator;

    public MarkerUpdateContinuation(LiveJourneyAnimator liveJourneyAnimator, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.animator = liveJourneyAnimator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flags the continuation as resumed
        this.label |= Integer.MIN_VALUE;
        return LiveJourneyAnimator.updateMarker(this.animator, null, null, null, this);
    }
}
