/*
 * Composable helpers that draw handle-style content in a popup, plus a routine that paints a
 * shadow image. drawSurface derives a mirrored flag from enabled, direction and selection, and
 * picks mirrored or standard anchors. It remembers HandleSemantics and hands a remembered
 * HandleContent to showContent, which remembers an AnchoredPosition and shows the popup. Each
 * composable builds per-argument dirty bits, runs or skips its body, and registers a restart
 * lambda that calls it again with bit 0 set through BitMixer.mixBits. createShadowPainter draws
 * into a cached image held in ShadowCache and returns that image.
 */
package talnolor

import android.graphics.Bitmap
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import kotlin.math.ceil

object ComposeHelpers {

    /**
     * Remembers an AnchoredPosition built from eyeMidLeft and spring, then shows a popup at that
     * position with g as its content.
     */
    @JvmStatic
    fun showContent(
        spring: PositionSource,
        eyeMidLeft: Anchor,
        g: ComposableContent,
        composer: Composer,
        changed: Int
    ) {
        val group = composer.startRestartGroup(476043083)
        var dirty = changed
        // Each argument gets two bits: 0x4 for changed and 0x2 for unchanged, shifted per slot.
        // Caller bit 0x8 switches spring to instance comparison instead of equality.
        if ((changed and 0x0006) == 0) {
            dirty = dirty or if (
                if ((changed and 0x0008) == 0) group.changed(spring) else group.changedInstance(spring)
            ) 0x0004 else 0x0002
        }
        if ((changed and 0x0030) == 0) {
            dirty = dirty or if (group.changed(eyeMidLeft)) 0x0020 else 0x0010
        }
        if ((changed and 0x0180) == 0) {
            dirty = dirty or if (group.changedInstance(g)) 0x0100 else 0x0080
        }
        // 0x92 is the unchanged mark of all three arguments (0x02, 0x10, 0x80) with bit 0 clear;
        // any other masked value lets the body run.
        if (group.shouldExecute((dirty and 0x0093) != 0x0092, dirty and 0x0001)) {
            // The position is rebuilt when eyeMidLeft was flagged changed, when spring was flagged
            // changed, or, in instance mode, when spring compares as changed now.
            val invalid = ((dirty and 0x0070) == 0x0020) or
                ((dirty and 0x000e) == 0x0004 || ((dirty and 0x0008) != 0 && group.changed(spring)))
            var scope = group.rememberedValue()
            if (invalid || scope === Composer.Empty) {
                scope = AnchoredPosition(eyeMidLeft, spring)
                group.updateRememberedValue(scope)
            }
            // Shifting dirty left by 3 and masking with 0x1c00 moves bits 0x380 into the fourth
            // argument's slot; 0x180 is ORed in for the third.
            ShowPopup(
                scope as AnchoredPosition,
                null,
                PopupOptions(false, SecurePolicy.Inherit, false),
                g,
                group,
                ((dirty shl 3) and 0x1c00) or 0x0180,
                2
            )
        } else {
            group.skipToGroupEnd()
        }
        // If a restart scope exists, recomposition calls this again with the same arguments and a
        // mixed value of changed with bit 0 set.
        group.endRestartGroup()?.updateScope { nextComposer: Composer, _: Int ->
            showContent(spring, eyeMidLeft, g, nextComposer, BitMixer.mixBits(changed or 0x0001))
        }
    }

    /**
     * Chooses anchors from the mirrored flag, remembers HandleSemantics for position, enabled and
     * mirrored, and shows HandleContent through showContent.
     */
    @OptIn(InternalComposeApi::class)
    @JvmStatic
    fun drawSurface(
        position: PositionSource,
        enabled: Boolean,
        alg: ResolvedDirection,
        selected: Boolean,
        formula8: Long,
        flushPro: Float,
        modifier: Modifier,
        composer: Composer,
        changed: Int
    ) {
        val group = composer.startRestartGroup(-466280168)
        var updatedFormula8 = formula8
        var dirty = changed
        if ((changed and 0x0006) == 0) {
            dirty = dirty or if (
                if ((changed and 0x0008) == 0) group.changed(position) else group.changedInstance(position)
            ) 0x0004 else 0x0002
        }
        if ((changed and 0x0030) == 0) {
            dirty = dirty or if (group.changed(enabled)) 0x0020 else 0x0010
        }
        if ((changed and 0x0180) == 0) {
            dirty = dirty or if (group.changed(alg)) 0x0100 else 0x0080
        }
        if ((changed and 0x0c00) == 0) {
            dirty = dirty or if (group.changed(selected)) 0x0800 else 0x0400
        }
        // The formula8 slot is always marked 0x2000 without asking the composer, so a new formula8
        // value by itself never counts as a change.
        if ((changed and 0x6000) == 0) {
            dirty = dirty or 0x2000
        }
        if ((changed and 0x180000) == 0) {
            dirty = dirty or if (group.changed(modifier)) 0x100000 else 0x080000
        }
        // 0x82492 combines the unchanged marks of position, enabled, alg, selected, formula8 and
        // modifier, with bit 0 clear.
        if (group.shouldExecute((dirty and 0x82493) != 0x82492, dirty and 0x0001)) {
            group.startDefaults()
            val defaultsDirty: Int
            // A call with bit 0 set and valid defaults keeps the formula8 it was passed. Otherwise
            // formula8 is replaced by a fixed value. Both branches clear bits 0xe000.
            if ((changed and 0x0001) != 0 && !group.defaultsInvalid) {
                group.skipToGroupEnd()
                defaultsDirty = dirty and 0xe000.inv()
            } else {
                defaultsDirty = dirty and 0xe000.inv()
                updatedFormula8 = 9205357640488583168L
            }
            group.endDefaults()
            // The base test is true for Ltr when not selected or Rtl when selected; disabled
            // inverts it. For example, Ltr with selected false gives true when enabled and false
            // when disabled.
            val mirrored = if (enabled) {
                (alg == ResolvedDirection.Ltr && !selected) || (alg == ResolvedDirection.Rtl && selected)
            } else {
                !((alg == ResolvedDirection.Ltr && !selected) || (alg == ResolvedDirection.Rtl && selected))
            }
            val c = if (mirrored) HandleAnchors.mirrored else HandleAnchors.standard
            val positionDirty = defaultsDirty and 0x000e
            // The non-short-circuit or makes the mirrored comparison run on every pass, so its
            // slot is always read. Semantics are rebuilt if enabled, position or mirrored changed.
            val invalid = ((defaultsDirty and 0x0070) == 0x0020) or
                (positionDirty == 0x0004 || ((defaultsDirty and 0x0008) != 0 && group.changedInstance(position))) or
                group.changed(mirrored)
            var semantics = group.rememberedValue()
            if (invalid || semantics === Composer.Empty) {
                semantics = HandleSemantics(position, enabled, mirrored)
                group.updateRememberedValue(semantics)
            }
            val handleModifier = withSemantics(modifier, false, semantics as HandleSemantics)
            val configuration = group.consume(DensityLocal.uiConfiguration)
            // Only position's bits (0xe) are forwarded, plus 0x180 for the remembered content
            // argument.
            showContent(
                position,
                c,
                rememberContent(
                    1365123137,
                    HandleContent(configuration, updatedFormula8, mirrored, handleModifier, position),
                    group
                ),
                group,
                positionDirty or 0x0180
            )
        } else {
            group.skipToGroupEnd()
        }
        group.endRestartGroup()?.updateScope { nextComposer: Composer, _: Int ->
            drawSurface(
                position,
                enabled,
                alg,
                selected,
                updatedFormula8,
                flushPro,
                modifier,
                nextComposer,
                BitMixer.mixBits(changed or 0x0001)
            )
        }
    }

    /**
     * Draws a spacer sized to HandleSize whose composed modifier comes from ShadowModifierFactory.
     * castingShadowPainter and isOutlined are always compared, whatever the caller's bits say.
     */
    @JvmStatic
    fun drawInnerBox(
        changed: Int,
        modifier: Modifier,
        composer: Composer,
        castingShadowPainter: () -> Any?,
        isOutlined: Boolean
    ) {
        val group = composer.startRestartGroup(2111672474)
        val dirty = (if ((changed and 0x0006) == 0) (if (group.changed(modifier)) 0x0004 else 0x0002) or changed else changed) or
            (if (group.changedInstance(castingShadowPainter)) 0x0020 else 0x0010) or
            (if (group.changed(isOutlined)) 0x0100 else 0x0080)
        if (group.shouldExecute((dirty and 0x0093) != 0x0092, dirty and 0x0001)) {
            val sized = modifier.size(HandleSize.width, HandleSize.height)
            val factory = ShadowModifierFactory(castingShadowPainter, isOutlined)
            DrawSpacer(sized.composed(InspectorDefaults.none, factory), group)
        } else {
            group.skipToGroupEnd()
        }
        group.endRestartGroup()?.updateScope { nextComposer: Composer, _: Int ->
            drawInnerBox(
                BitMixer.mixBits(changed or 0x0001),
                modifier,
                nextComposer,
                castingShadowPainter,
                isOutlined
            )
        }
    }

    /**
     * Paints a shadow into the shared cached image and returns it. The draw scope's density,
     * direction, canvas and size are swapped in for the drawing and put back afterwards.
     */
    @JvmStatic
    fun createShadowPainter(a: CacheScope, f: Float): BitmapImage {
        // The image must be at least twice ceil(f) on each side; for example, f = 10.2 needs 22
        // px. A cached image that is missing or smaller in either dimension is reallocated along
        // with its canvas.
        val deviceSize = ceil(f.toDouble()).toFloat().toInt() * 2
        var shadowSurface = ShadowCache.image
        var savedCanvas = ShadowCache.canvas
        var savedPaint = ShadowCache.drawScope
        // the cached image is reused while it is large enough
        if (shadowSurface == null || savedCanvas == null ||
            deviceSize > shadowSurface.bitmap.width || deviceSize > shadowSurface.bitmap.height
        ) {
            shadowSurface = createImage(deviceSize, deviceSize, 1)
            ShadowCache.image = shadowSurface
            savedCanvas = createCanvas(shadowSurface)
            ShadowCache.canvas = savedCanvas
        }
        if (savedPaint == null) {
            savedPaint = CachedDrawScope()
            ShadowCache.drawScope = savedPaint
        }
        val layoutDirection = a.owner.layoutDirection
        val bitmap: Bitmap = shadowSurface.bitmap
        // Width goes in the high 32 bits and height in the low 32, as float bits, the same packing
        // used for the f-by-f size below.
        val canvasSize = (bitmap.width.toFloat().toRawBits().toLong() shl 32) or
            (bitmap.height.toFloat().toRawBits().toLong() and 0xffffffffL)
        val params = savedPaint.drawParams

        // save old Canvas info for later
        val savedDensity = params.density
        val savedLayoutDirection = params.layoutDirection
        val savedShade = params.canvas
        val size = params.size

        // Apply specified DrawParams
        params.density = a
        params.layoutDirection = layoutDirection
        params.canvas = savedCanvas
        params.size = canvasSize

        savedCanvas.save()
        // The whole canvas is filled first. An f-by-f rectangle at the origin and a circle of
        // radius f centred at (f, f) follow, which together span 2f.
        DrawCommands.drawRectangle(savedPaint, Color3.FILL, 0L, savedPaint.size(), 0.0f, null, 58)
        DrawCommands.drawRectangle(
            savedPaint,
            ColorFactory.fromArgb(4278190080L),
            0L,
            (f.toRawBits().toLong() shl 32) or (f.toRawBits().toLong() and 0xffffffffL),
            0.0f,
            null,
            120
        )
        DrawCommands.drawCircleShape(
            savedPaint,
            ColorFactory.fromArgb(4278190080L),
            f,
            (f.toRawBits().toLong() shl 32) or (f.toRawBits().toLong() and 0xffffffffL),
            null,
            0,
            120
        )
        // Restoring here keeps canvas state changes from reaching later users of the cached
        // canvas.
        savedCanvas.restore()

        // Restore saved canvas and params
        params.density = savedDensity
        params.layoutDirection = savedLayoutDirection
        params.canvas = savedShade
        params.size = size

        // The same object stays in ShadowCache, so a later call may redraw this image in place.
        return shadowSurface
    }
}
