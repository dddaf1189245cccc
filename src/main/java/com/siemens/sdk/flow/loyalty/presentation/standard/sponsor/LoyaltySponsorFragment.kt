/*
 * Shows one loyalty sponsor's details: its name, logo, HTML description, web link, and a list of
 * shops ordered by distance. onCreate first loads the sponsor and a location from the host
 * activity's intent, falling back to the fragment arguments. If no sponsor is found it finishes
 * the activity, and both lifecycle methods then stop early through the lateinit check.
 * onCreateView binds the views, loads the logo with Glide, parses the branch JSON with Gson and
 * gives the shops to an adapter. Tapping a shop calls startNavigation, which opens a geo intent
 * and finishes the host activity.
 */
package com.siemens.sdk.flow.loyalty.presentation.standard.sponsor

import android.content.Intent
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.siemens.sdk.flow.R
import com.siemens.sdk.flow.databinding.FragmentLoyaltySponsorBinding
import com.siemens.sdk.flow.loyalty.data.LoyaltySponsor
import com.siemens.sdk.flow.loyalty.data.LoyaltySponsorBranchInfo
import com.siemens.sdk.flow.loyalty.domain.LoyaltyShopsAdapter
import com.siemens.sdk.flow.loyalty.presentation.standard.vouchers.LoyaltyVouchersViewModel
import com.siemens.sdk.flow.trm.TrmFragment
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey

class LoyaltySponsorFragment : TrmFragment("loy_vouchers_sponsor") {
    /**
     * Holds the fragment arguments, or an empty bundle when none were set, so loadCurrentSponsor
     * can call containsKey without null checks.
     */
    private lateinit var arguments: Bundle
    private lateinit var currentSponsor: LoyaltySponsor
    private val viewModel by viewModels<LoyaltyVouchersViewModel>()
    /**
     * Fallback origin for the distance sort and for the adapter when neither the intent nor the
     * arguments carry a location.
     */
    private var lastLocation: Location = Location("")
    private var isGoogleMapsEnabled: Boolean = false
    private lateinit var sponsorTitle: TextView
    private lateinit var sponsorImage: ImageView
    private lateinit var sponsorDescription: TextView
    private lateinit var sponsorShops: RecyclerView
    private lateinit var sponsorUrl : TextView

    /**
     * Created in onCreate, so loadSponsorImage works only after onCreate has run.
     */
    lateinit var glide: RequestManager
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        glide = Glide.with(requireContext())

        // requireArguments throws IllegalStateException when no arguments were set; catching it
        // lets a fragment that gets its extras only from the intent still start.
        arguments = try {
            requireArguments()
        } catch (e: IllegalStateException) {
            Bundle()
        }

        loadCurrentSponsor()
        if (!::currentSponsor.isInitialized) return
        // Initialised before onCreateView, which calls viewModel.getLabel on the description.
        viewModel.init(requireContext(), requireActivity())

        isGoogleMapsEnabled =
            requireContext().resources.getBoolean(R.bool.setting_trm_use_gmap)

        requireActivity().title = currentSponsor.name
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Returns no view when onCreate bailed out because the sponsor was missing.
        if (!::currentSponsor.isInitialized) return null

        val binding = FragmentLoyaltySponsorBinding.inflate(inflater, container, false)

        sponsorTitle = binding.loyaltySponsorTitleTv
        sponsorImage = binding.loyaltySponsorImage
        sponsorDescription = binding.loyDetailDescriptionTv
        sponsorShops = binding.loySponsorShopsList
        sponsorUrl = binding.loyDetailWebUrlTv

        with(binding) {

            // Must come after the view assignments above, because it writes to sponsorImage.
            loadSponsorImage()

            sponsorTitle.text = currentSponsor.name
            // A null description becomes an empty string before it goes through getLabel and the
            // HTML parser.
            sponsorDescription.text =
                Html.fromHtml(viewModel.getLabel(currentSponsor.description ?: ""), Html.FROM_HTML_MODE_LEGACY);

            // branchInfo is a JSON string that is parsed into the shop list for each render.
            val sponsorBranchInfo = Gson().fromJson(
                currentSponsor.branchInfo,
                LoyaltySponsorBranchInfo::class.java
            )

            // Nearest shops first, measured from the last known location
            val shopsList = sponsorBranchInfo.shops.sortedBy { it!!.calculateDistance(lastLocation) }
            // The adapter receives startNavigation as its click callback, and the location string
            // it passes ends up in the geo URI.
            val adapter = LoyaltyShopsAdapter(requireContext(),lastLocation,::startNavigation)
            adapter.submitList(shopsList)
            val layoutManager = LinearLayoutManager(requireContext())
            sponsorShops.layoutManager = layoutManager
            sponsorShops.adapter = adapter
            val dividerItemDecoration = DividerItemDecoration(
                requireContext(),
                layoutManager.orientation
            )
            sponsorShops.addItemDecoration(dividerItemDecoration)

            // A null or empty URL hides the link row entirely rather than showing blank text.
            if(currentSponsor.webUrl.isNullOrEmpty()){
                sponsorUrl.text = ""
                sponsorUrl.visibility = View.GONE
            } else {
                sponsorUrl.text = currentSponsor.webUrl
                sponsorUrl.visibility = View.VISIBLE
            }


            return root
        }
    }



    private fun loadCurrentSponsor() {
        with(requireActivity().intent) {

            // Intent extras take precedence; arguments are read only when the intent lacks the
            // key.
            if (hasExtra("location")) {
                getParcelableExtra<Location>("location")?.let {
                    lastLocation = it
                }
            } else if (arguments.containsKey("location")) {
                arguments.getParcelable<Location>("location")?.let { lastLocation = it }
            }

            if (hasExtra("sponsor")) {
                // The cast throws ClassCastException if the extra is not a LoyaltySponsor; on
                // success the sponsor id is recorded under loy_sponsor_id.
                currentSponsor = getSerializableExtra("sponsor") as LoyaltySponsor
                addExternalTemporaryParams("loy_sponsor_id", currentSponsor.id.toString())
                
            } else if (arguments.containsKey("sponsor")) {
                currentSponsor = arguments.getSerializable("sponsor") as LoyaltySponsor
                addExternalTemporaryParams("loy_sponsor_id", currentSponsor.id.toString())
                
            } else {
                // Without a sponsor, currentSponsor stays uninitialised; onCreate and
                // onCreateView skip their setup while the finish takes effect.
                requireActivity().finish()
            }
        }
    }

    private fun loadSponsorImage() {

        // A null or blank logoRef hides the image view and skips the Glide request.
        if (currentSponsor.logoRef.isNullOrBlank()) {
            sponsorImage.isVisible = false
            return
        } else {
            sponsorImage.isVisible = true
        }


            // The suffix check is case-sensitive, so a logo ending in ".GIF" takes the
            // static-image branch; both branches key the cache on the URL through ObjectKey.
            if (currentSponsor.logoRef!!.endsWith(".gif")) {
                glide.asGif()
                    .load(currentSponsor.logoRef)
                    .apply(
                        RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.icon_loading)
                            .signature(ObjectKey(currentSponsor.logoRef!!))
                            .centerCrop()
                    )
                    .into(sponsorImage)
            } else {
                glide
                    .load(currentSponsor.logoRef)
                    .apply(
                        RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.icon_loading)
                            .signature(ObjectKey(currentSponsor.logoRef!!))
                            .centerCrop()
                    )
                    .into(sponsorImage)
            }
        }

    private fun startNavigation(location: String) {
        val mapsPackage = "com.google.android.apps.maps"
        // The resource flag chooses between the Maps app and this app's own package as the intent
        // target.
        val packageName = if (isGoogleMapsEnabled) {
            mapsPackage
        } else {
            requireContext().packageName
        }

        // For example, location "48.1,11.5" and sponsor name "Shop A" give
        // "geo:48.1,11.5?q=Shop%20A".
        val intentUri =
            Uri.parse("geo:$location?q=${Uri.encode(currentSponsor.name)}")
        val mapIntent = Intent(Intent.ACTION_VIEW, intentUri)
        mapIntent.setPackage(packageName)

        // When no activity in the chosen package handles the intent, nothing happens and the
        // fragment stays open.
        if (mapIntent.resolveActivity(requireContext().packageManager) != null) {
            startActivity(mapIntent)
            // The host activity is closed after the map app has been launched.
            requireActivity().finish()
        }
    }
}
