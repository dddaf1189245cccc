package talnolor

import android.content.Context

/**
 * Coroutine body that builds a camera event with the [HaconCameraEventBuilder] and passes it to
 * the callback if one was built.
 *
 * @property loader builder that creates the camera event.
 * @property context context passed to the builder.
 * @property callback callback that receives the built camera event.
 */
internal class HaconCameraEventBuilderCoroutine(
    private val loader: HaconCameraEventBuilder,
    private val context: Context,
    private val callback: MapPlacementHandler
) {
    /**
     * Builds the camera event and dispatches it to the callback when it is not null.
     */
    suspend fun run() {
        // A null result from the builder ends the run here, so the callback only ever receives a
        // built camera event.
        val cameraEvent = loader.build(context) ?: return
        callback(cameraEvent)
    }
}
