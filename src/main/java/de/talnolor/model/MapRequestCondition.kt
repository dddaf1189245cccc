package de.talnolor.model

import kotlinx.serialization.Serializable

/**
 * This model represents a condition for a map request.
 *
 * @param conditionSet a [MapRequestConditionSet] or `null`.
 * @param minZoom the minimum zoom level, inclusive.
 * @param maxZoom the maximum zoom level, inclusive.
 */
@Serializable
data class MapRequestCondition(
    val conditionSet: MapRequestConditionSet? = null,
    val minZoom: Int = 0,
    val maxZoom: Int = 99
) {

  /**
   * Checks if this [MapRequestCondition] is applicable for a given request.
   *
   * @param filterTree the [RequestFilter] to check the condition set against.
   * @param optionIndices a [Map] of [String] keys and [Int] values containing the option indices.
   * @param zoom the current zoom level
   * @return `true` if [this] [MapRequestCondition] is applicable, otherwise `false`.
   */
  fun matches(
      filterTree: RequestFilter,
      optionIndices: Map<String, Int>,
      zoom: Double
  ): Boolean = zoom in minZoom.toDouble()..maxZoom.toDouble() &&
          (conditionSet?.matches(filterTree, optionIndices) ?: true)

  /**
   * Returns a human readable, non-localized string representation of this condition.
   */
  fun describe(): String = buildString {
    // Both bounds are inclusive, as in the range check of matches(). With the defaults this reads
    // "0 <= zoom <= 99".
    append("$minZoom <= zoom <= $maxZoom")
    // The condition set is appended only when present. A null set makes matches() depend on zoom
    // alone, so it adds nothing to the description.
    conditionSet?.let { append(" AND ").append(it.describe()) }
  }

}
