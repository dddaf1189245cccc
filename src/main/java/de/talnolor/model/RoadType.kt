package de.talnolor.model

import kotlinx.serialization.Serializable

/**
 * The kind of road that a navigation element of a walk, bike or car section follows.
 * The code names none of its values, so it holds none; the field stays null in every
 * [NavigationElement] that the app builds, stores and reads back.
 */
@Serializable
enum class RoadType
