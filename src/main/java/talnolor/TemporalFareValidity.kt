/*
 * Serializable holder of fare validity fields. Unset strings default to null, the list defaults to
 * empty and VD defaults to -1.
 */
package talnolor

import kotlinx.serialization.Serializable

@Serializable
public class TemporalFareValidity(
    private var TD: List<String> = emptyList(),
    public var BD: String? = null,
    public var BT: String? = null,
    private var ED: String? = null,
    private var ET: String? = null,
    private var RD: String? = null,
    private var VC: String? = null,
    private var VD: Int = -1
)
