/*
 * Flow collector that, for each bounding box, loads service-area data using the box's corners plus
 * the query, products, area and type of a fixed Location, then emits the getOrNull value
 * downstream.
 */
package talnolor

import de.talnolor.model.Location

import de.talnolor.model.BoundingBox
import kotlinx.coroutines.flow.FlowCollector

class ServiceAreaEmitter(private val upstream: FlowCollector<Any?>, private val attachment: TrackingSession, private val serviceArea: Location) : FlowCollector<BoundingBox> {

    override suspend fun emit(boundingBox: BoundingBox) {
        // listOfNotNull drops missing corners, so zero to two centres are passed.
        val nearCenters = listOfNotNull(boundingBox.topLeft, boundingBox.bottomRight)
        val query = serviceArea.query
        val products = serviceArea.products
        val area = serviceArea.area
        val type = serviceArea.type
        upstream.emit(ServiceAreaLoader.load(attachment.context, nearCenters, query, products, area, type).getOrNull())
    }
}
