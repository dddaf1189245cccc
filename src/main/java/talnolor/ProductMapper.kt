/*
 * Turns indexed messages into Message models by resolving their indices against the lookup tables
 * of the common block: remarks, HIM entries, traffic messages, icons and external content. Each
 * message first gets its shared fields on a single builder: priority, colors, stop indices, style,
 * score, volatility and tags. Then the first branch that resolves decides the kind, checked in
 * this order: remark, active HIM, traffic, icon, external content. Because one builder is reused
 * across the branches, fields set earlier stay on the final message unless a later branch
 * overwrites them.
 */
package talnolor

import de.talnolor.model.Icon
import de.talnolor.model.Message
import de.talnolor.model.ResolvableColor

object ProductMapper {
    fun mapMessages(common: CommonBlock?, list: List<GeoMessage>): List<Message> {
        // Without the common block no index can be resolved, so nothing is mapped.
        if (common == null) {
            return emptyList()
        }
        val arrayList = ArrayList<Message>()
        for (message in list) {
            val builder = Message.Builder()
            builder.priority = message.prio
            val textColor = message.txtC
            builder.color = if (textColor != null) ModelMapper.toColor(textColor) else null
            // The light variant reads txtC, the same field used for color above, and txtCDM
            // supplies the dark variant.
            val lightColor = message.txtC
            val light = if (lightColor != null) ModelMapper.toColor(lightColor) else null
            val darkColor = message.txtCDM
            val dark = if (darkColor != null) ModelMapper.toColor(darkColor) else null
            builder.textColor = ResolvableColor.of(light, dark)
            val fromIndex = message.fIdx
            // A missing index becomes -1; for example, a null fIdx gives startStopIndex -1.
            val start = fromIndex ?: -1
            val toIndex = message.tIdx
            val end = toIndex ?: -1
            builder.startStopIndex = start
            builder.endStopIndex = end
            builder.messageStyle = toMessageStyle(message.sty)
            builder.score = message.sort
            // Volatility is the inverse of persist.
            builder.isVolatile = !message.persist
            for (tag in message.tagL) {
                val tagText = tag.toString()
                builder.tags.add(tagText)
            }
            // remX indexes into common.remL. getOrNull turns an out-of-range index into null, so
            // the message falls through to the next branch.
            val remark = message.remX?.let { common.remL.getOrNull(it) }
            var result: Message? = null
            if (remark != null) {
                builder.head = remark.txtS
                builder.lead = remark.txtN
                builder.text = remark.txtL
                // The remark's priority replaces the message priority set earlier.
                builder.priority = remark.prio
                val remarkIcon = remark.icoX?.let { common.icoL.getOrNull(it) }
                builder.iconName = remarkIcon?.res ?: "empty"
                // Only REM messages take the remark's external content, whereas the child remarks
                // below attach their own content whatever the type.
                if (message.type == HciMessageType.REM) {
                    val externalContent = remark.extCX?.let { common.extContL.getOrNull(it) }
                    builder.externalContent = if (externalContent != null) ExternalContentMapper.toExternalContent(
                        externalContent,
                        common
                    ) else null
                }
                builder.type = MessageType.REMARK
                builder.code = remark.code
                val children = ArrayList<Message>()
                // Child remarks copy only the style and volatility of the parent message. Indices
                // outside remL produce no child.
                for (childIndex in message.childRemXL) {
                    val childRemark = common.remL.getOrNull(childIndex)
                    var child: Message? = null
                    if (childRemark != null) {
                        val childBuilder = Message.Builder()
                        childBuilder.messageStyle = toMessageStyle(message.sty)
                        childBuilder.isVolatile = !message.persist
                        childBuilder.head = childRemark.txtS
                        childBuilder.lead = childRemark.txtN
                        childBuilder.text = childRemark.txtL
                        childBuilder.priority = childRemark.prio
                        val childIcon = childRemark.icoX?.let { common.icoL.getOrNull(it) }
                        childBuilder.iconName = childIcon?.res ?: "empty"
                        val childExternalContent = childRemark.extCX?.let { common.extContL.getOrNull(it) }
                        childBuilder.externalContent =
                            if (childExternalContent != null) ExternalContentMapper.toExternalContent(childExternalContent, common) else null
                        childBuilder.type = MessageType.REMARK
                        childBuilder.code = childRemark.code
                        child = childBuilder.build()
                    }
                    if (child != null) {
                        children.add(child)
                    }
                }
                builder.childMessages = children
                result = builder.build()
            }
            if (result == null) {
                val him = message.himX?.let { common.himL.getOrNull(it) }
                // An inactive HIM entry is passed over, which leaves the message to the later
                // branches.
                if (him != null && him.act) {
                    builder.head = him.head
                    builder.lead = him.lead
                    builder.text = him.text
                    builder.priority = him.prio
                    val himIcon = him.icoX?.let { common.icoL.getOrNull(it) }
                    builder.iconName = himIcon?.res ?: "him"
                    builder.type = MessageType.HIM
                    result = builder.build()
                }
            }
            if (result == null) {
                // The traffic table is consulted only for TRAF messages.
                val traffic = if (message.type == HciMessageType.TRAF) message.trfMsgX?.let {
                    common.trffMsgL.getOrNull(
                        it
                    )
                } else null
                if (traffic != null) {
                    builder.head = traffic.head
                    builder.text = traffic.text
                    val trafficIcon = traffic.iconRef?.let { common.icoL.getOrNull(it) }
                    // Unlike the other branches, there is no fallback icon name, so a traffic
                    // message with no resolvable icon keeps a null icon name.
                    builder.iconName = trafficIcon?.res
                    builder.type = MessageType.TRAFFIC
                    result = builder.build()
                }
            }
            if (result == null) {
                // ICON is matched by enum name. The icon itself is optional, so an ICON message
                // with no resolvable icon still yields a message with a null image.
                result = if (message.type.name == "ICON") {
                    val icon = message.icoX?.let { common.icoL.getOrNull(it) }
                    val image: Icon? = if (icon != null) IconMapper.map(icon, null, common) else null
                    builder.image = image
                    builder.type = MessageType.ICON
                    builder.build()
                } else null
                if (result == null) {
                    result = if (message.type == HciMessageType.EXTC) {
                        // EXTC messages are marked as external-content-only, even when their extCX
                        // does not resolve.
                        builder.isExternalContentOnly = true
                        val externalContent = message.extCX?.let { common.extContL.getOrNull(it) }
                        builder.externalContent =
                            if (externalContent != null) ExternalContentMapper.toExternalContent(externalContent, common) else null
                        builder.type = MessageType.EXTERNAL_CONTENT
                        builder.build()
                    } else null
                }
            }
            // A message that matches none of the branches is left out, so the output can be
            // shorter than the input.
            if (result != null) {
                arrayList.add(result)
            }
        }
        return arrayList
    }

    /**
     * Maps styles by their one-letter enum name. Any other name yields UNKNOWN.
     */
    fun toMessageStyle(style: HciMessageStyle): MessageStyle {
        return when (style.name) {
            "C" -> {
                MessageStyle.CRITICAL
            }

            "H" -> {
                MessageStyle.HINT
            }

            "I" -> {
                MessageStyle.INFO
            }

            "M" -> {
                MessageStyle.ANNOUNCEMENT
            }

            "S" -> {
                MessageStyle.SUCCESS
            }

            else -> {
                MessageStyle.UNKNOWN
            }
        }
    }
}
