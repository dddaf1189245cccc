/*
 * Serializable HCI location filter stored under a fixed serial name; only type is required,
 * maxDist defaults to 0 and every other field defaults to null.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCILocationNGrammFilter")
public class HCILocationNGrammFilter(
    private var type: LocationFilterType,
    private var crd: HciGeoRect? = null,
    private var attr: String? = null,
    private var endIds: String? = null,
    private var fTxt: String? = null,
    private var maxDist: Int = 0,
    private var prefix: String? = null,
    private var startIds: String? = null,
)
