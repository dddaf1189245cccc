/*
 * Rebuilds the tariff filter controls when a new filter state arrives. If tariffs are loaded and
 * the first group has tickets, it inflates one row per non-empty filter row, holding two-option
 * radio switches or tap-to-choose selections, and all of them share one TariffSelectionDialog. The
 * screen's adapter is reinitialised in every case.
 */
package talnolor

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import de.talnolor.android.R
import de.talnolor.tariff.TariffEntry
import de.talnolor.tariff.TariffListScreen
import de.talnolor.utils.TalnolorTextUtils
import de.talnolor.utils.ViewUtils

class TariffFilterBinder(private val screen: TariffListScreen) : Function1<TariffFilterState, Unit> {
    override fun invoke(filterState: TariffFilterState) {
        // The state is stored before the null check, so it is kept even when no tariffs are loaded
        // yet.
        screen.filterState = filterState
        val m = screen.tariffScreenViewModel
        val tariffList = m.tariffs.value
        if (tariffList != null) {
            val tariffEntries: List<TariffEntry> = tariffList.tariffGroups
            val config: TariffFilterConfig = filterState.config
            // This one dialog supplies the initial selection for every control and is passed to
            // each control's listener.
            val dialog = TariffSelectionDialog(tariffEntries, config, filterState.selection, screen)
            val vLayout: ViewGroup = screen.filterContainer
            var isHeaderVisible = false
            // Only the first group's first definition is checked. If it has no tickets, the old
            // controls stay in place and the header is hidden.
            if (tariffEntries.isNotEmpty() && tariffEntries[0].tariffDefinitions.isNotEmpty() && tariffEntries[0].tariffDefinitions[0].tariffTicketDefinition.tickets.isNotEmpty()) {
                vLayout.removeAllViews()
                val inflater = LayoutInflater.from(vLayout.context)
                for (rows in config.filters) {
                    // Empty rows add no view and do not make the header visible.
                    if (rows.isEmpty()) {
                        continue
                    }
                    val rowLayout = inflater.inflate(R.layout.haf_tariff_filter_row, vLayout, false) as ViewGroup

                    for (filter in rows) {
                        when (filter.appearance) {
                            TariffFilterAppearance.SWITCH -> {
                                val vRadioGroup = inflater.inflate(R.layout.haf_tariff_filter_switch, rowLayout, false) as RadioGroup
                                rowLayout.addView(vRadioGroup)
                                // A switch maps exactly two options onto the two RADIO_SWITCH_IDS;
                                // any other count throws AppException.
                                if (filter.options.size != 2) {
                                    throw AppException("filter " + filter.category + " has an invalid number of options for appearance SWITCH")
                                }
                                val labels = TariffFilterLabels.getOptionLabels(inflater.context, filter)
                                for (i in 0..1) {
                                    val button = vRadioGroup.findViewById<RadioButton>(TariffSelectionDialog.RADIO_SWITCH_IDS[i])
                                    button.text = labels[i]
                                    // The resource name is built from the category and option,
                                    // then lowercased, so category A with option B looks up
                                    // haf_tariff_filter_option_desc_a_b.
                                    button.contentDescription = TalnolorTextUtils.getResourceStringByName(button.context, String.format("haf_tariff_filter_option_desc_%s_%s", filter.category, filter.options[i]).lowercase(), -1)
                                }
                                vRadioGroup.check(TariffSelectionDialog.RADIO_SWITCH_IDS[dialog.currentSelection[filter]])
                                vRadioGroup.setOnCheckedChangeListener(RadioCheckListener2(dialog, filter))
                            }
                            TariffFilterAppearance.SELECTION -> {
                                val vDialog = inflater.inflate(R.layout.haf_tariff_filter_selection, rowLayout, false)
                                rowLayout.addView(vDialog)
                                val textFilter = vDialog.findViewById<TextView>(R.id.text_tariff_filter_label)
                                textFilter.text = TariffFilterLabels.getLabel(textFilter.context, filter)
                                val labels = TariffFilterLabels.getOptionLabels(inflater.context, filter)
                                val valueFilter = vDialog.findViewById<TextView>(R.id.text_tariff_filter_value)
                                // Shows the label at the currently selected option index; the
                                // listener receives this view and the label list.
                                valueFilter.text = labels[dialog.currentSelection[filter]]
                                vDialog.setOnClickListener(MultiChoiceClickListener(dialog, filter, valueFilter, labels))
                            }
                            else -> {}
                        }
                    }
                    vLayout.addView(rowLayout)
                    // The row is added and counted even when none of its filters has a handled
                    // appearance.
                    isHeaderVisible = true
                }
            }

            ViewUtils.setVisible(screen.headerView, isHeaderVisible)
        }
        screen.initAdapter()
    }
}
