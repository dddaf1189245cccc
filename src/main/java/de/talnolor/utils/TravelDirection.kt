package de.talnolor.utils

/**
 * Which end of a journey a direction text names: DEPARTURE shows where it goes (its destination),
 * ARRIVAL where it comes from (its origin).
 */
enum class TravelDirection {
    DEPARTURE,
    ARRIVAL,
}
