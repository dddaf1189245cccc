package com.siemens.sdk.flow.loyalty.data

import java.io.Serializable

/**
 * A sponsor of loyalty vouchers, as the loyalty backend sends it inside a voucher type. A sponsor
 * without id is the empty one that screens use when a type has none. branchInfo holds the JSON
 * of its shops (LoyaltySponsorBranchInfo).
 */
class LoyaltySponsor : Serializable {
    var id: Int? = null
    var name: String = ""
    var description: String? = null
    var logoRef: String? = null
    var iconRef: String? = null
    var webUrl: String? = null
    var branchInfo: String? = null
}
