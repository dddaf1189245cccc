/*
 * Shows the details of one loyalty voucher (title, validity, status, description, redeem
 * conditions, sponsor card and image) and lets the user redeem it or open a feedback form.
 * onCreate gets the voucher type, voucher and sponsor through the view model from the activity
 * intent and the fragment arguments; onCreateView and onResume do nothing more when that lookup
 * failed. A redeem goes through a confirmation dialog to viewModel.redeem, and the result is
 * observed in onResume; success opens a full-screen code dialog and restarts the countdown. While
 * the time since lastRedeemAt is under the configured threshold minutes, the redeem button reopens
 * the code without confirmation and shows the remaining time. When the countdown finishes, the
 * activity is finished.
 */
package com.siemens.sdk.flow.loyalty.presentation.standard.vouchers.details

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.location.Location
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.siemens.sdk.flow.R
import com.siemens.sdk.flow.databinding.FragmentLoyaltyVoucherDetailsBinding
import com.siemens.sdk.flow.loyalty.data.LoyaltySponsor
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucher
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucherType
import com.siemens.sdk.flow.loyalty.data.RedeemResponse
import com.siemens.sdk.flow.loyalty.data.VoucherStatus
import com.siemens.sdk.flow.loyalty.presentation.standard.feedback.LoyaltyFeedbackActivity
import com.siemens.sdk.flow.loyalty.presentation.standard.sponsor.LoyaltySponsorActivity
import com.siemens.sdk.flow.trm.TrmFragment
import com.siemens.sdk.flow.utils.SimpleCountDownTimer
import com.siemens.sdk.flow.utils.Utils
import com.bumptech.glide.load.engine.DiskCacheStrategy
import androidx.core.content.ContextCompat
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import talnolor.TimeUtil
import androidx.navigation.fragment.findNavController
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The voucher type id is added to this screen's temporary parameters in getSponsorAndVoucher.
 */
class LoyaltyVoucherDetailsFragment : TrmFragment("loy_vouchers_details") {

    private val TAG: String = LoyaltyVoucherDetailsFragment::class.java.simpleName

    private val viewModel: LoyaltyVoucherDetailsViewModel by viewModels()

    /**
     * Bound to the fragment's context in onCreate and used for the sponsor and voucher images;
     * openVoucherDetails builds its own activity-bound request manager.
     */
    lateinit var glide: RequestManager

    /**
     * Created in onCreate and read in onResume, only when a location permission is granted.
     */
    private lateinit var fusedLocationClient: FusedLocationProviderClient

    private lateinit var sponsorImage: ImageView
    private lateinit var sponsorCard: CardView
    private lateinit var sponsorName: TextView
    private lateinit var sponsorSubtitle: TextView
    private lateinit var voucherImage: ImageView

    private lateinit var status: TextView
    private lateinit var validity: TextView
    private lateinit var description: TextView
    private lateinit var redeemConditions: TextView
    private lateinit var redeemConditionsLabel: TextView
    private lateinit var redeemButton: Button
    private lateinit var feedbackButton: Button
    private lateinit var status2: TextView
    private lateinit var titleTextView: TextView

    /**
     * The most recent code dialog from openVoucherDetails; the countdown listener updates its
     * remaining-time text and dismisses it, and onDestroyView dismisses it too.
     */
    private var dialog: Dialog? = null

    /**
     * Set only in getSponsorAndVoucher; each redeem result replaces it with the voucher from the
     * response.
     */
    private lateinit var currentVoucher: LoyaltyVoucher
    private lateinit var currentType: LoyaltyVoucherType
    private lateinit var currentSponsor: LoyaltySponsor
    /**
     * Stays null until the location client returns a last known location, and may stay null when
     * no permission is granted or no fix exists.
     */
    private var lastLocation: Location? = null

    /**
     * Countdown for the redeem threshold window; rebuilt in onResume and after a successful
     * redeem, and paused in onPause.
     */
    private var redeemTimer: SimpleCountDownTimer? = null

    /**
     * Last text from the countdown, copied into a newly opened code dialog so it shows the
     * remaining time before the next tick arrives.
     */
    private var missingTime: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity())

        viewModel.init(requireContext(), requireActivity())

        glide = Glide.with(requireContext())

        // requireArguments throws IllegalStateException when the fragment has no arguments; an
        // empty bundle keeps later reads of voucherArguments from hitting an uninitialized
        // property.
        voucherArguments = try {
            requireArguments()
        } catch (e: IllegalStateException) {
            Bundle()
        }

        // Must run in onCreate before onCreateView, which reads currentType, currentVoucher and
        // currentSponsor.
        getSponsorAndVoucher()
    }

    /**
     * Assigned in onCreate before getSponsorAndVoucher reads it; being lateinit, its place after
     * onCreate in the class does not matter.
     */
    private lateinit var voucherArguments: Bundle

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val binding = FragmentLoyaltyVoucherDetailsBinding.inflate(inflater, container, false)
        // When getSponsorAndVoucher found no voucher or type, the activity is finishing and every
        // view field stays uninitialized, so any code that touches them must check the same
        // condition.
        if (!::currentType.isInitialized) return binding.root

        status = binding.loyVoucherStatus
        status2 = binding.loyVoucherStatus2
        titleTextView = binding.loyaltyVoucherTitleTv

        validity = binding.loyDetailValidityTv
        description = binding.loyDetailDescriptionTv
        redeemConditionsLabel = binding.loyDetailPreconditionsLabelTv
        redeemConditions = binding.loyDetailPreconditionsTv
        redeemButton = binding.loyaltyRedeemButton
        feedbackButton = binding.loyaltyFeedbackButton
        feedbackButton.backgroundTintList =
            ColorStateList.valueOf(requireContext().getColor(R.color.colorPrimary))

        voucherImage = binding.loyaltyVoucherImage

        sponsorCard = binding.loyaltyVoucherSponsorCard
        sponsorImage = binding.loyaltySponsorLogoImage
        sponsorName = binding.loyaltySponsorName
        sponsorSubtitle = binding.loyaltySponsorSubtitle

        binding.loyaltyVoucherCard1Ll2.clipToOutline = true

        // The literal "Voucher Name" is used only when the type has no name; it still goes through
        // getLabel.
        titleTextView.text = viewModel.getLabel(currentType.name ?: "Voucher Name")
        validity.text = viewModel.processValidityDate(currentType, currentVoucher)

        sponsorName.text = currentSponsor.name
        // The distance is computed by the view model from the activity intent and the fragment
        // arguments and formatted into the subtitle resource.
        sponsorSubtitle.text =
            requireContext().getString(
                R.string.trm_loy_sponsor_subtitle,
                viewModel.getSponsorDistance(requireActivity().intent, voucherArguments)
            )

        // The description section is hidden when the type has no description; otherwise its label
        // is rendered as HTML in legacy mode.
        if (currentType.description.isNullOrEmpty()) {
            binding.loyDetailDescriptionLl.visibility = View.GONE
        } else {
            binding.loyDetailDescriptionLl.visibility = View.VISIBLE
            description.text = Html.fromHtml(viewModel.getLabel(currentType.description), Html.FROM_HTML_MODE_LEGACY)
        }

        val rConditions = viewModel.getLabel(currentType.redeemConditions)
        // An empty label hides both the conditions heading and the text.
        if (rConditions.isNotEmpty()) {
            redeemConditions.text = Html.fromHtml(rConditions, Html.FROM_HTML_MODE_LEGACY)
        } else {
            redeemConditionsLabel.visibility = View.GONE
            redeemConditions.visibility = View.GONE
        }

        loadVoucherImage()
        // Without a sponsor id the sponsor card is hidden and no sponsor image is loaded.
        if (currentSponsor.id != null) {
            loadSponsorImage()
            val sponsorActivityIntent = Intent(requireContext(), LoyaltySponsorActivity::class.java)
            sponsorActivityIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            sponsorActivityIntent.putExtra("sponsor", currentSponsor)
            // lastLocation is set again on each click, so a fix delivered later in onResume is
            // in this intent.
            sponsorActivityIntent.putExtra("location", lastLocation)

            sponsorCard.setOnClickListener {
                sponsorActivityIntent.putExtra("location", lastLocation)
                // With the next-gen setting, the fragment navigates inside its navigation graph;
                // the argument is non-null, so Location("") is passed when no fix exists yet.
                // findNavController throws IllegalStateException outside a navigation host, and
                // then the sponsor activity is started instead.
                if (resources.getBoolean(R.bool.setting_trm_next_gen)) {
                    try {
                        findNavController().navigate(
                                LoyaltyVoucherDetailsFragmentDirections
                                        .toVoucherSponsorFragment(
                                                currentSponsor,
                                                lastLocation ?: Location("")
                                        )
                        )
                    } catch (e: IllegalStateException) {
                        startActivity(sponsorActivityIntent)
                    }
                } else {
                    startActivity(sponsorActivityIntent)
                }
            }
        } else {
            sponsorCard.visibility = View.GONE
        }

        // True only when the voucher has a type, its redeemCount is below maxRedeems (no maximum
        // compares against Int.MAX_VALUE) and the status is READY. Example: redeemCount 2 and
        // maxRedeems 3 give 2 < 3, so r is true if the voucher is READY.
        val r =
                currentVoucher.type != null && currentVoucher.type?.redeemCount!! < (currentVoucher.type?.maxRedeems ?: Int.MAX_VALUE) && currentVoucher.getStatus(
                        requireContext()
                ) == VoucherStatus.READY

        // The button stays for a redeemable or already active voucher; otherwise it is hidden.
        if (r || currentVoucher.isActive(requireContext())) {
            redeemButton.setOnClickListener {
                // The threshold is in minutes and the passed time in seconds. Example: a threshold
                // of 15 gives 900 s, so a redeem 300 s ago reopens the code. A voucher without
                // lastRedeemAt yields Long.MAX_VALUE / 1000 and always takes the confirmation
                // path.
                if (getPassedTimerSeconds(currentVoucher) < (resources.getInteger(R.integer.setting_trm_loy_redeem_threshold_minutes)
                                .toLong()) * 60
                ) {
                    // show the code again without a new confirmation while the last redeem is recent
                    openVoucherDetails(currentVoucher, currentType)
                } else {
                    openRedeemConfirmation()
                }
            }
        } else {
            redeemButton.visibility = View.GONE
        }

        // The button is revealed only for a type with a feedback form and a voucher redeemed
        // before; otherwise its visibility comes from the layout.
        if (currentType.feedbackForm != null) {
            if (currentVoucher.lastRedeemAt != null) {
                feedbackButton.visibility = View.VISIBLE
            }
        }
        feedbackButton.setOnClickListener {
            // The feedback activity receives the type and voucher ids as extras.
            val intent = Intent(requireContext(), LoyaltyFeedbackActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                putExtra("voucherTypeId", currentType.id)
                putExtra("voucherId", currentVoucher.id)
            }
            if (resources.getBoolean(R.bool.setting_trm_next_gen)) {
                try {
                    startActivity(intent)
                } catch (e: IllegalStateException) {
                    startActivity(intent)
                }

            } else {
                startActivity(intent)
            }
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Same guard as in onCreateView: nothing to set up when no voucher was found.
        if (!::currentType.isInitialized) return

        // Either the fine or the coarse permission is enough; the task may deliver a null
        // location, which is stored as it comes.
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
                        requireContext(),
                        Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
        ) {
            fusedLocationClient.lastLocation.addOnSuccessListener { location -> updateLastLocation(location) }
        }

        // Rebuilt on each resume so the remaining time is computed again from lastRedeemAt;
        // setupTimer pauses the previous timer first.
        redeemTimer = setupTimer()
        // Each response replaces currentVoucher, so later checks of lastRedeemAt and status use
        // the returned voucher.
        viewModel.getRedeemResult().observe(this) { redeemResponse ->
            currentVoucher = redeemResponse.lv

            when (redeemResponse.responseMessage) {
                RedeemResponse.VR_CODE_REDEEM_OK -> {
                    // On success the code dialog opens, the timer restarts from the new
                    // lastRedeemAt, and the feedback button appears if the type has a form.
                    openVoucherDetails(currentVoucher, currentType)
                    redeemTimer = setupTimer()
                    if (currentType.feedbackForm != null) {
                        feedbackButton.visibility = View.VISIBLE
                    }

                    Toast.makeText(
                        requireContext(),
                        redeemResponse.responseMessage.resource,
                        Toast.LENGTH_SHORT
                    ).show()
                }
                else -> {
                    // Any other response code shows a toast and a dialog with the same message
                    // resource.
                    Toast.makeText(
                        requireContext(),
                        redeemResponse.responseMessage.resource,
                        Toast.LENGTH_SHORT
                    ).show()
                    Utils.getInstance().createDialog(
                        resources.getString(R.string.trm_loy_vouchers_redeem_not_possible),
                        resources.getString(redeemResponse.responseMessage.resource),
                        requireContext()
                    )
                        .show()
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops ticks while the screen is not in front; onResume builds a new timer.
        redeemTimer?.pause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismissed here so the code dialog does not stay on screen after the view is gone.
        dialog?.dismiss()
    }

    private fun updateLastLocation(location: Location?) {
        lastLocation = location
    }


    /**
     * Reads the type and voucher from the activity intent and the arguments. If either is missing,
     * it finishes the activity and returns with the lateinit fields unset. A type without
     * sponsorRef gets a default LoyaltySponsor.
     */
    private fun getSponsorAndVoucher() {

        val type = viewModel.getVoucherType(requireActivity().intent, voucherArguments)
        val voucher = viewModel.getCurrentVoucher(requireActivity().intent, voucherArguments)
        if (voucher == null || type == null) {
            requireActivity().finish()
            return
        }

        addExternalTemporaryParams("loy_voucher_type_id", type.id.toString())
        currentType = type

        currentVoucher = voucher

        currentSponsor = type.sponsorRef ?: LoyaltySponsor()
    }

    /**
     * For an ACTIVE voucher, the activation end string is parsed with toDate's pattern and
     * formatted as hour and minute into the status resource; every other status uses its resource
     * as it is.
     */
    @SuppressLint("SimpleDateFormat")
    private fun getVoucherStatus(voucher: LoyaltyVoucher): String {
        val status = voucher.getStatus(requireContext())
        if (status == VoucherStatus.ACTIVE) {
            val date = toDate(voucher.getActivationEndTime(requireContext()))
            val timeText: String? = date?.let { SimpleDateFormat("HH:mm").format(it) }
            return requireContext().getString(status.resource, timeText)
        }

        return requireContext().getString(status.resource)
    }

    /**
     * Shared listener that only closes the dialog; used for the negative button of the
     * confirmation.
     */
    private val dismissDialog: (DialogInterface, Int) -> Unit = { di, _ -> di.dismiss() }

    /**
     * A null or blank iconRef hides the image. A .gif suffix loads through asGif, and the URL
     * string is the cache signature, so each URL has its own cache entry.
     */
    private fun loadSponsorImage() {
        currentSponsor.iconRef.let {
            if (!it.isNullOrBlank()) {
                sponsorImage.visibility = View.VISIBLE
                if (it.endsWith(".gif")) {
                    glide
                        .asGif()
                        .load(it)
                        .apply(
                            RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                .placeholder(R.drawable.icon_loading)
                                .signature(ObjectKey(it))
                                .autoClone()
                        )
                        .into(sponsorImage)
                } else {
                    glide
                        .load(it)
                        .apply(
                            RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                .placeholder(R.drawable.icon_loading)
                                .signature(ObjectKey(it))
                                .autoClone()
                        )
                        .into(sponsorImage)
                }
            } else {
                sponsorImage.visibility = View.GONE
            }
        }
    }

    /**
     * Where the status appears depends on the image: with an image it goes to the status view and
     * the image is shown; without one it goes to status2 and the image view is hidden.
     */
    private fun loadVoucherImage() {
        currentType.imageRef.let {
            if (!it.isNullOrBlank()) {
                status.text =
                        getVoucherStatus(
                                currentVoucher
                        )
                status.visibility = View.VISIBLE
                voucherImage.visibility = View.VISIBLE
                if (it.endsWith(".gif")) {
                    glide
                        .asGif()
                        .load(it)
                        .apply(
                            RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                .placeholder(R.drawable.icon_loading)
                                .signature(ObjectKey(it))
                                .dontAnimate()
                        )
                        .into(voucherImage)
                } else {
                    glide
                        .load(it)
                        .apply(
                            RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                .placeholder(R.drawable.icon_loading)
                                .signature(ObjectKey(it))
                                .dontAnimate()
                        )
                        .into(voucherImage)
                }
            } else {
                status2.text =
                        getVoucherStatus(
                                currentVoucher
                        )
                status2.visibility = View.VISIBLE
                voucherImage.visibility = View.GONE
            }
        }
    }

    /**
     * The message is a plural chosen by the threshold minutes, which are also formatted into it.
     * The positive button dismisses the dialog and calls viewModel.redeem, whose result arrives in
     * the observer registered in onResume.
     */
    private fun openRedeemConfirmation() {
        val alertBuilder = AlertDialog.Builder(requireContext())
        val msg = requireContext().resources.getInteger(R.integer.setting_trm_loy_redeem_threshold_minutes)
        val message = resources.getQuantityString(
            R.plurals.trm_loy_vouchers_redeem_confirmation_description,
            msg,
            msg
        )
        alertBuilder.setTitle(R.string.trm_loy_vouchers_redeem_confirmation_title)
        alertBuilder.setMessage(message)
        alertBuilder.setPositiveButton(
            R.string.trm_loy_vouchers_redeem_now_button
        ) { p0, _ ->
            p0.dismiss()
            viewModel.redeem(currentVoucher)
        }
        alertBuilder.setNegativeButton(R.string.trm_loy_vouchers_back_button, dismissDialog)

        val alert = alertBuilder.show()
        alert.let {
            alert.getButton(DialogInterface.BUTTON_POSITIVE)
                .setTextColor(requireContext().getColor(R.color.colorPrimary))
            alert.getButton(DialogInterface.BUTTON_NEUTRAL)
                .setTextColor(requireContext().getColor(R.color.colorPrimary))
        }
    }

    /**
     * Builds a full-screen dialog that cannot be cancelled; it closes only through its close
     * button, the countdown end or onDestroyView. It is stored in the dialog field first so the
     * countdown listener can update it. A null redeemLayout counts as 1, and values other than 1
     * and 2 show no image.
     */
    private fun openVoucherDetails(voucher: LoyaltyVoucher, type: LoyaltyVoucherType) {
        val builder = Dialog(requireActivity(), R.style.MyFullscreenDialog)
        dialog = builder
        builder.requestWindowFeature(Window.FEATURE_NO_TITLE)
        builder.window?.setBackgroundDrawableResource(android.R.color.transparent)
        builder.setCancelable(false)
        builder.setContentView(R.layout.fragment_loyalty_redeem)

        val glide = Glide.with(requireActivity())

        val iv: ImageView? = builder.findViewById(R.id.loy_vredeem_code_iv)
        val tv: TextView? = builder.findViewById(R.id.loy_vredeem_code_tv)
        val title: TextView? = builder.findViewById(R.id.loy_vredeem_name_tv)
        val description: TextView? = builder.findViewById(R.id.loy_vredeem_description_tv)
        val missingTimeTv: TextView? = builder.findViewById(R.id.loy_missing_time_tv)
        val close: Button? = builder.findViewById(R.id.loy_close_button)

        close?.backgroundTintList =
            ColorStateList.valueOf(requireContext().getColor(R.color.colorPrimary))
        when (type.redeemLayout ?: 1) {
            1 -> {
                // Layout 1 renders the voucher code as a 200 by 200 QR bitmap without disk
                // caching; with no code, no image is shown.
                voucher.voucherCode?.let {
                    val qrCode = viewModel.generateQRCode(it, 200, 200)
                    iv?.let {
                        glide
                            .asBitmap()
                            .load(qrCode)
                            .apply(
                                RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)
                            )
                            .into(iv)
                        iv.visibility = View.VISIBLE
                    }
                }
            }
            // Layout 2 shows the type image, with asGif for a .gif URL, and hides the code text.
            2 -> {
                iv?.let {
                    iv.visibility = View.VISIBLE
                    type.imageRef.let {
                        if (it != null && it.endsWith(".gif")) {
                            glide
                                .asGif()
                                .load(it)
                                .into(iv)
                        } else {
                            glide.load(it).into(iv)
                        }
                    }
                }
                tv?.visibility = View.GONE
            }
        }

        // For a negative voucher id the method returns before the texts are filled and before
        // show, so nothing is displayed.
        if (voucher.id < 0)
            return

        // Title and description come from the type looked up by voucherTypeRef, not from
        // currentType.
        val voucherType = viewModel.getVoucherType(voucher.voucherTypeRef)
        val description2 = Html.fromHtml(viewModel.getLabel(voucherType.description), Html.FROM_HTML_MODE_LEGACY)
        title?.text = Utils.getInstance().getLabel(voucherType.name)
        description?.text = description2
        tv?.text = voucher.voucherCode
        // Prefilled with the last countdown text; later ticks replace it through the listener.
        missingTimeTv?.text = missingTime
        close?.setOnClickListener {
            dialog?.dismiss()
        }
        builder.show()
    }

    /**
     * Returns whole seconds since lastRedeemAt, using TimeUtil.currentTimeMillis. Example: 90,500
     * ms ago gives 90. With no lastRedeemAt it returns Long.MAX_VALUE / 1000, which is above any
     * threshold.
     */
    private fun getPassedTimerSeconds(voucher: LoyaltyVoucher): Long {
        val dialogTimerAt: Date? = voucher.lastRedeemAt
        val passedMillis = (dialogTimerAt?.time?.let { TimeUtil.currentTimeMillis() - it }
                ?: Long.MAX_VALUE)
        return passedMillis / 1000
    }

    /**
     * Pauses the previous timer first. Inside the window it starts a timer with the remaining
     * seconds as its second argument; for example, a 15-minute threshold and 300 s passed give 900
     * - 300 = 600. Otherwise it returns a timer built from the threshold minutes, and start is not
     * called on it here.
     */
    private fun setupTimer(): SimpleCountDownTimer {
        redeemTimer?.pause()
        val timerListener = createOnCountdownListener()

        if (currentVoucher.lastRedeemAt != null) {
            val passedTimerSeconds = getPassedTimerSeconds(currentVoucher)

            if (passedTimerSeconds < resources.getInteger(R.integer.setting_trm_loy_redeem_threshold_minutes)
                    .toLong() * 60
            ) {
                Log.i(TAG, "setupSecondTimer: $passedTimerSeconds sec")

                val redeemTimer =
                    SimpleCountDownTimer(
                            0L,
                            (resources.getInteger(R.integer.setting_trm_loy_redeem_threshold_minutes)
                                    .toLong() * 60L) - passedTimerSeconds,
                            1L,
                            timerListener
                    )
                redeemTimer.start(true)
                return redeemTimer
            } else if (redeemTimer?.started == true) {
                requireActivity().finish()
            }
        }
        return SimpleCountDownTimer(
            resources.getInteger(R.integer.setting_trm_loy_redeem_threshold_minutes)
                .toLong(),
            0L,
            1L,
            timerListener
        )
    }

    /**
     * On each tick the text is saved for new dialogs and shown on the redeem button and in an open
     * code dialog; context is null-safe because a tick may arrive after detach. When the count
     * finishes, the dialog is dismissed and the activity finished.
     */
    private fun createOnCountdownListener(): SimpleCountDownTimer.OnCountDownListener {
        return object : SimpleCountDownTimer.OnCountDownListener {
            override fun onCountDownActive(timerText: String?) {
                Log.i(TAG, "onCountDownActive: $timerText")
                timerText?.let {
                    missingTime = it
                }
                redeemButton.text =
                    context?.getString(R.string.trm_loy_vouchers_show_button, timerText)
                dialog?.let {
                    if (it.isShowing) {
                        val missingTimeTv: TextView? =
                            it.findViewById(R.id.loy_missing_time_tv)
                        missingTimeTv?.text = timerText
                    }
                }
            }

            override fun onCountDownFinished() {
                Log.i(TAG, "onCountDownFinished")

                dialog?.let {
                    if (it.isShowing) {
                        it.dismiss()
                    }
                }
                requireActivity().finish()
            }
        }
    }

    /**
     * Parses with the default locale and the given pattern, which defaults to date and time
     * separated by a literal T.
     */
    private fun toDate(dateString: String?, format: String? = "yyyy-MM-dd'T'HH:mm:ss"): Date? {
        val df = SimpleDateFormat(format, Locale.getDefault())
        return df.parse(dateString)
    }
}
