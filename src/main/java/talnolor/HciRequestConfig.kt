/*
 * Serializable request configuration whose wire fields are constructor properties, most of them
 * private. Six of them are underscore-prefixed backing fields, each exposed through a public
 * delegated property built by PropertyDelegates. Each delegate receives a reference to its backing
 * field and a set of identifier strings. polyEnc is the only other public field and is read and
 * written directly.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIRequestConfig")
class HciRequestConfig(
    @SerialName("cfgGrpL")
    private var _cfgGrpL: List<HciRequestConfigGroup> = emptyList(),
    private var annoCtx: Int = 0,
    private var baimInfo: Boolean = false,
    @SerialName("cfgHash")
    private var _cfgHash: String? = null,
    @SerialName("cfgString")
    private var _cfgString: String? = null,
    @SerialName("fareAuthorityID")
    private var _fareAuthorityID: String? = null,
    @SerialName("groupID")
    private var _groupID: String? = null,
    private var obfusMode: ObfuscationMode = ObfuscationMode.SERVER_DEFAULT,
    private var planrtTSMin: String? = null,
    var polyEnc: PolyEncoding = PolyEncoding.GPA,
    private var rtMode: RtMode = RtMode.SERVER_DEFAULT,
    private var statistMode: String? = null,
    private var system: SystemType = SystemType.H,
    private var usage: String? = null,
    @SerialName("validDate")
    private var _validDate: String? = null,
) {
    
    /**
     * Delegated properties have no backing field, so kotlinx.serialization skips them and only the
     * underscore fields are encoded. cfgGrpL uses delegateWithReceiver with an extra emptyList()
     * argument, while the other five use delegateShared.
     */
    var cfgGrpL: List<HciRequestConfigGroup>? by PropertyDelegates.delegateWithReceiver(this::_cfgGrpL, emptyList(), "DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2")
    
    var cfgHash: String? by PropertyDelegates.delegateShared(this::_cfgHash, "DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2")
    
    var cfgString: String? by PropertyDelegates.delegateShared(this::_cfgString, "DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2")
    
    /**
     * Receives a much longer list of identifier strings than the other delegates.
     */
    var fareAuthorityID: String? by PropertyDelegates.delegateShared(this::_fareAuthorityID, "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a", "DB.R22.08.a")
    
    var groupID: String? by PropertyDelegates.delegateShared(this::_groupID, "DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2")
    
    var validDate: String? by PropertyDelegates.delegateShared(this::_validDate, "DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2")
}
