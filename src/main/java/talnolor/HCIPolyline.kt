/*
 * Serializable polyline model with optional annotation, numeric and location-reference lists plus
 * nullable encoded string fields. Only ppLocRefL, crdEncYX and lDrawStyleX are publicly readable.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIPolyline")
class HCIPolyline internal constructor(
    private val delta: Boolean,
    private val annoL: List<HCIAnnotation> = emptyList(),
    private val crdNumL: List<Int> = emptyList(),
    val ppLocRefL: List<PolyPointLocationRef> = emptyList(),
    private val crdEncDist: String? = null,
    private val crdEncF: String? = null,
    private val crdEncS: String? = null,
    val crdEncYX: String? = null,
    private val crdEncZ: String? = null,
    private val dim: Int = 2,
    val lDrawStyleX: Int? = null,
)
