/*
 * Shows the combined map settings: a list built from the first non-null settings value, a train
 * position mode button and a hint about zoom-restricted items. List edits come back through
 * adapter callbacks that replace settingsState with a copied value. Each value of settingsStateRef
 * is passed to storeSettings. The adapter is rebuilt each time the view lifecycle reaches STARTED.
 */
package talnolor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isGone
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.ui.view.ComplexButton
import de.talnolor.ui.view.CustomListView
import de.talnolor.utils.setVisible
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch

public class CombinedMapSettingsScreen : EventHost() {

    /**
     * These providers are created on first access, and each receives this screen.
     */
    private val lazyProvider by lazy { ViewProvider2(this) }

    private val walkCircleConf by lazy { WalkCircleConfProvider(this) }

    private val settingsArgs by lazy {
        SettingsArgsProvider(this)
    }

    /**
     * Scoped to this screen itself rather than its activity, so the view model lives as long as
     * this screen.
     */
    val viewModel: SettingsHolder by viewModels(
        ownerProducer = { this },
        factoryProducer = { ViewSupplier2(this) }
    )

    /**
     * Runs at construction, so the options menu flag and title are set before any view exists.
     */
    init {
        hasOptionsMenu = true
        setTitle(R.string.haf_action_settings)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val v = inflater.inflate(R.layout.haf_screen_combined_mobilitymap_settings, container, false) as ViewGroup

        with(v) {

            val listView = findViewById<CustomListView>(R.id.list_mobilitymap_settings)
            // repeatOnLifecycle re-runs the block each time the view reaches STARTED and cancels
            // it below that, so a fresh adapter is attached on every restart.
            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // Suspends until a non-null settings value exists and uses only that first
                    // value; later changes don't rebuild the adapter before the next restart.
                    val settings = viewModel.settingsStateRef.asFlow().filterNotNull().first()

                    val trainPositions = settings.liveMapProducts

                    // Server train positions are read once: the first value of
                    // ServerTrainPositionsFlow when MainConfig reports them, otherwise an empty
                    // list.
                    val settingsAdapter = MobilityMapSettingsAdapter(
                        context = requireContext(),
                        walkCircleConf = walkCircleConf,
                        myTrainPositions = trainPositions,
                        serverTrainPositions = (if (MainConfig.instance.hasServerTrainPositions()) ServerTrainPositionsFlow(AppServices.get().liveMap.serverTrainPositions) else flowOf(emptyList())).first(),
                        currentZoom = settingsArgs.currentZoomLevel,
                        trafficValue = settings.trafficValue,
                        quickSelectionItems = settings.quickSelectionGroups,
                        walkCirlcesEnabled = settings.walkCirclesEnabled,
                        onTrafficUpdate = {
                            viewModel.settingsState.value = viewModel.settingsState.value?.copy(trafficValue = it)
                        },
                        onWalkCirclesUpdate = {
                            viewModel.settingsState.value = viewModel.settingsState.value?.copy(walkCirclesEnabled = it)
                        },
                        onQuickSelectSetUpdate = { quickSelect, trainPosition, enabled ->
                            quickSelect?.let {
                                // A single call may update both the groups and the products. While
                                // settingsState holds null, copy yields null and nothing changes.
                                // A null group list becomes an empty list.
                                viewModel.settingsState.let {
                                    it.value = it.value?.copy(quickSelectionGroups = it.value?.quickSelectionGroups?.let {
                                        QuickSelectionHelper.update(it, quickSelect, enabled)
                                    } ?: emptyList())
                                }
                            }
                            trainPosition?.let {
                                // Only products equal to trainPosition get the new flag: [A(off),
                                // B] with A and true gives [A(on), B].
                                viewModel.settingsState.let { it ->
                                    it.value = it.value?.copy(liveMapProducts = it.value?.liveMapProducts?.map { if (it == trainPosition) it.copy(enabled = enabled) else it } ?: emptyList())
                                }
                            }
                        }
                    )
                    listView.adapter = settingsAdapter

                    // The hint is shown only when the adapter reports zoom-restricted items.
                    setVisible(
                        findViewById<TextView>(R.id.text_mobilitymap_settings_hint),
                        settingsAdapter.hasZoomRestrictedItems
                    )

                }

            }

            findViewById<ComplexButton>(R.id.button_livemap_trainposmode)?.let { button ->

                if (!settingsArgs.livemapEnabled || settingsArgs.availableTrainPositionModes.size < 2) {
                    // Hidden when the live map is off or there are fewer than two modes; its
                    // summary text is still kept current below.
                    button.isGone = true
                } else {
                    button.setOnClickListener(TrainPosModeClickListener(this@CombinedMapSettingsScreen))
                }

                viewModel.settingsFlow.observe(viewLifecycleOwner) {
                    button.setSummaryText(getTrainPosModeLabel(it))
                }
            }
            // The value already held is also stored when observation starts.
            viewModel.settingsStateRef.observe(viewLifecycleOwner) {
                viewModel.storeSettings(it)
            }
        }
        return v
    }

    /**
     * The when is an expression, so each SettingsKey needs a branch; a new key needs a new label
     * here.
     */
    fun getTrainPosModeLabel(trainPosMode: SettingsKey): String {
        return resources.getString(
            when (trainPosMode) {
                SettingsKey.CALC -> R.string.haf_livemap_trainposmode_calc
                SettingsKey.REPORT_ONLY -> R.string.haf_livemap_trainposmode_report_only
                SettingsKey.CALC_ONLY -> R.string.haf_livemap_trainposmode_calc_only
                SettingsKey.CALC_REPORT -> R.string.haf_livemap_trainposmode_calc_report
                SettingsKey.CALC_REPORT_ONLY_WHEN_NOT_DEP -> R.string.haf_livemap_trainposmode_calc_for_report
                SettingsKey.CALC_REPORT_ONLY_WHEN_NOT_DEP_WITH_KEEP_CALC -> R.string.haf_livemap_trainposmode_calc_for_report_start
                SettingsKey.REPORT_ONLY_WITH_STOPS -> R.string.haf_livemap_trainposmode_report_only_with_stops
            }
        )
    }

}
