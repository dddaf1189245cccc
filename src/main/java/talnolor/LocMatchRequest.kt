/*
 * Defines a serializable location-match request, written under the class's serial name, with
 * country and data source serialized as cntry and dts. Both values live in private constructor
 * properties and are exposed through PropertyDelegates delegates, each given the same list of
 * version strings; dts also gets GS as its default. The other flags stay private, set only through
 * the constructor or deserialization, and @JvmOverloads lets Java callers leave out trailing
 * defaulted arguments.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * input has no default, so every overload needs it; getProducts is the only flag defaulting to
 * true.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_LocMatch")
class LocMatchRequest @JvmOverloads constructor(
    private var input: MatchRequestData,
    @SerialName("cntry")
    private var _cntry: String? = null,
    @SerialName("dts")
    private var _dts: LocMatchDataSource = LocMatchDataSource.GS,
    private var fillEquivalentNames: Boolean = false,
    private var getCatRepresentative: Boolean = false,
    private var getNameTranslations: Boolean = false,
    private var getProducts: Boolean = true,
    private var replaceRealMeta: Boolean = false
) : BaseRequest() {

    // backed by _cntry, bound to the listed versions
    var cntry: String? by PropertyDelegates.delegateNullable(this::_cntry, "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a",
        "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b",
        "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b",
        "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a",
        "DB.R22.08.a")

    // backed by _dts, bound to the listed versions
    var dts: LocMatchDataSource by PropertyDelegates.delegate(this::_dts, LocMatchDataSource.GS, "DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b",
        "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a",
        "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a",
        "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a",
        "DB.R22.04.a", "DB.R22.08.a")
}
