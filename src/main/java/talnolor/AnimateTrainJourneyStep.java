/*
 * Coroutine step that makes the map camera zoom to one live journey. It looks up that journey's
 * marker in the animator and applies the same zoom to both the default and the focus camera state.
 * create makes a fresh step bound to the same animator and journey id. invoke builds that step and
 * runs it at once with Unit. invokeSuspend never suspends and returns Unit after a single pass.
 */
package talnolor;

import de.talnolor.maps.marker.MapMarker;

@DebugMetadata(c = "de.talnolor.maps.manager.AnimateLiveJourneysTask$animateTrains$2$1", f = "AnimateLiveJourneysTask.kt", l = {}, m = "invokeSuspend")
public final class AnimateTrainJourneyStep extends SuspendLambda implements TwoArgFunction {
    public final String journeyId;
    public final LiveJourneyAnimator owner;

    public AnimateTrainJourneyStep(LiveJourneyAnimator animateLiveJourneysTask, String str, Continuation2<? super AnimateTrainJourneyStep> continuation2) {
        super(2, (Continuation2) continuation2);
        this.owner = animateLiveJourneysTask;
        this.journeyId = str;
    }

    @Override
    public final Continuation2<Unit> create(Object obj, Continuation2<?> continuation2) {
        return (Continuation2<Unit>) (Continuation2) new AnimateTrainJourneyStep(this.owner, this.journeyId, (Continuation2) continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AnimateTrainJourneyStep) (Object) create((CoroutineScope2) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineMarkers marker = CoroutineMarkers.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        LiveJourneyAnimator liveJourneyAnimator = this.owner;
        MapCameraController mapCameraController = liveJourneyAnimator.cameraController;
        MapMarker mapMarker = (MapMarker) liveJourneyAnimator.markers.get(this.journeyId);
        // Stays null when the id has no marker or the marker has no journey params, so the zoom
        // target is then built with a null journey.
        de.talnolor.model.MatchingJourney journey = null;
        if (mapMarker != null) {
            if (mapMarker.getJourneyParams() != null) {
                journey = mapMarker.getJourneyParams().getJourney();
            }
        }
        // Holding the controller lock across both updates means other code that synchronizes on
        // the controller cannot run between the two zooms; each state is also locked while it
        // changes.
        synchronized (mapCameraController) {
            MapCameraController.CameraState cameraState = mapCameraController.defaultState;
            synchronized (cameraState) {
                cameraState.applyZoom(true, new MapCameraController.ZoomTarget(journey));
            }
            MapCameraController.CameraState cameraState2 = mapCameraController.focusState;
            synchronized (cameraState2) {
                cameraState2.applyZoom(true, new MapCameraController.ZoomTarget(journey));
            }
        }
        return Unit.INSTANCE;
    }
}
