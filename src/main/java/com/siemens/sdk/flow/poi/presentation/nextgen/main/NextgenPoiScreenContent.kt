package com.siemens.sdk.flow.poi.presentation.nextgen.main

import android.content.Context
import android.location.Location
import androidx.compose.foundation.layout.g
import androidx.compose.ui.Modifier
import com.siemens.sdk.flow.poi.data.TrmPoi
import talnolor.BorderStrokeDefaults
import talnolor.ClipModifiers
import talnolor.Color3
import talnolor.ColorFactory
import talnolor.ComposableLambdas
import talnolor.ComposeColorScheme
import talnolor.Composer
import talnolor.CoroutineScope
import talnolor.FocusManager
import talnolor.FrameComponents
import talnolor.HostActivity
import talnolor.ImageLoader
import talnolor.LazyListState
import talnolor.MutableState
import talnolor.RoundedCornerShapes
import talnolor.SheetState
import talnolor.State
import talnolor.TextInput

internal class NextgenPoiScreenContent(
    private val categoryBottomSheetState: SheetState,
    private val viewModel: NextgenPoiViewModel,
    private val coroutineScope: CoroutineScope,
    private val lastFetchedPois: State<List<TrmPoi>>,
    private val selectedCategories: MutableState<List<String>>,
    private val selectedDates: MutableState<Pair<Long, Long>?>,
    private val isFavoriteTab: MutableState<Boolean>,
    private val context: Context,
    private val activity: HostActivity,
    private val showSettings: MutableState<Boolean>,
    private val searchInput: MutableState<TextInput>,
    private val focusManager: FocusManager,
    private val sortBottomSheetState: SheetState,
    private val showDatePicker: MutableState<Boolean>,
    private val currentPoiList: State<List<TrmPoi>>,
    private val isRefreshing: State<Boolean>,
    private val userLocation: MutableState<Location?>,
    private val listState: LazyListState,
    private val imageLoader: ImageLoader,
) : Function2<Composer, Int, Unit> {
    override fun invoke(obj: Composer, i: Int) {
        // Bits 0-1 of the changed flags equal 2 only when nothing this lambda reads has changed,
        // so a skipping composer can reuse the previous output.
        if ((i and 3) == 2 && obj.skipping) {
            obj.skipToGroupEnd()
            return
        }
        // Sheet shape with rounded top corners
        val cornerRadius = 16f
        // The same top-rounded shape is built again for the clip below, so the sheet surface and
        // the clipped content share one 16-unit radius; change both together.
        val sheetShape = RoundedCornerShapes.roundedCornerShape(cornerRadius, cornerRadius, 0.0f, 0.0f, 12)
        // Dark theme background, light background otherwise
        val sheetBackground =
            if (ComposeColorScheme.isDark(obj)) ColorFactory.fromArgb(4279506977L) else Color3.light
        val sheetModifier = ClipModifiers.clip(
            Modifier.Companion,
            RoundedCornerShapes.roundedCornerShape(cornerRadius, cornerRadius, 0.0f, 0.0f, 12)
        )
        // The key passed here must stay stable between compositions, or the remembered lambda is
        // rebuilt each time and the sheet header recomposes needlessly.
        val sheetContent = ComposableLambdas.rememberComposableLambda(-1118209486, NextgenPoiScreenHeader(
            this.viewModel,
            this.coroutineScope,
            this.categoryBottomSheetState,
            this.lastFetchedPois,
            this.selectedCategories,
            this.selectedDates,
            this.isFavoriteTab
        ), obj)
        androidx.compose.material.a.a(
            sheetContent,
            sheetModifier,
            this.categoryBottomSheetState,
            false,
            sheetShape,
            0.0f,
            sheetBackground,
            0L,
            0L,
            ComposableLambdas.rememberComposableLambda(-1064998421, { composer: Composer, i2: Int ->
                if ((i2 and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return@rememberComposableLambda
                }
                // The scaffold repeats the dark/light choice made for the sheet so the body behind
                // the sheet matches its background.
                val backgroundColor =
                    if (ComposeColorScheme.isDark(composer)) ColorFactory.fromArgb(4279506977L) else Color3.light
                // The focus manager is captured before it is handed to the inner content, so the
                // search field there can clear focus.
                val value = this.focusManager
                FrameComponents.scaffoldFrame(
                    androidx.compose.foundation.a.b(g.c, backgroundColor, BorderStrokeDefaults.BorderStrokeAlignment),
                    ComposableLambdas.rememberComposableLambda(-737741055, NextgenPoiScreenInner(
                        this.viewModel, this.context, this.activity, this.showSettings,
                        this.isFavoriteTab, this.searchInput, this.selectedDates, this.selectedCategories, value,
                        this.coroutineScope, this.sortBottomSheetState, this.categoryBottomSheetState,
                        this.showDatePicker, this.currentPoiList, this.isRefreshing, this.userLocation,
                        this.listState, this.imageLoader
                    ), composer),
                    composer, 48, 0
                )
            }, obj),
            obj,
            805306886
        )
    }
}
