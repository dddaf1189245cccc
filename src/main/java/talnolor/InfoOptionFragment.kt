/*
 * Shows an information screen with a footer of backend, version and commit details above a list of
 * option groups read from JSON raw resources. While the view is resumed, each session state
 * emission reloads the default options plus any backend-specific file. It filters their items by
 * backend and session and submits the non-empty groups to the adapter. A second collector turns
 * one-shot results from the shared view model into a logout success dialog or an error dialog.
 * readOptionStructure returns an empty structure instead of throwing when a resource is absent or
 * its JSON is malformed.
 */
package talnolor

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import de.rendavia.mticket.BaseTickeosFragment
import de.tickeos.mobile.android.R
import kotlinx.coroutines.launch

class InfoOptionFragment : BaseTickeosFragment() {

    /**
     * Built through its Factory with this fragment; onViewCreated collects its sessionState and
     * uiState flows.
     */
    private val viewModel: ShopSessionViewModel2 by viewModels { ShopSessionViewModel2.Factory(this) }

    override fun hasBackNavigation(): Boolean {
        return false
    }

    /**
     * These three are assigned in onCreateView; touching them before then throws, because they are
     * lateinit.
     */
    lateinit var mOptionGroupAdapter: OptionsAdapter
    lateinit var optionsContainer: RecyclerView
    lateinit var footer: TextView

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ServiceLocator.getService(context).inject(this)
    }

    /**
     * Parses the JSON with Gson, using TypedJsonDeserializer for OptionItem entries, then resolves
     * each group's text against the activity's resources.
     */
    fun readOptionStructure(resourceName: String, fallbackResourceName: String): OptionStructure {
        val c = activity
        val reader = OptionFileReader()
        reader.fragment = c
        reader.resourceName = resourceName
        reader.fallbackResourceName = fallbackResourceName
        val builder = GsonBuilder()
        builder.registerTypeAdapter(OptionItem::class.java, TypedJsonDeserializer(c, this))
        val gson: Gson = builder.create()
        var struct: OptionStructure?
        try {
            val resourceId = reader.resourceId
            // A resource id of 0 is treated as having no resource, so "{}" is parsed instead and
            // yields a structure with its default values.
            val jsonSrc = if (resourceId == 0) "{}" else reader.readRawResource(resourceId)
            struct = gson.fromJson(jsonSrc, OptionStructure::class.java)
            // Gson gives null for empty input, so a fresh OptionStructure is substituted and
            // callers always get a non-null result.
            if (struct == null) {
                struct = OptionStructure()
            } else {
                try {
                    // The entry name is thrown away; the lookup only logs an id with no matching
                    // resource and does not stop the load.
                    reader.fragment.resources.getResourceEntryName(resourceId)
                } catch (e: Resources.NotFoundException) {
                    ChunkedLogger.log("OptionFileReader", "No Resource found machting the resid " + resourceId + ": " + e.message)
                }
                // Text is resolved only for a parsed structure, and null groups are skipped.
                struct.optionGroups.forEach { group ->
                    group?.resolveText(reader.fragment.resources)
                }
            }
        } catch (e: JsonSyntaxException) {
            // Malformed JSON is logged and replaced by an empty structure rather than passed on to
            // the caller.
            ChunkedLogger.log("OptionFileReader", "JsonSyntaxException while reading file " + reader.resourceName + ": " + e.message)
            struct = OptionStructure()
        }
        return struct
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val v = inflater.inflate(R.layout.eos_ms_fragment_list_information, container, false)
        optionsContainer = v.findViewById(R.id.options_container)
        footer = v.findViewById(R.id.options_footer)
        val versionName = BuildInfo.getValue(requireContext(), BuildInfoKey.VERSION)
        val commitHash = BuildInfo.getValue(requireContext(), BuildInfoKey.COMMIT_HASH)
        val mobileAPIName = getString(R.string.eos_ms_mobile_service_api_name)
        val backend = AppConfig.getCurrentBackend()
        val currentBackendDisplayName = backend.displayName
        val mobileServiceApiVersion = backend.mobileServiceApiVersion
        // Bold first line with backend name and version, then the API name and version, then the
        // commit hash.
        val appVersion = "<b>$currentBackendDisplayName $versionName <br></b>$mobileAPIName: $mobileServiceApiVersion<br>$commitHash"
        // Flag 0 is Html.FROM_HTML_MODE_LEGACY.
        footer.text = Html.fromHtml(appVersion, 0)
        footer.setOnLongClickListener(DebugPagerLongClickListener(this))
        mOptionGroupAdapter = OptionsAdapter(this)
        optionsContainer.adapter = mOptionGroupAdapter
        return v
    }

    override fun onResume() {
        super.onResume()
        val loggingKey = getString(R.string.eos_ms_tickeos_tracking_view_info_option)
        Tracking.getInstance().trackView(requireActivity(), loggingKey)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The menu provider follows the view lifecycle and is active only while the view is at
        // least STARTED.
        requireActivity().addMenuProvider(InfoOptionsMenuProvider(), viewLifecycleOwner, Lifecycle.State.STARTED)
        viewLifecycleOwner.lifecycleScope.launch {
            // Both collectors start each time the view reaches RESUMED and are cancelled when it
            // leaves it.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                launch {
                    // Each emission parses the option JSON again, so groups changed by an earlier
                    // pass are never reused.
                    viewModel.sessionState.collect { sessionState ->
                        var groups: List<OptionsGroup> = readOptionStructure("eos_ms_info_options", "eos_ms_info_options").optionGroups
                        val customOptionsFilename: String? = AppConfig.getCurrentBackend().infoOptionsFilename
                        if (customOptionsFilename != null) {
                            val customOptions: OptionStructure = readOptionStructure(customOptionsFilename, customOptionsFilename)
                            // Backend-specific groups are appended, so the default groups stay
                            // first.
                            groups = groups + customOptions.optionGroups
                        }
                        val currentBackend = AppConfig.getCurrentBackend()
                        // Keep only the items that apply to the active backend and session, drop groups left empty
                        val enabledGroups = groups.mapNotNull { group ->
                            val enabledItems = group.getItems().filter { option ->
                                option.matches(currentBackend) && (option.requiredBackend == null || currentBackend.getIdentifier() == option.requiredBackend) && option.isVisibleFor(sessionState)
                            }
                            // This changes the group in place, which is fine only because it was
                            // parsed in this emission. For example, a group whose two items both
                            // require another backend is left empty, becomes null and is dropped
                            // by mapNotNull.
                            group.setItems(enabledItems)
                            group.takeIf { !it.getItems().isEmpty() }
                        }
                        mOptionGroupAdapter.submitList(enabledGroups)
                    }
                }
                launch {
                    viewModel.uiState.collect { oneShotEvent ->
                        if (oneShotEvent.markHandled()) {
                            val result = oneShotEvent.value
                            oneShotEvent.value = null
                            when (result) {
                                is ShopSessionViewModel2.Result.Success -> {
                                    MessageDialogs.create(requireContext(), R.string.eos_ms_logout_success, R.string.eos_ms_logout_msg).show()
                                }
                                is ShopSessionViewModel2.Result.Failure -> {
                                    Dialogs.createErrorDialog(requireContext(), null).show()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun setupToolbar() {
        super.setupToolbar()
        // Resetting first clears whatever the toolbar controller held before this screen's title
        // is set.
        getToolbarController().reset()
        getToolbarController().setTitle(getString(R.string.eos_ms_headline_information))
    }
}
