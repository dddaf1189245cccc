package de.talnolor.utils

import android.content.Context
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.model.ProductFilter
import de.talnolor.utils.options.OptionDescriptionProviderFactory
import de.talnolor.utils.options.RequestOptionsUtils
import talnolor.TalnolorAppConfig
import talnolor.TalnolorRequestParams
import talnolor.OptionProfileStorage
import talnolor.OptionProfiles
import talnolor.OptionStore
import talnolor.ConstrainedOptionsMap

/**
 * Implementation of OptionDescriptionProvider for connection options
 */
open class ConnectionOptionDescriptionProvider(
        private val context: Context?,
        private val options: TalnolorRequestParams?,
        private val vias: List<ProductFilter>?
) : OptionDescriptionProvider {

    /**
     * Stays null unless profiles are enabled in the config.
     */
    private var profiles : OptionProfiles? = null

    /**
     * If set, the description text always contains a description of the products.
     */
    var alwaysShowProducts: Boolean = false

    /**
     * If set, via locations will not be considered as part of the options.
     */
    var excludeVias: Boolean = false

    /**
     * If set, the options are described in full even while a user defined profile is active.
     */
    var showProfileOptions: Boolean = false

    init {
        // The profile instance is shared through the companion, so all providers see the same
        // active profile.
        if (MainConfig.instance.getBoolean("CONN_OPTIONS_PROFILES", false)) {
            // Creates the shared instance only on first use; later providers reuse it.
            if (connectionProfiles == null) {
                connectionProfiles = OptionProfiles(OptionProfileStorage())
            }
            profiles = connectionProfiles
        }
        // Overrides the default false with the app configuration for these options.
        alwaysShowProducts = MainConfig.instance.shouldShowProductsDescription(options)
    }

    /**
     * Initialized after the init block because property initializers run in declaration order.
     */
    private val descriptionHelper = OptionStore(TalnolorAppConfig.instance.getOptions() ?: ConstrainedOptionsMap(), options)

    override fun getOptionsDescription(): String {
        val profiles = profiles
        // The active profile is read under the profiles lock, since other users share this
        // instance.
        if (profiles != null && synchronized(profiles) { profiles.activeProfile } != null && !showProfileOptions) {
            // Read again because the profile may have been cleared since the check; an empty
            // description is returned then.
            val profile = synchronized(profiles) { profiles.activeProfile } ?: return ""
            // an active profile whose options match the current ones is described by its name only
            if (profile.options.toQueryString(335) == options?.toQueryString(335)) {
                // Requires a non-null context; an unnamed profile uses a placeholder name.
                return context!!.getString(
                    R.string.haf_option_active_profile_format,
                    if (profile.name.isEmpty()) context!!.getString(R.string.haf_option_active_profile_noname) else profile.name
                )
            }
        }

        return OptionDescriptionProviderFactory.createDescriptionProvider(context!!, RequestOptionsUtils.getUiDefinitions(context!!, R.raw.haf_gui_connection_options), options, alwaysShowProducts, excludeVias, vias, descriptionHelper).getOptionsDescription()
    }

    companion object {
        /**
         * The profiles shared by all providers; created by the first provider that needs them.
         */
        private var connectionProfiles: OptionProfiles? = null
    }
}
