/*
 * Base fragment for screens that show TRM campaign banners. Subclasses pass a screen name, and
 * onViewCreated asks the shared banner helper three times, with keys built as the screen name plus
 * ":top", ":bottom" and ":pop", each with the device language. Parameters added through
 * addExternalTemporaryParams are passed to all three requests, so they need to be added before the
 * view is created.
 */
package com.siemens.sdk.flow.trm

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import com.siemens.sdk.flow.R
import com.siemens.sdk.flow.Trm
import com.siemens.sdk.flow.TrmExtParams
import java.util.Locale

/**
 * Base fragment that loads the TRM campaign banners (top, bottom and pop-up)
 * for the given screen name once its view has been created.
 */
open class TrmFragment(private val screenName: String) : Fragment() {
    // region INITIALIZATION
    private lateinit var trm: Trm
    /**
     * One params object per fragment, handed to every banner request.
     */
    private val extParams = TrmExtParams()
    // endregion

    // region EXTERNAL_PARAMETERS
    fun addExternalTemporaryParams(key: String, value: String) {
        // The pair goes into the map that getExternalTemporaryParameters returns, so it reaches
        // the requests through extParams.
        val temporaryParams = extParams.getExternalTemporaryParameters()
        temporaryParams.put(key, value)
    }
    // endregion

    // region LIFECYCLE_CALLBACKS
    override fun onCreate(savedInstanceState: Bundle?) {
        // trm is set here so it is ready before onViewCreated reads it.
        trm = Trm.getInstance()
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any exception is logged and not rethrown, and a failure in an earlier request skips the
        // ones after it.
        try {
            val campaignBannerHelper = trm.campaignBannerHelper
            campaignBannerHelper.getBanner(
                "$screenName:top",
                Locale.getDefault().getLanguage(),
                requireView().findViewById(R.id.banner_placeholder_top),
                -1,
                extParams,
                true,
                requireActivity()
            )
            campaignBannerHelper.getBanner(
                "$screenName:bottom",
                Locale.getDefault().getLanguage(),
                requireView().findViewById(R.id.banner_placeholder_bottom),
                -1,
                extParams,
                true,
                requireActivity()
            )
            campaignBannerHelper.getBanner(
                "$screenName:pop",
                Locale.getDefault().getLanguage(),
                null,
                -1,
                extParams,
                true,
                requireActivity()
            )
        } catch (e: Exception) {
            Log.e(
                "TrmFragment", "Something went wrong when trying to get TRM banners for the fragment " + screenName + "."
            )
        }
    }
    // endregion
}
