/*
 * Shows one point of interest on a details screen. It finds the item in the host activity's intent
 * or in the fragment arguments, then fills in the name, description, type, address, schedule and
 * image, and wires up the favorite, directions, website and share actions. A full item passed as a
 * serializable extra is shown at once. An id alone is sent to the view model instead, and its
 * poiResult, observed from onResume, drives loadPoiDetails. The isLoading stream switches between
 * the spinner and the content, and currentPoi is the state every helper reads.
 */
package com.siemens.sdk.flow.poi.presentation.standard.details

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.fragment.app.viewModels

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.siemens.sdk.flow.R
import com.siemens.sdk.flow.databinding.FragmentPoiDetailsBinding
import com.siemens.sdk.flow.poi.data.TrmPoi
import com.siemens.sdk.flow.trm.TrmFragment
import com.siemens.sdk.flow.utils.ui.makeScrollableInsideScrollView

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class PoiDetailsFragment : TrmFragment("poi_details") {
    private val viewModel by viewModels<PoiDetailsViewModel>()
    private lateinit var poiName: TextView
    private lateinit var poiType: TextView
    private lateinit var poiDescriptionLabel: TextView
    private lateinit var poiDescription: TextView
    private lateinit var poiAddressLabel: TextView
    private lateinit var poiAddress: TextView
    private lateinit var poiNextDate: TextView
    private lateinit var poiDatesButton: TextView
    private lateinit var poiAllDates: TextView
    private lateinit var poiImage: ImageView
    private lateinit var poiCard: CardView
    private lateinit var poiLl: LinearLayout
    private lateinit var favoriteBtn: ImageView
    private lateinit var directionsBtn: FloatingActionButton
    private lateinit var externalSiteBtn: FloatingActionButton
    private lateinit var shareBtn: FloatingActionButton
    private lateinit var loadingProgressBar: CircularProgressIndicator
    /**
     * This is set either from the intent extra or from a view-model result. Every helper below
     * reads it, so none of them may run before one of those paths has assigned it.
     */
    private lateinit var currentPoi: TrmPoi
    lateinit var glide: RequestManager
    /**
     * This is read once in onCreate from a boolean resource and passed to startNavigation to
     * choose which app handles the geo link.
     */
    private var isGoogleMapsEnabled = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model gets the context and activity here, before onCreateView asks it to start
        // loading.
        viewModel.init(requireContext(), requireActivity())
        glide = Glide.with(requireContext())

        isGoogleMapsEnabled =
            requireContext().resources.getBoolean(R.bool.setting_trm_use_gmap)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = FragmentPoiDetailsBinding.inflate(inflater, container, false)

        poiImage = binding.poiImage
        poiName = binding.poiName
        poiDescriptionLabel = binding.poiDescriptionLabelTv
        poiDescription = binding.poiDescriptionTv
        poiType = binding.poiType
        poiCard = binding.poiCard
        poiLl = binding.poiLl
        loadingProgressBar = binding.poiDetailsLoadingCpi
        favoriteBtn = binding.favoriteButton
        directionsBtn = binding.poiDirectionsBtn
        externalSiteBtn = binding.poiSiteBtn
        shareBtn = binding.poiShareBtn
        poiAddressLabel = binding.poiAddressLabelTv
        poiAddress = binding.poiAddress
        poiNextDate = binding.poiNextDate
        poiDatesButton = binding.poiDatesButton
        poiAllDates = binding.poiAllDates
        // This lets the expanded list of all dates scroll on its own when its text is taller than
        // the view.
        poiAllDates.movementMethod = ScrollingMovementMethod()

        // Loading is switched on before the lookup, so the spinner shows first. The
        // serializable-extra path in getPointOfInterest switches it off right after filling the
        // views.
        viewModel.startLoading()

        getPointOfInterest()

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // While loading, the title is blanked and the card and detail list are hidden behind the
        // progress indicator. When loading ends they swap back.
        viewModel.isLoading.observe(this) {
            if (it) {
                requireActivity().title = ""
                poiCard.visibility = View.GONE
                poiLl.visibility = View.GONE
                loadingProgressBar.visibility = View.VISIBLE
            } else {
                poiCard.visibility = View.VISIBLE
                poiLl.visibility = View.VISIBLE
                loadingProgressBar.visibility = View.GONE
            }
        }

        // Results of requestPoiById arrive here. A non-null item becomes currentPoi and fills the
        // views, while null closes the host activity.
        viewModel.poiResult.observe(this) {
            if (it != null) {
                currentPoi = it
                loadPoiDetails()
            } else {
                requireActivity().finish()
            }
        }
    }

    /**
     * Favorites are compared as strings, so the id is converted before the lookup. A null list
     * leaves the icon as it is.
     */
    private fun checkIfCurrentIsFavorite() {
        val favoriteList = viewModel.getFavorites()
        if (favoriteList != null) {
            val btnIcon = if (favoriteList.contains(currentPoi.id.toString())) {
                R.drawable.baseline_star_24
            } else {
                R.drawable.baseline_star_border_24
            }
            favoriteBtn.setImageDrawable(requireContext().getDrawable(btnIcon))
        }
    }

    private fun configureFavoriteButton() {
        checkIfCurrentIsFavorite()
        // After each toggle the icon is recomputed from getFavorites rather than flipped locally,
        // so it always reflects the view model's list.
        favoriteBtn.setOnClickListener {
            viewModel.favoriteToggle(currentPoi)
            checkIfCurrentIsFavorite()
        }
    }

    private fun configureFloatingButtons() {
        // The directions button is made visible only when coordinates exist. Otherwise it keeps
        // the visibility it was inflated with.
        if (!currentPoi.latlng.isNullOrEmpty()) {
            directionsBtn.setOnClickListener {
                startNavigation(currentPoi, isGoogleMapsEnabled)
            }
            directionsBtn.visibility = View.VISIBLE
        }

        // The website and share buttons both use the same link, so they are shown together and
        // only when the link is non-blank.
        if (!currentPoi.selfWebContentLink.isNullOrBlank()) {
            externalSiteBtn.setOnClickListener {
                val browserIntent =
                    Intent(Intent.ACTION_VIEW, Uri.parse(currentPoi.selfWebContentLink))
                startActivity(browserIntent)
            }
            shareBtn.setOnClickListener {
                val sendIntent: Intent = Intent().apply {
                    action = Intent.ACTION_SEND
                    // The shared text is the name, a dash and the link, for example "Museum - "
                    // followed by the link.
                    putExtra(
                        Intent.EXTRA_TEXT,
                        currentPoi.name + " - " + currentPoi.selfWebContentLink
                    )
                    type = "text/plain"
                }

                // A null title gives the system chooser its default heading.
                val shareIntent = Intent.createChooser(sendIntent, null)
                startActivity(shareIntent)
            }

            shareBtn.visibility = View.VISIBLE
            externalSiteBtn.visibility = View.VISIBLE

        }
    }


    private fun displayScheduleDates() {
        // The next-date line is filled only when a closest upcoming day exists. The start is
        // formatted by formatDateAccordingYear, and the end by the item's formatTillAccordingFrom,
        // which also receives the start.
        val nextSchedule = currentPoi.closestNextScheduledDay
        if (nextSchedule != null) {
            val start = nextSchedule.scheduleFrom
            val end = nextSchedule.scheduleTill
            val startString = formatDateAccordingYear(start)
            val endString = currentPoi.formatTillAccordingFrom(start, end)

            poiNextDate.text = getString(R.string.trm_poi_next_date, startString, endString)
        }

        val poiDays = currentPoi.scheduledDays
        if (poiDays.isNotEmpty()) {
            poiDatesButton.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.baseline_keyboard_arrow_down_24,
                0
            )
            // Entries are joined with no separator, so any line breaks come from the entries
            // themselves. One trailing newline is dropped so the list does not end on a blank
            // line.
            poiAllDates.text = poiDays.joinToString("").removeSuffix("\n")

            // The button toggles the full list: the arrow points down while the list is hidden and
            // up while it is shown.
            poiDatesButton.setOnClickListener {
                if (poiAllDates.visibility == View.VISIBLE) {
                    poiAllDates.visibility = View.GONE
                    poiDatesButton.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.baseline_keyboard_arrow_down_24,
                        0
                    )
                } else {
                    poiAllDates.visibility = View.VISIBLE
                    poiDatesButton.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.baseline_keyboard_arrow_up_24,
                        0
                    )
                }
            }
        }

        // The next-date line and the dates button are hidden only when the schedule element list
        // exists and is empty. A null list leaves both visible.
        if ((currentPoi.poiScheduleElements?.isEmpty() == true)) {
            poiNextDate.visibility = View.GONE
            poiDatesButton.visibility = View.GONE
        } else {
            poiNextDate.visibility = View.VISIBLE
            poiDatesButton.visibility = View.VISIBLE
        }
    }

    /**
     * Dates in the current year omit the year (pattern dd.MM. HH:mm), while any other year adds it
     * after the month (dd.MM.yyyy HH:mm).
     */
    private fun formatDateAccordingYear(date: Date): String {
        val year = date.year == Date().year


        val sdfCurrentYear = SimpleDateFormat("dd.MM. HH:mm", Locale.getDefault())
        val sdfOtherYear = SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault())

        return if (year) {
            sdfCurrentYear.format(date)
        } else {
            sdfOtherYear.format(date)
        }
    }

    private fun getPointOfInterest() {
        // Lookup order is a full serialized item under "poi", then an integer id under "poiId" in
        // the intent, then "poiId" in the fragment arguments. If none of these yields an item, the
        // activity is closed.
        if (requireActivity().intent.hasExtra("poi")) {
            currentPoi = requireActivity().intent.getSerializableExtra("poi") as TrmPoi
            // On every path that finds an id, it is passed to addExternalTemporaryParams under
            // "poi_id".
            addExternalTemporaryParams("poi_id", "${currentPoi.id}")

            loadPoiDetails()

            viewModel.stopLoading()
        } else if (requireActivity().intent.hasExtra("poiId")) {
            // 0 is the fallback when no int can be read, and it is treated as no id, so the
            // activity is closed.
            val poiId = requireActivity().intent.getIntExtra("poiId", 0)
            if (poiId != 0) {
                addExternalTemporaryParams("poi_id", "${poiId}")
                viewModel.requestPoiById(poiId)
            } else requireActivity().finish()
        } else if (this.requireArguments().getInt("poiId") != 0) {
            val poiId = requireArguments().getInt("poiId")
            addExternalTemporaryParams("poi_id", "${poiId}")
            viewModel.requestPoiById(poiId)
        } else {
            requireActivity().finish()
        }
    }

    private fun loadPoiDetails() {
        requireActivity().title = currentPoi.name
        poiName.text = currentPoi.name

        // The description goes through the view model's getLabel first. An empty result hides only
        // its label, using INVISIBLE so the layout keeps its space, while the text view itself
        // stays.
        val description = viewModel.getLabel(currentPoi.description)
        if (description.isNotEmpty()) {
            poiDescription.makeScrollableInsideScrollView()
            // Flag 0 parses the description as HTML in legacy mode.
            poiDescription.text = Html.fromHtml(description, 0)
            poiDescription.movementMethod = ScrollingMovementMethod()
        } else poiDescriptionLabel.visibility = View.INVISIBLE

        val type = currentPoi.poiType
        if (type?.name != null) poiType.text = type.name
        else poiType.visibility = View.GONE

        val address = currentPoi.address
        // A null or empty address hides both the label and the value.
        if (address?.isNotEmpty() == true) {
            poiAddress.text = address
            poiAddress.visibility = View.VISIBLE
        } else {
            poiAddressLabel.visibility = View.GONE
            poiAddress.visibility = View.GONE
        }

        // The order is schedule, favorites, action buttons, then the image, which comes last
        // because it adjusts the description and name line limits depending on whether there is an
        // image and a schedule.
        displayScheduleDates()

        configureFavoriteButton()

        configureFloatingButtons()

        loadPoiImage()
    }

    private fun loadPoiImage() {
        val url = currentPoi.imagesRef
        // Only a non-blank reference shows the image. GIF URLs are loaded as animated GIFs and
        // others as regular images, both cached on disk and keyed by the URL through the
        // signature.
        if ((currentPoi.imagesRef != null) && currentPoi.imagesRef!!.isNotBlank()) {
            poiImage.visibility = View.VISIBLE

            url?.let {
                if (url.endsWith(".gif")) {
                    glide
                        .asGif()
                        .load(url)
                        .apply(
                            RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(R.drawable.icon_loading)
                                .signature(ObjectKey(url))
                                .centerCrop()
                        )
                        .into(poiImage)!!
                } else {
                    glide
                        .load(url)
                        .apply(
                            RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(R.drawable.icon_loading)
                                .signature(ObjectKey(url))
                                .centerCrop()
                        )
                        .into(poiImage)!!
                }

                // With an image and no schedule, the description is capped at 10 lines. The post
                // call waits for layout so lineCount is measured, and if the text fills all 10
                // lines the name is limited to two.
                if (currentPoi.scheduledDays.isEmpty()) {
                    poiDescription.maxLines = 10
                    poiDescription.post {
                        if (poiDescription.lineCount >= 10) {
                            poiName.maxLines = 2
                        }
                    }
                }
            }
        } else {
            // Without an image, the description may use up to 15 lines.
            poiImage.visibility = View.GONE
            poiDescription.maxLines = 15
        }
    }

    // Opens a geo intent, handled by Google Maps if enabled, otherwise by this app
    private fun startNavigation(poi: TrmPoi, useGoogleMaps: Boolean) {
        // latlng goes into the URI unchanged, so it is expected in the "lat,lng" form the geo
        // scheme uses, for example geo:48.1,11.5?q=Museum.
        val latlng = poi.latlng
        // The name is percent-encoded with spaces as "+", so it can sit in the geo query. For
        // example, "Old Town Hall" becomes "Old+Town+Hall". A null name yields an empty query.
        val query = poi.name?.let { Uri.encode(it).replace("%20", "+") } ?: ""
        val uri = Uri.parse("geo:$latlng?q=$query")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // Setting the package means only that one app is asked to handle the link.
        intent.setPackage(if (useGoogleMaps) "com.google.android.apps.maps" else requireContext().packageName)
        // If no activity in that package handles the link, nothing happens. Otherwise navigation
        // starts and the host activity is closed.
        if (intent.resolveActivity(requireContext().packageManager) != null) {
            startActivity(intent)
            requireActivity().finish()
        }
    }

}
