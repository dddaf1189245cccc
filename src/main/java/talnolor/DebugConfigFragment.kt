/*
 * Shows a debug settings screen in a RecyclerView. A DebugInfoAdapter is filled with a tree built
 * from the context, and a titled group of preference items is bound at the tree's top. The group
 * holds toggle and text-entry preferences keyed by string names. In builds whose flavor name
 * contains "prod", the webview and SPF entries are left out and their stored values are reset
 * instead. A menu provider tied to the view lifecycle adds a share action that sends the debug
 * info text.
 */
package talnolor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.utils.AppUtils

class DebugConfigFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with attachToRoot false, because the fragment manager attaches the returned
        // view itself.
        return inflater.inflate(R.layout.haf_tab_runtime_info, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val rvInfoList = view.findViewById<RecyclerView>(R.id.list_runtime_info)
        val debugInfoAdapter = DebugInfoAdapter()
        // Built before the group so the group can be bound into it at index 0. It is submitted to
        // the adapter only after that binding.
        val infoTree = requireContext().buildDebugInfoTree()
        TitledItem(getString(R.string.haf_debug_config_title)).apply {

            add(
                ChangeablePreference.Factory.create(
                    requireContext(),
                    getString(R.string.haf_debug_map_enabled),
                    "debug_map_info"
                )
            )

            // Any flavor name containing "prod" counts as production. In that case the toggle is
            // not shown, and the stored flag is forced to false on every view creation.
            if (!requireContext().getString(R.string.haf_flavor_name).contains("prod")) {
                add(
                    ChangeablePreference.Factory.create(
                        requireContext(),
                        getString(R.string.haf_debug_webview_enabled),
                        "webview_debugging"
                    )
                )
            } else {
                AppPrefs.putBoolean("webview_debugging", false)
            }

            add(
                ChangeablePreference.Factory.create(
                    requireContext(),
                    getString(R.string.haf_hci_url_override),
                    "hci_url_override_enable"
                )
            )
            // Created before the preset list so HciUrlChangeListener can write a chosen URL into
            // it. It is added after the list, so it appears below it.
            EditTextPreference.Factory.create(
                getString(R.string.haf_hci_url_override_hint),
                "hci_url_override_url"
            ).also { editTextPrefs ->
                val context = requireContext()
                // Names and URLs are paired by index. zip stops at the shorter array, so surplus
                // entries in either array are dropped. For a repeated name, toMap keeps the last
                // URL.
                val urlPairs: List<Pair<String, String>> =
                    context.resources.getStringArray(R.array.haf_debug_hci_url_names)
                        .zip(context.resources.getStringArray(R.array.haf_debug_hci_urls))
                val urlMap = urlPairs.toMap()
                // With no pairs, no preset list is added and only the free text field remains.
                if (urlMap.isNotEmpty()) {
                    add(
                        SingleChoicePreference(
                            getString(R.string.haf_hci_url_override_preselect),
                            urlMap,
                            PreselectListener(
                                HciUrlChangeListener(
                                    debugInfoAdapter,
                                    editTextPrefs
                                )
                            )
                        )
                    )
                }
                add(editTextPrefs)
            }

            add(
                ChangeablePreference.Factory.create(
                    requireContext(),
                    getString(R.string.haf_hci_layout_override_header),
                    "hci_layout_override_enable"
                )
            )
            add(
                EditTextPreference.Factory.create(
                    getString(R.string.haf_hci_layout_override_hint),
                    "hci_layout_override_value"
                )
            )

            // Same production check as above. Here both the toggle and its URL value are
            // overwritten, so a stale override cannot stay stored.
            if (!requireContext().getString(R.string.haf_flavor_name).contains("prod")) {
                add(
                    ChangeablePreference.Factory.create(
                        requireContext(),
                        getString(R.string.haf_spf_url_override),
                        "spf_url_override_enable"
                    )
                )
                add(
                    EditTextPreference.Factory.create(
                        getString(R.string.haf_spf_url_override_hint),
                        "spf_url_override_url"
                    )
                )
            } else {
                AppPrefs.putBoolean("spf_url_override_enable", false)
                AppPrefs.putString("spf_url_override_url", "")
            }

            add(
                ChangeablePreference.Factory.create(
                    requireContext(),
                    getString(R.string.haf_gps_fake),
                    "gps_fake_enable"
                )
            )
            // Latitude and longitude are separate text entries under their own keys; nothing here
            // parses or validates them.
            add(EditTextPreference.Factory.create(getString(R.string.haf_gps_fake_lat), "gps_fake_lat"))
            add(EditTextPreference.Factory.create(getString(R.string.haf_gps_fake_lon), "gps_fake_lon"))

            add(
                ChangeablePreference.Factory.create(
                    requireContext(),
                    getString(R.string.haf_fixed_correlation_id),
                    "fixed_correlation_id_enable"
                )
            )
            add(EditTextPreference.Factory.create(getString(R.string.haf_enter_fixed_correlation_id), "fixed_correlation_id"))

        }.also { rootTitledItem: TitledItem ->
            infoTree.bind(rootTitledItem, 0, null)
        }



        // Submitted after the bind, so the adapter receives the tree that already holds the
        // settings group.
        debugInfoAdapter.submit(infoTree)
        rvInfoList.adapter = debugInfoAdapter

        // Tied to viewLifecycleOwner, so the menu is removed when this view is destroyed. Nothing
        // is registered when the fragment has no activity.
        activity?.addMenuProvider(object : MenuCallbacks {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.haf_debug_runtimeinfo, menu)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                // Only the share item is handled here; returning false for other items leaves them
                // to other providers.
                when (menuItem.itemId) {
                    R.id.menu_share -> {
                        // The debug text is built at tap time, so it reflects the values at that
                        // moment.
                        AppUtils.sendMessage(requireContext(), "", buildDebugInfoText(requireContext()))
                        return true
                    }
                }
                return false
            }
        }, viewLifecycleOwner)
    }

}
