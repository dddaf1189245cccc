package talnolor

import de.talnolor.model.BoundingBox

/**
 * The model box of an HCI rectangle. HCI coordinates hold the longitude in x and the latitude in
 * y, both in millionths of a degree, as the model points do.
 */
fun HciGeoRect.toBoundingBox(): BoundingBox =
    BoundingBox(de.talnolor.model.GeoPoint(llCrd.y, llCrd.x), de.talnolor.model.GeoPoint(urCrd.y, urCrd.x))
