/*
 * Serializable service request with one optional input reference, kept in a private field
 * serialized as "input" and reached through a delegate built with four tag strings.
 */
package talnolor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 带有单个 input 引用的 StructGraph 服务请求。
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceRequest_StructGraph")
class HciStructGraphRequest : BaseRequest() {
    @SerialName("input")
    private var _input: HciInputReference? = null

    /**
     * 通过委托访问的 input 引用。
     */
    var input by PropertyDelegates.delegateNullable(this::_input, "SMARTVMS.1", "SMARTVMS.2", "SMARTVMS.3", "SMARTVMS.4")
}
