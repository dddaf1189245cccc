package talnolor

/**
 * The area that a location geo-position search covers, such as
 * [LocationGeoPosSearchAreaBoundingBox]; the request service turns it into the request's area.
 */
interface LocationGeoPosSearchArea
