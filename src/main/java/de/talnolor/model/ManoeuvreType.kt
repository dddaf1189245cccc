package de.talnolor.model

import kotlinx.serialization.Serializable

/**
 * The kind of manoeuvre at the start of a navigation element.
 * The code names none of its values, so it holds none; the field stays null in every
 * [NavigationElement] that the app builds, stores and reads back.
 */
@Serializable
enum class ManoeuvreType
