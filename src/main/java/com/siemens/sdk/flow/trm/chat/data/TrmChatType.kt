/*
 * Holds the settings of one chat type as a plain data holder, with every property nullable and
 * defaulting to null, so an instance can be built without arguments or filled in part.
 */
package com.siemens.sdk.flow.trm.chat.data

/**
 * Generated equals, hashCode and copy use all seventeen properties, and because each is a var,
 * changing one alters the hash of an instance already stored in a hash-based set or map.
 */
data class TrmChatType(var id: Int? = null,
                       var channelAndroid: Boolean? = null,
                       var channelIos: Boolean? = null,
                       var channelWeb: Boolean? = null,
                       var onlyForPublic: Boolean? = null,
                       var onlyForRegistered: Boolean? = null,
                       var summarizeWithAi: Boolean? = null,
                       var confidentialityLevel: Int? = null,
                       var status: Int? = null,
                       var tenant: Int? = null,
                       var chatColor: String? = null,
                       var description: String? = null,
                       var iconRef: String? = null,
                       var name: String? = null,
                       var params: String? = null,
                       var title: String? = null,
                       var chatCode: String? = null)
