package com.siemens.sdk.flow.loyalty.presentation.nextgen.main

import android.content.Context
import android.location.Location
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.c
import androidx.compose.ui.unit.dp
import com.siemens.sdk.flow.R
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucher
import com.siemens.sdk.flow.poi.presentation.nextgen.main.components.SettingItem
import talnolor.Alignment
import talnolor.Arrangement
import talnolor.BodyLevel1Scope
import talnolor.ComposableLambdas
import talnolor.ComposeColumnLayout
import talnolor.ComposeHost
import talnolor.ComposeRowLayout
import talnolor.Composer
import talnolor.ComposerChecks
import talnolor.Context2
import talnolor.FontWeight
import talnolor.FormatUtils
import talnolor.IconButton
import talnolor.KeyHashUpdater
import talnolor.LazyListState
import talnolor.LocalCardContent
import talnolor.MaterialTypography
import talnolor.MutableState
import talnolor.OfferSource
import talnolor.RowScopeInstance
import talnolor.StringResources2
import talnolor.SurfaceCard
import talnolor.TextComposable
import talnolor.TextStyle2
import talnolor.ThemeHolder
import talnolor.TypographyLocals
import talnolor.ValueHolder2
import talnolor.ValueUpdater

internal class NextgenVouchersListContent(
    private val viewModel: NextgenVouchersViewModel,
    private val context: Context,
    private val activity: Context2?,
    private val showSettings: MutableState<Boolean>,
    private val currentVouchersList: ValueHolder2<out List<LoyaltyVoucher>>,
    private val isRefreshing: ValueHolder2<Boolean>,
    private val userLocation: MutableState<Location>,
    private val listState: LazyListState,
    private val imageLoader: OfferSource
) : Function3<BodyLevel1Scope, Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(bodyLevel1Scope: BodyLevel1Scope, composer: Composer, changed: Int) {
        var dirty = changed
        // Bits 1-2 of the changed mask hold the scope's stability state; zero means the caller did
        // not know, so ask the composer and record 4 (changed) or 2 (same).
        if ((dirty and 6) == 0) {
            dirty = dirty or if (composer.changed(bodyLevel1Scope)) 4 else 2
        }
        // 19 masks the scope bits plus the force bit; 18 means the scope is unchanged and not
        // forced, so a skipping composer can reuse the last output.
        if ((dirty and 19) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = Modifier.padding(start = 24.dp, top = 36.dp, end = 24.dp, bottom = 0.dp).fillMaxWidth()
            val currentActivity = activity
            val settingsState = showSettings

            // Header row: close button, title and settings toggle
            val rowMeasurePolicy = ComposeRowLayout.rowMeasurePolicy(Arrangement.start, Alignment.top, composer, 0)
            val currentCompoundKeyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val materializedModifier = c.c(modifier, composer)
            val nodeFactory = ComposeHost.nodeFactory
            // Node creation needs an applier; without one the composer cannot emit layout nodes,
            // so the check fails here rather than later.
            if (composer.applier == null) {
                ComposerChecks.invalidApplier()
                throw NullPointerException()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            ValueUpdater.set(composer, ComposeHost.setMeasurePolicy, rowMeasurePolicy)
            ValueUpdater.set(composer, ComposeHost.setCompositionLocalMap, localMap)
            // The compound key hash is only rewritten when inserting or when the remembered one
            // differs, which avoids a needless node update on recomposition.
            if (composer.inserting || composer.rememberedValue() != currentCompoundKeyHash) {
                KeyHashUpdater.update(currentCompoundKeyHash, composer, currentCompoundKeyHash, ComposeHost.setCompositeKeyHash)
            }
            ValueUpdater.set(composer, ComposeHost.setModifier, materializedModifier)
            val rowScope = RowScopeInstance
            composer.startReplaceGroup(5004770)
            // The close lambda captures the activity, so it is rebuilt only when that instance
            // changes; otherwise the remembered lambda is reused and the button sees a stable
            // callback.
            val activityChanged = composer.changedInstance(currentActivity)
            var onCloseActivity: Any? = composer.rememberedValue()
            if (activityChanged || onCloseActivity === Composer.Empty) {
                // With no activity the close button does nothing instead of throwing.
                val closeAction: () -> Unit = { currentActivity?.finish() }
                onCloseActivity = closeAction
                composer.updateRememberedValue(onCloseActivity)
            }
            composer.endReplaceGroup()
            IconButton.iconButton(onCloseActivity as Function0<Unit>, null, false, null, ComposableLambdas.composableLambda(-786858356, NextgenVouchersHeaderContent(rowScope), composer), composer, 196608, 30)
            // Equal-weight spacers on both sides of the title centre it between the two icon
            // buttons, whatever their widths.
            FormatUtils.spacer(rowScope.weight(Modifier, 1.0f, true), composer)
            val title = StringResources2.stringResource(composer, R.string.trans_loy_vouchers_activity)
            val titleStyle = (composer.consume(TypographyLocals.localTypography) as MaterialTypography).titleStyle
            composer.startReplaceGroup(1003801869)
            val palette = (composer.consume(LocalCardContent.localTheme) as ThemeHolder).palette
            composer.endReplaceGroup()
            val textStyle = TextStyle2.copy(titleStyle, palette.textColors.primary.value, 0L, FontWeight.emphasized, null, 0L, 0L, null, null, 16777210)
            val modifierAligned = rowScope.align(Modifier, Alignment.centerVertically)
            TextComposable.text(title, modifierAligned, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 65532)
            FormatUtils.spacer(rowScope.weight(Modifier, 1.0f, true), composer)
            composer.startReplaceGroup(5004770)
            var onSettings: Any? = composer.rememberedValue()
            // No inputs are keyed here, since the lambda only captures the settings state holder
            // and reads it when clicked, so it is remembered once.
            if (onSettings === Composer.Empty) {
                // Flips the flag each click; the settings row below appears or disappears on the
                // next recomposition.
                val settingsAction: () -> Unit = { writeShowSettings(settingsState, !readShowSettings(settingsState)) }
                onSettings = settingsAction
                composer.updateRememberedValue(onSettings)
            }
            composer.endReplaceGroup()
            IconButton.iconButton(onSettings as Function0<Unit>, null, false, null, ComposableLambdas.composableLambda(30480131, NextgenVouchersSettingsContent(rowScope), composer), composer, 196614, 30)
            composer.endNode()
            // The settings item is wrapped in its own replaceable group so that showing or hiding
            // it does not shift the slot positions of the later content.
            composer.startReplaceGroup(242766705)
            if (readShowSettings(showSettings)) {
                val isFeatureActive = viewModel.isVouchersFeatureEnabled(context)
                composer.startReplaceGroup(-1746271574)
                // The toggle lambda closes over the current feature flag, so a change in the flag,
                // view model or context must rebuild it; otherwise it would act on a stale status.
                val invalid = composer.changedInstance(viewModel) or composer.changedInstance(context) or composer.changed(isFeatureActive)
                val model = viewModel
                val currentContext = context
                var onToggle: Any? = composer.rememberedValue()
                if (invalid || onToggle === Composer.Empty) {
                    // The value passed by the switch is ignored; the view model gets the status
                    // read at composition time and decides the new state itself.
                    val toggleAction: (Boolean) -> Unit = { _ -> model.toggleFeatureStatus(currentContext, isFeatureActive) }
                    onToggle = toggleAction
                    composer.updateRememberedValue(onToggle)
                }
                composer.endReplaceGroup()
                SettingItem(isFeatureActive, onToggle as Function1<Boolean, Unit>, composer, 0)
            }
            composer.endReplaceGroup()
            val currentVouchers = readCurrentVouchers(currentVouchersList)
            composer.startReplaceGroup(242780040)
            // A null or empty list hides the saved coupons heading and the ad notice; the
            // scrolling card below is still shown.
            if (currentVouchers != null && !currentVouchers.isEmpty()) {
                // Saved coupons heading with the ad notice below it
                val modifier2 = Modifier.padding(start = 24.dp, top = 12.dp, end = 24.dp, bottom = 0.dp).fillMaxWidth()
                val columnMeasurePolicy = ComposeColumnLayout.columnMeasurePolicy(Arrangement.top, Alignment.start, composer, 0)
                val currentCompoundKeyHash2 = composer.compoundKeyHash
                val localMap2 = composer.currentCompositionLocalMap
                val materializedModifier2 = c.c(modifier2, composer)
                if (composer.applier == null) {
                    ComposerChecks.invalidApplier()
                    throw NullPointerException()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                ValueUpdater.set(composer, ComposeHost.setMeasurePolicy, columnMeasurePolicy)
                ValueUpdater.set(composer, ComposeHost.setCompositionLocalMap, localMap2)
                if (composer.inserting || composer.rememberedValue() != currentCompoundKeyHash2) {
                    KeyHashUpdater.update(currentCompoundKeyHash2, composer, currentCompoundKeyHash2, ComposeHost.setCompositeKeyHash)
                }
                ValueUpdater.set(composer, ComposeHost.setModifier, materializedModifier2)
                val title2 = StringResources2.stringResource(composer, R.string.trm_nextgen_vouchers_saved_coupons)
                val titleStyle2 = (composer.consume(TypographyLocals.localTypography) as MaterialTypography).titleStyle
                composer.startReplaceGroup(1003801869)
                val palette2 = (composer.consume(LocalCardContent.localTheme) as ThemeHolder).palette
                composer.endReplaceGroup()
                TextComposable.text(title2, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, TextStyle2.copy(titleStyle2, palette2.textColors.primary.value, 0L, FontWeight.emphasized, null, 0L, 0L, null, null, 16777210), composer, 0, 0, 65534)
                val adText = StringResources2.stringResource(composer, R.string.trm_nextgen_vouchers_adsense)
                val bodyStyle = (composer.consume(TypographyLocals.localTypography) as MaterialTypography).bodyStyle
                composer.startReplaceGroup(1003801869)
                val palette3 = (composer.consume(LocalCardContent.localTheme) as ThemeHolder).palette
                composer.endReplaceGroup()
                val textStyle2 = TextStyle2.copy(bodyStyle, palette3.textColors.primary.value, 0L, null, null, 0L, 0L, null, null, 16777214)
                val modifierTop = Modifier.padding(top = 10.dp)
                TextComposable.text(adText, modifierTop, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, textStyle2, composer, 48, 0, 65532)
                composer.endNode()
            }
            composer.endReplaceGroup()
            // (dirty and 14) passes through the scope's changed bits; 48 marks the content lambda
            // as static for the callee.
            SurfaceCard.content(bodyLevel1Scope, ComposableLambdas.composableLambda(-1301582070, NextgenVouchersScrollContent(viewModel, context, currentVouchersList, isRefreshing, userLocation, listState, imageLoader), composer), composer, (dirty and 14) or 48)
        }
    }
}
