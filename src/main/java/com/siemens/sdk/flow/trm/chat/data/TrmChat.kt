/*
 * Holds one chat record as mutable, optional fields: timestamps as Date, counts and references as
 * Int or String.
 */
package com.siemens.sdk.flow.trm.chat.data

import java.util.Date

/**
 * Every property defaults to null, so no-argument construction works; equals and hashCode cover
 * all properties and shift when any is reassigned.
 */
data class TrmChat(
    var id: Int? = null,
    var closedAt: Date? = null,
    var createdAt: Date? = null,
    var modifiedAt: Date? = null,
    var chatType: Int? = null,
    var customerRef: Int? = null,
    var status: Int? = null,
    var tenant: Int? = null,
    var chatCategory: String? = null,
    var chatContent: String? = null,
    var chatSubject: String? = null,
    var chatSummary: String? = null,
    var customerId: String? = null,
    var email: String? = null,
    var guid: String? = null,
    var nameFirst: String? = null,
    var nameLast: String? = null,
    var chatParticipants: String? = null,
    var originatingApp: String? = null,
    var appFamily:String? = null,
    var amountMessages:Int? = null,
    var prefs: String? = null,
    var userRef: String? = null
)
