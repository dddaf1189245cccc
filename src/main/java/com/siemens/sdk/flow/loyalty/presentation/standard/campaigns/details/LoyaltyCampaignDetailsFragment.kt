/*
 * Shows one loyalty campaign, read from the hosting activity's intent, and lets the user subscribe
 * to it. onCreate loads the campaign and wires the view model's subscription result. onCreateView
 * binds the layout views and fills them through displayCampaignInfo and loadCampaignImage. A
 * subscribe click goes to the view model, whose result comes back through the observer set in
 * onCreate. The campaign and view fields are shared across these steps, so onCreate must run
 * before onCreateView, and the result handler relies on views bound in onCreateView.
 */
package com.siemens.sdk.flow.loyalty.presentation.standard.campaigns.details

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels

import com.bumptech.glide.Glide
import com.siemens.sdk.flow.R
import com.siemens.sdk.flow.databinding.FragmentLoyaltyCampaignDetailsBinding
import com.siemens.sdk.flow.loyalty.data.LoyaltyCampaignInfo
import com.siemens.sdk.flow.utils.TrmTracker

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey

import java.text.SimpleDateFormat

class LoyaltyCampaignDetailsFragment : Fragment() {

    private val viewModel: LoyaltyCampaignDetailsViewModel by viewModels()
    lateinit var glide: RequestManager
    private lateinit var currentCampaign: LoyaltyCampaignInfo

    private lateinit var titleTextView: TextView
    private lateinit var descriptionTextView: TextView
    private lateinit var preconditionsTextView: TextView
    private lateinit var startTextView: TextView
    private lateinit var endTextView: TextView
    private lateinit var campaignImageView: ImageView
    private lateinit var subscribeButton: Button
    private lateinit var subscribedTextView: TextView

    /**
     * The pattern gives an abbreviated weekday, then a two-digit day and month separated by dots
     * and a four-digit year, in the device's default locale.
     */
    @SuppressLint("SimpleDateFormat")
    val formatter = SimpleDateFormat("EEE, dd.MM.yyyy")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        glide = Glide.with(requireContext())

        // The view model is initialised before anything else asks it for data, since the observer
        // and getCurrentCampaign both depend on it.
        viewModel.init(requireContext(), requireActivity())
        // The fragment itself is the lifecycle owner here, so results are delivered only while the
        // fragment is at least started.
        viewModel.subscribeResult.observe(this) { success: Boolean ->
            if (success) {
                // The toast reuses the title already shown on screen rather than reading the
                // campaign again.
                Toast.makeText(requireContext(), getString(R.string.trm_loy_campaign_subscribed, titleTextView.text), Toast.LENGTH_SHORT).show()
                // Closing the whole activity ends the flow once the subscription succeeds.
                requireActivity().finish()
            } else {
                Toast.makeText(requireContext(), getString(R.string.trm_loy_campaign_subscription_error), Toast.LENGTH_SHORT).show()
            }
            // The button is re-enabled on both success and failure, undoing the disable done in
            // the click listener.
            subscribeButton.isEnabled = true
        }

        // Without a campaign the screen has nothing to show, so creation fails with an exception
        // rather than leaving currentCampaign uninitialised.
        currentCampaign = viewModel.getCurrentCampaign(requireActivity().intent)
            ?: throw Exception("Can't get any campaign to be displayed.")
        requireActivity().title = currentCampaign.loyaltyCampaignRef.name
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentLoyaltyCampaignDetailsBinding.inflate(inflater, container, false)

        campaignImageView = binding.loyaltyCampaignImage
        titleTextView = binding.loyaltyCampaignTitleTv
        descriptionTextView = binding.loyDetailDescriptionTv
        preconditionsTextView = binding.loyDetailPreconditionsTv
        subscribedTextView = binding.loyaltySubscribedTv
        startTextView = binding.loyaltyCampaignStartDateTv
        endTextView = binding.loyaltyCampaignEndDateTv
        subscribeButton = binding.loyaltySubscribeButton

        // currentCampaign is always set here, because onCreate either assigns it or throws.
        loadCampaignImage(currentCampaign)
        displayCampaignInfo(currentCampaign)

        // Category and action codes of this view for the tracker
        TrmTracker.getInstance(requireActivity()).track(this.tag, currentCampaign.loyaltyCampaignRef.name, 2, 8, currentCampaign.loyaltyCampaignRef.id.toInt())

        return binding.root
    }

    private fun displayCampaignInfo(currentCampaign: LoyaltyCampaignInfo) {
        titleTextView.text = viewModel.getDetailLabel(currentCampaign.loyaltyCampaignRef.campaignLabel)
        // Only the description is parsed as HTML, so markup in it renders as formatted text while
        // the other labels are shown as plain text.
        descriptionTextView.text = Html.fromHtml(viewModel.getDetailLabel(currentCampaign.loyaltyCampaignRef.description), Html.FROM_HTML_MODE_LEGACY)
        preconditionsTextView.text = viewModel.getDetailLabel(currentCampaign.loyaltyCampaignRef.preconditionsLabel)
        startTextView.text = formatter.format(currentCampaign.loyaltyCampaignRef.campaignStart)
        endTextView.text = formatter.format(currentCampaign.loyaltyCampaignRef.campaignEnd)
        // Exactly one of the subscribe button and the subscribed label is visible, chosen by the
        // view model's subscription check.
        if (viewModel.isCampaignUnsubscribed(currentCampaign)) {
            subscribeButton.visibility = View.VISIBLE
            subscribedTextView.visibility = View.GONE
        } else {
            subscribeButton.visibility = View.GONE
            subscribedTextView.visibility = View.VISIBLE
        }
        subscribeButton.setOnClickListener {
            // Disabling the button at once blocks repeated taps from sending duplicate
            // subscription requests while one is still pending.
            it.isEnabled = false
            viewModel.subscribeCampaign(currentCampaign.loyaltyCampaignRef.id!!)
        }
    }

    private fun loadCampaignImage(currentCampaign: LoyaltyCampaignInfo) {
        val standardCampaign = currentCampaign.loyaltyCampaignRef

        // A null, empty or whitespace-only image reference hides the image view entirely instead
        // of showing the placeholder.
        if (standardCampaign.imageRef.isNullOrBlank()) {
            campaignImageView.visibility = View.GONE
        } else {
            campaignImageView.visibility = View.VISIBLE
            // The check is a case-sensitive suffix match, so a reference ending in ".GIF" takes
            // the still-image branch. Loading through asGif keeps the animation playing. Both
            // branches cache on disk, key the cache on the reference string and show a loading
            // placeholder.
            if (standardCampaign.imageRef.endsWith(".gif")) {
                glide.asGif()
                        .load(standardCampaign.imageRef)
                        .apply(RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(R.drawable.icon_loading)
                                .signature(ObjectKey(standardCampaign.imageRef))
                                .centerCrop())
                        .into(campaignImageView)
            } else {
                glide
                        .load(standardCampaign.imageRef)
                        .apply(RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(R.drawable.icon_loading)
                                .signature(ObjectKey(standardCampaign.imageRef))
                                .centerCrop())
                        .into(campaignImageView)
            }
        }
    }
}
