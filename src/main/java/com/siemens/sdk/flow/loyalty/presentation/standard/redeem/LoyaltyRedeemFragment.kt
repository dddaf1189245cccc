/*
 * Shows a loyalty redemption screen whose content depends on integer extras in the hosting
 * activity's intent. onCreate gives the activity to the view model before onCreateView inflates
 * the binding, caches its views and calls checkVoucherType, so every view model lookup comes after
 * that setup. With an infoRef extra, the screen tracks the infotainment reward and shows a bundled
 * reward icon. Otherwise a voucher id is needed, and the voucher appears as a generated QR code or
 * as a remote image or GIF, chosen by its type's redeem layout. Glide loads every picture into the
 * one voucherImage view.
 */
package com.siemens.sdk.flow.loyalty.presentation.standard.redeem

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels

import com.bumptech.glide.Glide
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.common.BitMatrix
import com.siemens.sdk.flow.R
import com.siemens.sdk.flow.databinding.FragmentLoyaltyRedeemBinding
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucher
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucherType
import com.siemens.sdk.flow.trm.data.json.campaign.Infotainment
import com.siemens.sdk.flow.utils.TrmTracker

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.gif.GifOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.ViewTarget

import java.util.EnumMap

public class LoyaltyRedeemFragment : Fragment() {
    private lateinit var descriptionText: TextView
    /**
     * Scoped to this fragment; lookups fail until onCreate has called init.
     */
    private val viewModel: LoyaltyRedeemViewModel by viewModels()
    private lateinit var doneButton: Button
    private lateinit var voucherCodeText: TextView
    private lateinit var voucherImage: ImageView

    /**
     * Missing extras default to -1, and any negative value counts as absent. infoRef takes
     * precedence, so voucher extras are ignored whenever infoRef is zero or more. For example,
     * infoRef -1, voucher_id 12 and voucher_type_id -1 lead to displayVoucher(12, -1), because the
     * type id is never range-checked.
     */
    private fun checkVoucherType(intent: Intent) {
        val intExtra = intent.getIntExtra("infoRef", -1)
        val intExtra2 = intent.getIntExtra("voucher_id", -1)
        val intExtra3 = intent.getIntExtra("voucher_type_id", -1)

        if (intExtra < 0) {

            if (intExtra2 < 0) {
                // Neither an infoRef nor a voucher id is present, so the hosting activity is
                // closed.
                requireActivity().finish();
                return;
            }

            displayVoucher(intExtra2, intExtra3);

        } else {

            val infotainment: Infotainment =
                viewModel.getInfotainment(intExtra)

            // Passes the fragment's own tag and the infotainment's reward label and group
            // reference to the tracker.
            TrmTracker.getInstance(requireActivity()).track(
                tag,
                infotainment.getRewardLabel(),
                2,
                5,
                infotainment.getGroupRef()
            )

            displayNoVoucher()
        }
    }

    /**
     * Loads the bundled reward drawable, using the same drawable as its placeholder, with GIF
     * animation disabled and no transformation; the description and code texts keep their layout
     * values.
     */
    private fun displayNoVoucher() {
        val requestBuilder: RequestBuilder<Drawable> =
            Glide.with(requireActivity()).load(R.drawable.ic_con_reward_blue_xl)
        val requestOptions = RequestOptions()
        val diskCacheStrategy = DiskCacheStrategy.ALL
        requestBuilder.apply(
            requestOptions.diskCacheStrategy(diskCacheStrategy)
                .placeholder(R.drawable.ic_con_reward_blue_xl)
                .dontTransform()
                .set(GifOptions.DISABLE_ANIMATION, true)
        ).into(
            voucherImage
        )
    }

    private fun displayVoucher(i: Int, i2: Int) {
        val loyaltyVoucherById: LoyaltyVoucher =
            viewModel.getVoucher(i)
        val loyaltyVoucherTypesById: LoyaltyVoucherType =
            viewModel.getVoucherType(i2)
        // The type's description is a label key; getLabel resolves it and the result is rendered
        // as HTML.
        descriptionText.setText(
            Html.fromHtml(
                viewModel.getLabel(loyaltyVoucherTypesById.getDescription()),
                0
            )
        )
        // The code text is set before the layout is checked, so it holds the code in both
        // branches.
        voucherCodeText.setText(loyaltyVoucherById.getVoucherCode())
        val strImageRef: String? = loyaltyVoucherTypesById.getImageRef()
        val redeemLayout = loyaltyVoucherTypesById.getRedeemLayout()
        // A null redeem layout counts as 1, so a type without a layout uses the QR branch; any
        // other value uses the image branch.
        if ((if (redeemLayout != null) redeemLayout else 1) == 1) {
            // A voucher without a code leaves the image view untouched.
            if (loyaltyVoucherById.getVoucherCode() != null) {
                // Asks for a 150 by 150 code; the arguments follow the height-then-width order of
                // generateQRCode.
                val strGenerateQRCode = generateQRCode(
                    loyaltyVoucherById.getVoucherCode() ?: "",
                    150,
                    150
                )

                val requestBuilder2: RequestBuilder<Bitmap> =
                    Glide.with(requireActivity()).asBitmap().load(strGenerateQRCode)

                val diskCacheStrategy = DiskCacheStrategy.NONE
                requestBuilder2.apply(
                    RequestOptions().diskCacheStrategy(diskCacheStrategy)
                ).into(
                    voucherImage
                )

                // 0 is View.VISIBLE.
                voucherCodeText.setVisibility(0)
                return
            }
            return
        }
        // With no image reference, nothing is loaded into the image view.
        if (strImageRef != null) {
            val requestManager2 = Glide.with(requireActivity())
            val isVoucherImageGif = isVoucherImageGif(loyaltyVoucherTypesById)
            // 8 is View.GONE; the code is not shown beside an image voucher.
            voucherCodeText.setVisibility(8)
            // asGif decodes the reference as an animated GIF; other references use Glide's default
            // drawable load.
            loadAnimation(if (isVoucherImageGif) {
                requestManager2.asGif().load(loyaltyVoucherTypesById.getImageRef())!!
            } else requestManager2.load(loyaltyVoucherTypesById.getImageRef())!!)
        }
    }

    /**
     * Any exception thrown by the writer is printed, and null is returned. The bitmap takes the
     * matrix's size, which the writer derives from the requested width and height.
     */
    private fun generateQRCode(content: String, height: Int, width: Int): Bitmap? {
        val matrix: BitMatrix
        try {
            val hints = EnumMap<EncodeHintType, Any>(EncodeHintType::class.java)
            hints[EncodeHintType.CHARACTER_SET] = "UTF-8"
            matrix = MultiFormatWriter().encode(
                content,
                BarcodeFormat.QR_CODE,
                width,
                height,
                hints
            )!!
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
        val matrixWidth: Int = matrix.width
        val matrixHeight: Int = matrix.height
        // Row-major layout: with a width of 150, module (3, 2) lands at index 2*150+3 = 303.
        val pixels = IntArray(matrixWidth * matrixHeight)
        // Set modules become black pixels, all others white
        for (y in 0 until matrixHeight) {
            val offset = y * matrixWidth
            for (x in 0 until matrixWidth) {
                pixels[offset + x] = if (matrix.get(x, y)) -16777216 else -1
            }
        }
        // RGB_565 stores no alpha, which is enough for opaque black and white pixels.
        val createBitmap: Bitmap = Bitmap.createBitmap(
            matrixWidth,
            matrixHeight,
            Bitmap.Config.RGB_565
        )
        // The stride equals matrixWidth because rows are packed without padding.
        createBitmap.setPixels(
            pixels, 0, matrixWidth, 0, 0, matrixWidth, matrixHeight
        )
        return createBitmap
    }

    private fun isVoucherImageGif(loyaltyVoucherType: LoyaltyVoucherType): Boolean {
        var imageRef: String? = loyaltyVoucherType.getImageRef()
        if (imageRef != null) {
            val valueOf: String = imageRef

            // The comparison is case-sensitive, so a reference ending in ".GIF" is loaded as a
            // plain drawable.
            return valueOf.endsWith(".gif", false)
        }
        return false
    }

    /**
     * Shared by the GIF and still-image paths, with full disk caching and no transformation; the
     * returned target is not used by the caller.
     */
    private fun loadAnimation(requestBuilder: RequestBuilder<out Drawable>): ViewTarget<ImageView, out Drawable> {

        var requestOptions = RequestOptions()
        val diskCacheStrategy = DiskCacheStrategy.ALL
        return requestBuilder.apply(
            requestOptions.diskCacheStrategy(diskCacheStrategy).dontTransform()
        ).into(
            voucherImage
        )
    }

    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        var activity: Activity = requireActivity()

        // This must run before onCreateView, because checkVoucherType queries the view model.
        viewModel.init(activity)
    }

    public override fun onCreateView(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View? {

        // attachToParent is false because the fragment manager attaches the returned root.
        val binding = FragmentLoyaltyRedeemBinding.inflate(
            inflater,
            viewGroup,
            false
        )

        with(binding) {

            // The lateinit fields are assigned before the click listener and checkVoucherType use
            // them.
            this@LoyaltyRedeemFragment.doneButton = loyCloseButton
            this@LoyaltyRedeemFragment.descriptionText = loyVredeemDescriptionTv
            this@LoyaltyRedeemFragment.voucherCodeText = loyVredeemCodeTv
            this@LoyaltyRedeemFragment.voucherImage = loyVredeemCodeIv
            // Pressing the button hides the description and the button itself
            this@LoyaltyRedeemFragment.doneButton.setOnClickListener {
                this@LoyaltyRedeemFragment.descriptionText.setVisibility(8)
                this@LoyaltyRedeemFragment.doneButton.setVisibility(8)
            }

            // Reads the extras from the hosting activity's intent, not from fragment arguments.
            this@LoyaltyRedeemFragment.checkVoucherType(requireActivity().intent!!)
            return root
        }
    }
}
