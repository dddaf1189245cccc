package talnolor

import androidx.compose.foundation.gestures.Orientation

import java.time.Duration
import java.time.Instant
import kotlin.time.DurationUnit.SECONDS
import kotlin.time.toDuration

/**
 * The standard JSON parser to create the [TicketImpl] from.
 */
private val JSON =
    buildJson {

    }

/**
 * Merge two [HeaderStyle] definitions.
 *
 * If a sub-element contained in [HeaderStyle] is [EmptyHeaderContentDto], the value of the sub-element
 * of [other] instance is used. Sub-elements that are not set stay unset.
 *
 * @param other The object describing the fallbacks.
 * @return The upper [HeaderStyle] overlaying the lower one formed by [other].
 */
private operator fun HeaderStyle.plus(other: HeaderStyle): HeaderStyle {
    // Builds the upper style over the lower one. A null entry stays null, and top is always
    // dropped, so it never inherits from other.
    return HeaderStyle(
        background = background?.let { if (it is EmptyHeaderContentDto) other.background else it },
        left = left?.let { if (it is EmptyHeaderContentDto) other.left else it },
        // top is ignored
        top = null,
        right = right?.let { if (it is EmptyHeaderContentDto) other.right else it },
        bottom = bottom?.let { if (it is EmptyHeaderContentDto) other.bottom else it }
    )
}

/**
 * Convert a [GradientColorHeaderContentDto] to [Gradient].
 */
internal fun GradientColorHeaderContentDto.toGradient(): Gradient {
    // Any direction other than exactly "horizontal" falls back to vertical.
    return Gradient(
        colors.map { parseColor(it) },
        if (direction == "horizontal") Orientation.HORIZONTAL else Orientation.VERTICAL
    )
}

/**
 * Convert border and text style attributes to [TextStyle].
 */
internal fun StyledTextHeaderContentDto.toTextStyle(): TextStyle {
    // Unknown alignment values fall back to left. Fading and border are only applied when enabled,
    // so their color and duration are not parsed otherwise.
    return TextStyle(
        parseColor(color),
        size,
        isBold,
        isItalic,
        when (alignment) {
            "center" -> Alignment.CENTER
            "right" -> Alignment.RIGHT
            else -> Alignment.LEFT
        },
        if (isFading) Fading.Enabled(fadingDuration.toDuration(SECONDS)) else Fading.None,
        if (borderWidth > 0) Border.Enabled(borderWidth, parseColor(borderColor)) else Border.None,
    )
}

/**
 * Convert the [HeaderStyle.background] data to a [Background] instance.
 */
internal fun HeaderContentDto.toBackground(): Background {
    // Only plain colors and gradients can be backgrounds. Every other content type throws.
    return when (this) {
        is ColorHeaderContentDto -> ColorElement(parseColor(color))
        is GradientColorHeaderContentDto -> toGradient()
        else -> throw IllegalArgumentException("Content of type ${this.javaClass.simpleName} cannot be used as background.")
    }
}

/**
 * Convert a [HeaderStyle] to a [TicketHeaderOne].
 *
 * @param imageDecoder The image decoder to access the images.
 * @return The view element representing the prepared [HeaderStyle]
 */
internal fun HeaderStyle.toElementStyles(imageDecoder: ImageDecoder): TicketHeaderOne {
    return TicketHeaderOne(
        background?.toBackground(),
        left.toElement(imageDecoder),
        top.toElement(imageDecoder),
        right.toElement(imageDecoder),
        bottom.toElement(imageDecoder)
    )
}

/**
 * Convert [HeaderContentDto] data to a [BaseMarker]. Missing content yields [BaseMarker.Empty].
 *
 * @param imageDecoder The image decoder to access the images.
 */
internal fun HeaderContentDto?.toElement(imageDecoder: ImageDecoder): BaseMarker {
 // An empty DTO maps to Inherit, which a caller must replace before layout. A null DTO maps to
 // Empty, which becomes a spacer.
 return when (this) {
    is AnalogClockHeaderContentDto -> AnalogClockElement(parseColor(color))
    is AnimatedImageHeaderContentDto -> AnimatedImageElement(
        imageDecoder.decode(key),
        when (animation) {
            is CircularAnimation -> AnimatedImageElement.AnimationType.CIRCULAR
            is LinearAnimation -> AnimatedImageElement.AnimationType.LINEAR
            else -> throw NoWhenBranchMatchedException()
        },
        when (animation) {
            is LinearAnimation -> when (animation.mode) {
                "repeat_reversed" -> AnimatedImageElement.RepeatMode.REVERSE
                else -> AnimatedImageElement.RepeatMode.RESTART
            }

            else -> AnimatedImageElement.RepeatMode.RESTART
        },
        animation.isSwitched
    )
    is ColorHeaderContentDto -> ColorElement(parseColor(color))
    is GradientColorHeaderContentDto -> toGradient()
    is GyroscopeImageHeaderContentDto -> AccelerometerImageElement(imageDecoder.decode(key))
    is ImageHeaderContentDto -> ImageElement(imageDecoder.decode(key))
    is SecurityDotsHeaderContentDto -> SecurityDotsElement(
        count,
        parseColor(colorDefault),
        parseColor(colorActive),
        sizeDefault,
        sizeActive,
        distance,
        speed.toDuration(SECONDS),
        isDirectionReversed
    )
    is TextContentDto -> TextElement(text, toTextStyle())
    is SecurityMethodHeaderContentDto -> SecurityMethodElement(
        when (this) {
            is CountdownSecurityMethodHeaderContentDto -> SecurityMethodElement.Direction.DOWN
            is CountupSecurityMethodHeaderContentDto -> SecurityMethodElement.Direction.UP
            else -> throw NoWhenBranchMatchedException()
        },
        buildList {
            // Each schema starts where the previous entry's time is reached.
            var start = kotlin.time.Duration.ZERO
            // Keys are sorted, so each schema runs from the previous key's time. For example, {10:
            // A, 30: B} with default C gives A from 0s, B from 10s and C from 30s.
            schemata.entries.sortedBy { it.key }.forEach { (seconds, schema) ->
                add(SecurityMethodElement.Schema(start, schema))
                start = seconds.toDuration(SECONDS)
            }
            // The default schema takes over after the last key. It starts at zero when there are
            // no keys.
            if (schemaDefault != null) {
                add(SecurityMethodElement.Schema(start, schemaDefault))
            }
        },
        toTextStyle()
    )
    is EmptyHeaderContentDto -> BaseMarker.Inherit
    null -> BaseMarker.Empty
    else -> throw NoWhenBranchMatchedException()
}
}

/**
 * Wrap [HeaderStyle] to a [TicketHeaderTwo] made of rows.
 *
 * @param height The height of each row.
 * @param imageDecoder The image decoder to access the images.
 */
internal fun HeaderStyle.toRow(height: Int, imageDecoder: ImageDecoder): TicketHeaderTwo {
    // The top element is never placed in rows. Left and right share the first row.
    val elements = buildList {
        // Add left and right in one row.
        add(
            TicketHeaderRow(
                height,
                listOf(left.toElement(imageDecoder).toLayoutItem(), right.toElement(imageDecoder).toLayoutItem()),
                null
            )
        )

        // Add bottom element in its own row if present
        if (bottom != null) {
            // The bottom row is skipped only when bottom is null. An empty bottom DTO still
            // reaches toLayoutItem, where Inherit throws.
            add(TicketHeaderRow(height, listOf(bottom.toElement(imageDecoder).toLayoutItem()), null))
        }
    }

    return TicketHeaderTwo(
        elements,
        background?.toBackground()
    )
}

/**
 * Wrap [ValidityInfo] to a [TicketHeaderTwo].
 *
 * @param imageDecoder The image decoder to access the images.
 */
internal fun ValidityInfo.toLayout(imageDecoder: ImageDecoder): TicketHeaderTwo? {
    // A missing rows list yields no layout. The caller must supply one for the global state.
    if (rows == null) {
        return null
    }
    return TicketHeaderTwo(
        rows!!.map {
            // Columns whose marker is not an ExtendedMarker2 are dropped, so Empty and Inherit
            // never reach the row.
            val columns = it.columns.mapNotNull { content ->
                when (val marker = content.toElement(imageDecoder)) {
                    is ExtendedMarker2 -> LayoutItem.Element2(
                        marker,
                        content.weight,
                        Padding(content.left, content.top, content.right, content.bottom)
                    )

                    else -> null
                }
            }

            TicketHeaderRow(it.height, columns, it.background?.toBackground())
        },
        background?.toBackground()
    )
}

/**
 * Each element gets weight 1 and no padding. Empty becomes a zero-size spacer so that the column
 * positions are kept.
 */
internal fun BaseMarker.toLayoutItem(): LayoutItem {
    return when (this) {
        is ExtendedMarker2 -> LayoutItem.Element2(this, 1, Padding.ZERO)
        BaseMarker.Empty -> LayoutItem.Spacer(0)
        BaseMarker.Inherit -> throw IllegalArgumentException("Type Inherit is not allowed here and should have been replaced by actual element.")
        else -> throw NoWhenBranchMatchedException()
    }
}

/**
 * Create a [TicketImpl] from JSON ticket data and additional data which might
 * be external to the barcode.
 *
 * @param json The ticket data as JSON.
 * @param ticketId The generated ticket ID which is unique for the device.
 * @param validityStart The time from which the ticket should be considered valid.
 * @param validityEnd The time when the ticket should be considered invalid.
 * @param timeOfPurchase The time when the ticket was purchased.
 * @param barcodeConfiguration The barcode configuration for barcode generation.
 * @param topBarConfig The optional configuration of the top bar.
 */
fun createTicket(
    json: String,
    ticketId: String,
    validityStart: Instant,
    validityEnd: Instant,
    timeOfPurchase: Instant,
    barcodeConfiguration: SecurityProvider,
    topBarConfig: TopBarConfig?,
): TicketImpl {
    // The JSON is decoded with the file's JSON configuration, and malformed input throws.
    val ticketDto = JSON.decodeFromString(TicketDto.serializer(), json)

    val imageDecoder = ImageDecoder(ticketDto.images)

    // The refresh interval is taken from the header's seconds, whatever the header type.
    val refreshInterval = Duration.ofSeconds(ticketDto.header.seconds.toLong())

    val header = when (ticketDto.header) {
        is HeaderOneDto -> {
            // Empty entries in global are cleared to null, because global has no further fallback.
            // A state inheriting from them then gets null rather than an unresolved Inherit. The
            // global background is left as is.
            val mergedHeaderStyle = ticketDto.header.let {
                val merged = it.global.copy(
                    left = it.global.left.takeUnless { it is EmptyHeaderContentDto },
                    top = it.global.top.takeUnless { it is EmptyHeaderContentDto },
                    right = it.global.right.takeUnless { it is EmptyHeaderContentDto },
                    bottom = it.global.bottom.takeUnless { it is EmptyHeaderContentDto },
                )
                it.copy(global = merged)
            }

            // "vdv" tickets use the row layout, and each state is overlaid on global first. Other
            // types keep state styles unmerged, so an empty entry stays Inherit.
            if (ticketDto.type == "vdv") {
                ValidationTwo(
                    mergedHeaderStyle.global.toRow(mergedHeaderStyle.height, imageDecoder),
                    mergedHeaderStyle.valid
                        ?.let { (it + mergedHeaderStyle.global).toRow(mergedHeaderStyle.height, imageDecoder) },
                    mergedHeaderStyle.warn
                        ?.let { (it + mergedHeaderStyle.global).toRow(mergedHeaderStyle.height, imageDecoder) },
                    mergedHeaderStyle.future
                        ?.let { (it + mergedHeaderStyle.global).toRow(mergedHeaderStyle.height, imageDecoder) },
                    mergedHeaderStyle.invalid
                        ?.let { (it + mergedHeaderStyle.global).toRow(mergedHeaderStyle.height, imageDecoder) },
                )
            } else {
                ValidationOne(
                    mergedHeaderStyle.global.toElementStyles(imageDecoder),
                    mergedHeaderStyle.valid
                        ?.toElementStyles(imageDecoder),
                    mergedHeaderStyle.warn
                        ?.toElementStyles(imageDecoder),
                    mergedHeaderStyle.future
                        ?.toElementStyles(imageDecoder),
                    mergedHeaderStyle.invalid
                        ?.toElementStyles(imageDecoder),
                )
            }
        }

        is HeaderTwoDto -> ValidationTwo(
            ticketDto.header.global.toLayout(imageDecoder)
                ?: throw IllegalArgumentException("global should contain rows"),
            ticketDto.header.valid?.toLayout(imageDecoder),
            ticketDto.header.warn?.toLayout(imageDecoder),
            ticketDto.header.future?.toLayout(imageDecoder),
            ticketDto.header.invalid?.toLayout(imageDecoder),
        )

        else -> throw NoWhenBranchMatchedException()
    }

    val texts = ticketDto.texts

    // The second value is fixed at 32 rather than taken from the ticket styles.
    val cssStyle =
        CascadingStyleSheetInjection(
            ticketDto.styles.captionFontSize,
            32,
            ticketDto.styles.captionColor,
            ticketDto.styles.primaryLabelFontSize,
            ticketDto.styles.primaryDataFontSize,
            ticketDto.styles.primaryLabelColor,
        )

    // The background image is optional. Any decode failure, including a missing key, leaves it
    // null.
    val background = runCatching { imageDecoder.decode("background") }.getOrNull()

    return TicketImpl(
        ticketId = ticketId,
        validityStart = validityStart,
        validityEnd = validityEnd,
        priceTimestamp = timeOfPurchase,
        refreshInterval = refreshInterval,
        ticketHeader = header,
        texts = texts,
        cssStyle = cssStyle,
        background = background,
        barcodeConfiguration = barcodeConfiguration,
        isFixed = when (ticketDto.header) {
            is HeaderOneDto -> ticketDto.header.isFixed
            is HeaderTwoDto -> ticketDto.header.global.isFixed
            else -> throw NoWhenBranchMatchedException()
        },
        topBarConfig = topBarConfig
    )
}
