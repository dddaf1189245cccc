package talnolor

/**
 * What a booking details screen hands its work to beside its own views (the taxi screen keeps one
 * in screenDelegate).
 */
interface BookingScreenDelegate
