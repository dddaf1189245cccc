/*
 * Builds an avatar showcase for a Composer. showAvatarTypes draws three labeled sections, for
 * initials, photo and icon avatars. Each section calls showFormSliders, which stacks three
 * showAvatarSizes rows. Each row draws StatusIndicator avatars from LARGE down to XS. Every
 * composable method opens a restart group and packs each argument into a three-bit slot of a dirty
 * value. It skips its body when all slots report unchanged and the composer allows skipping. It
 * hands children flags whose slots are shifted to the child's parameter positions. A defaults
 * bitmask, one bit per parameter index, selects fallback values. Nested objects supply preview
 * headers and properties.
 */
package talnolor

import de.talnolor.android.nxtcomponents.R

object ComponentShowcase {

    fun showAvatarTypes(isLoading: Boolean, progress: Float?, composer: Composer, changed: Int) {
        val impl = composer.startRestartGroup(577368974)
        // isLoading uses bits 1-3 and progress uses bits 4-6. A value of 4 or 32 means the
        // argument differs from the last composition, and 2 or 16 means it does not. Example: with
        // changed = 0 and neither value changed, dirty is 2 or 16 = 18.
        val dirty = (if (impl.changed(isLoading)) 4 else 2) or changed or (if (impl.changed(progress)) 32 else 16)
        // Mask 0x13 keeps bit 0 and the low bit of both slots, so 18 requires bit 0 clear and both
        // arguments unchanged. If isLoading changed, dirty is 20, dirty and 0x13 is 16, and the
        // body runs.
        if ((dirty and 0x13) == 18 && impl.getSkipping()) {
            impl.skipToGroupEnd()
        } else {
            val modifier = androidx.compose.ui.d.a.b
            // Column node holding the three avatar variants
            val measurePolicy = ColumnPolicies.measurePolicy(
                Arrangement.top,
                AlignmentConstants.Defaults.horizontalBiasStart,
                impl,
                0
            )
            val keyHash = impl.compoundKeyHash
            val localMap = impl.currentCompositionLocalMap()
            val materialized = androidx.compose.ui.c.c(modifier, impl)
            val nodeFactory = UiNode.Setters.nodeFactory
            // The column's layout node is created only while inserting and reused otherwise. The
            // measure policy, local map, key hash and modifier are then set on it in that order.
            impl.startReusableNode()
            if (impl.inserting) {
                impl.createNode(nodeFactory)
            } else {
                impl.useNode()
            }
            NodeUpdater.set(impl, UiNode.Setters.setMeasurePolicy, measurePolicy)
            NodeUpdater.set(impl, UiNode.Setters.setLocalMap, localMap)
            val setKeyHash = UiNode.Setters.setKeyHash
            // The key hash is written only on insertion or when the remembered value differs from
            // compoundKeyHash, so an unchanged hash costs no write.
            if (impl.inserting || impl.rememberedValue() != keyHash) {
                KeyHashUpdater.update(keyHash, impl, keyHash, setKeyHash)
            }
            NodeUpdater.set(impl, UiNode.Setters.setModifier, materialized)

            val initialsStyle = ThemeProvider.getMotion(impl).text.labels.medium.regular.style
            TextComponents.Text(
                "Initials Avatar", null, ThemeProvider.getSemanticColors(impl).foreground.primary, 0L, null, null,
                0L, null, 0L, 0, false, 0, 0, null, initialsStyle, impl, 6, 0, 65530
            )
            // Shifting by 9 moves isLoading (0xe) to 0x1c00 and progress (0x70) to 0xe000. These
            // are the slots of the fourth and fifth parameters of showFormSliders.
            val shifted = dirty shl 9
            val loadingBits = shifted and 0x1c00
            val progressBits = shifted and 0xe000
            // 0x30006 also sets bits 1-2 of the initials slot, so "AB" is used without comparison.
            // Defaults 6 omits image and isIcon, which become NullContentLambda and false.
            showFormSliders("AB", null, false, isLoading, progress, impl, 0x30006 or loadingBits or progressBits, 6)

            val spacing = 16f
            // A ComposeBox built from modifier and 16f sits between sections.
            FormatUtils.ComposeBox(androidx.compose.foundation.layout.g.f(modifier, spacing), impl)

            val photoStyle = ThemeProvider.getMotion(impl).text.labels.medium.regular.style
            TextComponents.Text(
                "Photo Avatar", null, ThemeProvider.getSemanticColors(impl).foreground.primary, 0L, null, null,
                0L, null, 0L, 0, false, 0, 0, null, photoStyle, impl, 6, 0, 65530
            )
            // Defaults 5 resets initials to null and isIcon to false. PhotoAvatarIcon.INSTANCE is
            // kept because bit 2 is clear.
            showFormSliders(
                null, PhotoAvatarIcon.INSTANCE, false, isLoading, progress, impl,
                loadingBits or 0x30000 or progressBits, 5
            )

            FormatUtils.ComposeBox(androidx.compose.foundation.layout.g.f(modifier, spacing), impl)

            val iconStyle = ThemeProvider.getMotion(impl).text.labels.medium.regular.style
            TextComponents.Text(
                "Icon Avatar", null, ThemeProvider.getSemanticColors(impl).foreground.primary, 0L, null, null,
                0L, null, 0L, 0, false, 0, 0, null, iconStyle, impl, 6, 0, 65530
            )
            // Defaults 1 resets only initials. isIcon stays true, and 0x180 inside 0x30180 marks
            // its slot so it is not compared.
            showFormSliders(
                null, CustomerIdIconProvider.INSTANCE, true, isLoading, progress, impl,
                loadingBits or 0x30180 or progressBits, 1
            )
            // Closes the node opened by startReusableNode, which must happen before
            // endRestartGroup.
            impl.end(true)
        }
        val scope = impl.endRestartGroup()
        if (scope != null) {
            // Only when a scope is returned does it get both arguments and the original changed
            // value, not dirty.
            scope.updateBlock = AvatarTypesRestart(this, isLoading, progress, changed)
        }
    }

    /**
     * Draws four StatusIndicator avatars separated by showSizeSeparator. image must be non-null
     * because it is dereferenced with !!, and it is invoked once per size.
     */
    fun showAvatarSizes(
        initials: String?,
        image: Function2<Composer, Int, ImagePainter?>?,
        isIcon: Boolean,
        count: Int?,
        indicatorIcon: ImagePainter?,
        isLoading: Boolean,
        progress: Float?,
        composer: Composer,
        changed: Int,
        defaults: Int
    ) {
        val impl = composer.startRestartGroup(-717800587)
        // Collect changed bits for each parameter
        var dirty = if ((changed and 6) == 0) {
            (if (impl.changed(initials)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (impl.changedInstance(image)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (impl.changed(isIcon)) 256 else 128)
        }
        // Defaults bit 8 omits count and bit 0x10 omits indicatorIcon. An omitted slot is marked
        // with both low bits without comparison, and its value becomes null below.
        val countDefault = defaults and 8
        var currentCount = count
        if (countDefault != 0) {
            dirty = dirty or 0xc00
        } else if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (impl.changed(count)) 2048 else 1024)
        }
        val indicatorDefault = defaults and 0x10
        var currentIndicatorIcon = indicatorIcon
        if (indicatorDefault != 0) {
            dirty = dirty or 0x6000
        } else if ((changed and 0x6000) == 0) {
            dirty = dirty or (if (impl.changedInstance(indicatorIcon)) 16384 else 8192)
        }
        if ((changed and 0x30000) == 0) {
            dirty = dirty or (if (impl.changed(isLoading)) 131072 else 65536)
        }
        if ((0x180000 and changed) == 0) {
            dirty = dirty or (if (impl.changed(progress)) 1048576 else 524288)
        }
        // 599186 is 2+16+128+1024+8192+65536+524288, the unchanged markers of all seven slots.
        // Skipping therefore needs every argument unchanged and bit 0 clear.
        if ((0x92493 and dirty) == 599186 && impl.getSkipping()) {
            impl.skipToGroupEnd()
        } else {
            impl.startDefaults()
            // With bit 0 set and defaults still valid, the defaults group is skipped and the
            // passed count and indicatorIcon are kept.
            if ((changed and 1) != 0 && !impl.getDefaultsInvalid()) {
                impl.skipToGroupEnd()
            } else {
                if (countDefault != 0) {
                    currentCount = null
                }
                if (indicatorDefault != 0) {
                    currentIndicatorIcon = null
                }
            }
            impl.endDefaults()
            val modifier = androidx.compose.ui.d.a.b
            // Row node holding one avatar per size
            val measurePolicy = RowPolicies.measurePolicy(
                Arrangement.start,
                AlignmentConstants.Defaults.verticalBiasTop,
                impl,
                0
            )
            val keyHash = impl.compoundKeyHash
            val localMap = impl.currentCompositionLocalMap()
            val materialized = androidx.compose.ui.c.c(modifier, impl)
            val nodeFactory = UiNode.Setters.nodeFactory
            impl.startReusableNode()
            if (impl.inserting) {
                impl.createNode(nodeFactory)
            } else {
                impl.useNode()
            }
            NodeUpdater.set(impl, UiNode.Setters.setMeasurePolicy, measurePolicy)
            NodeUpdater.set(impl, UiNode.Setters.setLocalMap, localMap)
            val setKeyHash = UiNode.Setters.setKeyHash
            if (impl.inserting || impl.rememberedValue() != keyHash) {
                KeyHashUpdater.update(keyHash, impl, keyHash, setKeyHash)
            }
            NodeUpdater.set(impl, UiNode.Setters.setModifier, materialized)

            // Moves the image slot from bits 4-6 down to bits 1-3, the first slot of the
            // callback's changed value. The same value is reused for all four invocations.
            val imageFlags = (dirty shr 3) and 0xe
            val largeImage = image!!.invoke(impl, imageFlags)
            val largeState = if (isLoading) StatusLabel.LOADING else StatusLabel.DEFAULT
            // isIcon (0x380) moves to 0x1c00 and initials (0xe) to 0xe000, their fourth and fifth
            // positions in StatusIndicator. 0x30000 marks the literal size argument.
            val baseFlags = ((dirty shl 3) and 0x1c00) or 0x30000 or ((dirty shl 12) and 0xe000)
            val shifted = dirty shl 9
            // Despite its name, initialsFlags carries the indicatorIcon slot, 0xe000 shifted to
            // 0x1c00000. Masking shifted with 0x380000 carries count, and progressFlags moves
            // progress to 0xe000000.
            val initialsFlags = shifted and 0x1c00000
            val progressFlags = (dirty shl 6) and 0xe000000
            val flags = (0x380000 and shifted) or baseFlags or initialsFlags or progressFlags
            // Defaults 513 sets bits 0 and 9, the indexes of the two null arguments.
            StatusIndicators.StatusIndicator(
                null, largeState, largeImage, isIcon, initials, StatusSize.LARGE, currentCount,
                currentIndicatorIcon, progress, null, impl, flags, 513
            )
            showSizeSeparator(impl, 6)
            val mediumImage = image.invoke(impl, imageFlags)
            StatusIndicators.StatusIndicator(
                null, if (isLoading) StatusLabel.LOADING else StatusLabel.DEFAULT, mediumImage, isIcon, initials,
                StatusSize.MEDIUM, currentCount, currentIndicatorIcon, progress, null, impl, flags, 513
            )
            showSizeSeparator(impl, 6)
            val smallImage = image.invoke(impl, imageFlags)
            StatusIndicators.StatusIndicator(
                null, if (isLoading) StatusLabel.LOADING else StatusLabel.DEFAULT, smallImage, isIcon, initials,
                StatusSize.SMALL, currentCount, currentIndicatorIcon, progress, null, impl, flags, 513
            )
            showSizeSeparator(impl, 6)
            val extraSmallImage = image.invoke(impl, imageFlags)
            // XS gets no count: null is passed, count bits are left out of its flags, and 577 adds
            // bit 6, the count index, to 513.
            StatusIndicators.StatusIndicator(
                null, if (isLoading) StatusLabel.LOADING else StatusLabel.DEFAULT, extraSmallImage, isIcon, initials,
                StatusSize.XS, null, currentIndicatorIcon, progress, null, impl,
                baseFlags or initialsFlags or progressFlags, 577
            )
            impl.end(true)
        }
        val scope = impl.endRestartGroup()
        if (scope != null) {
            // The restart keeps the resolved count and indicator icon together with the original
            // defaults.
            scope.updateBlock = AvatarSizesRestart(
                this, initials, image, isIcon, currentCount, currentIndicatorIcon, isLoading, progress, changed, defaults
            )
        }
    }

    /**
     * Stacks three showAvatarSizes rows separated by showPlainSeparator. The first has no count or
     * indicator, the second has count 33, and the third has the nxt_attr_poi_bell drawable as
     * indicatorIcon.
     */
    fun showFormSliders(
        initials: String?,
        image: Function2<Composer, Int, ImagePainter?>?,
        isIcon: Boolean,
        isLoading: Boolean,
        progress: Float?,
        composer: Composer,
        changed: Int,
        defaults: Int
    ) {
        val impl = composer.startRestartGroup(91920424)
        val initialsDefault = defaults and 1
        var dirty: Int
        var currentInitials = initials
        // Defaults bits 1, 2 and 4 omit initials, image and isIcon. An omitted initials or isIcon
        // slot is marked 6 or 0x180 without comparison.
        if (initialsDefault != 0) {
            dirty = changed or 6
        } else if ((changed and 6) == 0) {
            dirty = (if (impl.changed(initials)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        var currentImage = image
        if ((changed and 0x30) == 0) {
            // An omitted image is reported as 16, the unchanged marker, instead of being compared.
            val imageChanged = if ((defaults and 2) == 0) {
                if (impl.changedInstance(image)) 32 else 16
            } else {
                16
            }
            dirty = dirty or imageChanged
        }
        val isIconDefault = defaults and 4
        var currentIsIcon = isIcon
        if (isIconDefault != 0) {
            dirty = dirty or 0x180
        } else if ((changed and 0x180) == 0) {
            dirty = dirty or (if (impl.changed(isIcon)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (impl.changed(isLoading)) 2048 else 1024)
        }
        if ((changed and 0x6000) == 0) {
            dirty = dirty or (if (impl.changed(progress)) 16384 else 8192)
        }
        // 9362 is 2+16+128+1024+8192, every one of the five slots unchanged.
        if ((dirty and 0x2493) == 9362 && impl.getSkipping()) {
            impl.skipToGroupEnd()
        } else {
            impl.startDefaults()
            if ((changed and 1) != 0 && !impl.getDefaultsInvalid()) {
                impl.skipToGroupEnd()
                if ((defaults and 2) != 0) {
                    // Whenever the default image is in use, its slot bits are cleared, so
                    // showAvatarSizes receives 0 there and compares the image itself.
                    dirty = dirty and 0x70.inv()
                }
            } else {
                currentInitials = if (initialsDefault != 0) null else currentInitials
                if ((defaults and 2) != 0) {
                    // Gives showAvatarSizes a non-null callback for its !! dereference; the
                    // callback yields null painters.
                    currentImage = NullContentLambda
                    dirty = dirty and 0x70.inv()
                }
                currentIsIcon = if (isIconDefault != 0) false else currentIsIcon
            }
            impl.endDefaults()
            val modifier = androidx.compose.ui.d.a.b
            // Column node holding the three size rows
            val measurePolicy = ColumnPolicies.measurePolicy(
                Arrangement.top,
                AlignmentConstants.Defaults.horizontalBiasStart,
                impl,
                0
            )
            val keyHash = impl.compoundKeyHash
            val localMap = impl.currentCompositionLocalMap()
            val materialized = androidx.compose.ui.c.c(modifier, impl)
            val nodeFactory = UiNode.Setters.nodeFactory
            impl.startReusableNode()
            if (impl.inserting) {
                impl.createNode(nodeFactory)
            } else {
                impl.useNode()
            }
            NodeUpdater.set(impl, UiNode.Setters.setMeasurePolicy, measurePolicy)
            NodeUpdater.set(impl, UiNode.Setters.setLocalMap, localMap)
            val setKeyHash = UiNode.Setters.setKeyHash
            if (impl.inserting || impl.rememberedValue() != keyHash) {
                KeyHashUpdater.update(keyHash, impl, keyHash, setKeyHash)
            }
            NodeUpdater.set(impl, UiNode.Setters.setModifier, materialized)

            val initialsBits = dirty and 0xe
            val imageBits = dirty and 0x70
            val isIconBits = dirty and 0x380
            // initials, image and isIcon keep their slots in showAvatarSizes. Shifting by 6 moves
            // isLoading to 0x70000 and progress to 0x380000, past the count and indicatorIcon
            // slots.
            val shifted = dirty shl 6
            val loadingBits = shifted and 0x70000
            val progressBits = shifted and 0x380000
            val flags = 0xc00000 or initialsBits or imageBits or isIconBits or loadingBits or progressBits
            // Defaults 24 sets bits 8 and 16, so count and indicatorIcon both fall back to null.
            showAvatarSizes(
                currentInitials, currentImage, currentIsIcon, null, null, isLoading, progress, impl, flags, 24
            )
            showPlainSeparator(impl, 6)
            // Defaults 16 omits only indicatorIcon. 0xc00c00 adds 0xc00 so the literal 33 is not
            // compared.
            showAvatarSizes(
                currentInitials, currentImage, currentIsIcon, 33, null, isLoading, progress, impl,
                initialsBits or 0xc00c00 or imageBits or isIconBits or loadingBits or progressBits, 16
            )
            showPlainSeparator(impl, 6)
            // Defaults 8 omits only count. The painter has no slot bits in flags, so
            // showAvatarSizes compares it with changedInstance.
            showAvatarSizes(
                currentInitials, currentImage, currentIsIcon, null,
                PainterResources.painterResource(impl, R.drawable.nxt_attr_poi_bell), isLoading, progress, impl,
                flags, 8
            )
            impl.end(true)
        }
        val scope = impl.endRestartGroup()
        if (scope != null) {
            scope.updateBlock = FormSlidersRestart(
                this, currentInitials, currentImage, currentIsIcon, isLoading, progress, changed, defaults
            )
        }
    }

    /**
     * Draws a plain separator between two ComposeBox elements built from modifier and 8f. With no
     * value parameters, the body is skipped only when bit 0 of changed is clear and the composer
     * is skipping.
     */
    fun showPlainSeparator(composer: Composer, changed: Int) {
        val impl = composer.startRestartGroup(16504660)
        if ((changed and 1) == 0 && impl.getSkipping()) {
            impl.skipToGroupEnd()
        } else {
            val modifier = androidx.compose.ui.d.a.b
            val spacing = 8f
            FormatUtils.ComposeBox(androidx.compose.foundation.layout.g.s(modifier, spacing), impl)
            Separators.styled(SeparatorStyle.PLAIN, false, impl, 6, 2)
            FormatUtils.ComposeBox(androidx.compose.foundation.layout.g.s(modifier, spacing), impl)
        }
        val scope = impl.endRestartGroup()
        if (scope != null) {
            scope.updateBlock = PlainSeparatorRestart(this, changed)
        }
    }

    /**
     * Same shape as showPlainSeparator, but draws Separators.simple with null and 0f.
     */
    fun showSizeSeparator(composer: Composer, changed: Int) {
        val impl = composer.startRestartGroup(-2144997466)
        if ((changed and 1) == 0 && impl.getSkipping()) {
            impl.skipToGroupEnd()
        } else {
            val modifier = androidx.compose.ui.d.a.b
            val spacing = 8f
            FormatUtils.ComposeBox(androidx.compose.foundation.layout.g.s(modifier, spacing), impl)
            Separators.simple(null, 0.0f, impl, 0, 3)
            FormatUtils.ComposeBox(androidx.compose.foundation.layout.g.s(modifier, spacing), impl)
        }
        val scope = impl.endRestartGroup()
        if (scope != null) {
            scope.updateBlock = SizeSeparatorRestart(this, changed)
        }
    }

    /**
     * Default image for showFormSliders. It opens and closes an empty replace group and returns
     * null.
     */
    object NullContentLambda : Function2<Composer, Int, ImagePainter?> {
        override fun invoke(composer: Composer, changed: Int): ImagePainter? {
            composer.startReplaceGroup(1174290044)
            composer.endReplaceGroup()
            return null
        }
    }

    /**
     * Header is HEADER_TEXT and content is PreviewRegistry.checkboxPreview. Both properties are
     * created when the object is initialized.
     */
    object AvatarItem : ComposableBase() {
        @JvmField
        val HEADER_TEXT: String = "Avatar"

        @JvmField
        val isLoadingProperty = getBooleanProperty("isLoading")

        @JvmField
        val progressProperty = getProgressProperty("progress")

        override fun ContextualContent(): Function2<Composer, Int, Unit> {
            return PreviewRegistry.checkboxPreview
        }

        override fun getHeaderText(): String {
            return HEADER_TEXT
        }
    }

    /**
     * Creates four properties keyed rangeSize, iconStart, iconEnd and enabled at initialization,
     * and returns PreviewRegistry.sliderPreview.
     */
    object FormSliderItem : ComposableBase() {
        @JvmField
        val HEADER_TEXT: String = "FormSlider"

        @JvmField
        val rangeSizeProperty = getItemCountProperty("rangeSize")

        @JvmField
        val iconStartProperty = getIconProperty("iconStart")

        @JvmField
        val iconEndProperty = getIconProperty("iconEnd")

        @JvmField
        val enabledProperty = getBooleanProperty("enabled")

        override fun ContextualContent(): Function2<Composer, Int, Unit> {
            return PreviewRegistry.sliderPreview
        }

        override fun getHeaderText(): String {
            return HEADER_TEXT
        }
    }

    /**
     * The header comes from a literal rather than a HEADER_TEXT field, and content is
     * PreviewRegistry.textFieldPreview.
     */
    object ListItemNavigationItem : ComposableBase() {
        @JvmField
        val titleProperty = getStringProperty("title")

        @JvmField
        val sideTextProperty = getStringProperty("sideText")

        @JvmField
        val iconProperty = getIconProperty("icon")

        @JvmField
        val messageIconProperty = getIconProperty("messageIcon")

        override fun ContextualContent(): Function2<Composer, Int, Unit> {
            return PreviewRegistry.textFieldPreview
        }

        override fun getHeaderText(): String {
            return "ListItemNavigation"
        }
    }
}
