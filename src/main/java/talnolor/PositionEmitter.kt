package talnolor

import de.talnolor.model.GeoPoint
import de.talnolor.positioning.GeoPositioning

// Hands the last known position to the details helper and emits it (null when unknown)
suspend fun PositionEmitter(
    collector: FlowCollector3<GeoPoint?>,
    pos: GeoPositioning?,
    viewModel: ProductMaskModel
) {
    val point = pos?.point
    // Only a known position updates the details helper; null is still emitted so collectors see
    // that none is available.
    if (point != null) {
        viewModel.detailsHelper.setSelectedResult(point)
    }
    collector.emit(point)
}
