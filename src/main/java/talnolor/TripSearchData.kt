package talnolor

/**
 * The results of the HCI services name their common base class TripSearchData; it is
 * HCIServiceResult.
 */
typealias TripSearchData = HCIServiceResult
