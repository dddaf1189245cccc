/*
 * Describes how a request filter or one of its options is shown, as a sealed hierarchy. The
 * subclass alone picks the kind of control, and every subclass carries the same five optional
 * fields, each defaulting to null. Serialization tells the subclasses apart by their serial names,
 * which default to their fully qualified class names, so the kind of control travels with the
 * data.
 */
package de.talnolor.model

import kotlinx.serialization.Serializable

/**
 * How a [RequestFilter] or one of its options is shown: the kind of control, the map zoom levels
 * at which it applies, its text, a hint and an icon resource name.
 */
@Serializable
sealed class RequestFilterUi {
    /**
     * Every subclass overrides all five of these with a null default, so serialized data that
     * holds none of these keys still decodes.
     */
    abstract val minZoom: Int?
    abstract val maxZoom: Int?
    abstract val text: String?
    abstract val filterHint: String?
    abstract val iconRes: String?

    @Serializable
    data class CheckBox2(
        override val minZoom: Int? = null,
        override val maxZoom: Int? = null,
        override val text: String? = null,
        override val filterHint: String? = null,
        override val iconRes: String? = null
    ) : RequestFilterUi()

    /**
     * List2 holds the same fields as CheckBox2, yet two such values with equal fields are not
     * equal, because a data class's equals compares the class too.
     */
    @Serializable
    data class List2(
        override val minZoom: Int? = null,
        override val maxZoom: Int? = null,
        override val text: String? = null,
        override val filterHint: String? = null,
        override val iconRes: String? = null
    ) : RequestFilterUi()

    @Serializable
    data class RadioGroup2(
        override val minZoom: Int? = null,
        override val maxZoom: Int? = null,
        override val text: String? = null,
        override val filterHint: String? = null,
        override val iconRes: String? = null
    ) : RequestFilterUi()

    @Serializable
    data class Switch(
        override val minZoom: Int? = null,
        override val maxZoom: Int? = null,
        override val text: String? = null,
        override val filterHint: String? = null,
        override val iconRes: String? = null
    ) : RequestFilterUi()

    /**
     * Renaming or moving a subclass changes its default serial name, which breaks decoding of data
     * stored under the old name.
     */
    @Serializable
    data class ChipList(
        override val minZoom: Int? = null,
        override val maxZoom: Int? = null,
        override val text: String? = null,
        override val filterHint: String? = null,
        override val iconRes: String? = null
    ) : RequestFilterUi()

    @Serializable
    data class Slider(
        override val minZoom: Int? = null,
        override val maxZoom: Int? = null,
        override val text: String? = null,
        override val filterHint: String? = null,
        override val iconRes: String? = null
    ) : RequestFilterUi()

    @Serializable
    data class Expandable(
        override val minZoom: Int? = null,
        override val maxZoom: Int? = null,
        override val text: String? = null,
        override val filterHint: String? = null,
        override val iconRes: String? = null
    ) : RequestFilterUi()

    @Serializable
    data class Content(
        override val minZoom: Int? = null,
        override val maxZoom: Int? = null,
        override val text: String? = null,
        override val filterHint: String? = null,
        override val iconRes: String? = null
    ) : RequestFilterUi()
}
