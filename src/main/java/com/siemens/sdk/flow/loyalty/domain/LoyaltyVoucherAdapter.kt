/*
 * Binds loyalty vouchers to RecyclerView rows and forwards row taps to a caller-supplied callback.
 * Each row looks up its voucher type through the shared Utils instance and fills in the title,
 * description, benefit text, status, icon, code, redeem counter and value from that type and the
 * voucher. When a user location is given, the sponsor's branch info JSON is parsed to find the
 * nearest shop text. That text is shown in the row and passed to the tap callback. Glide and Utils
 * are set up by the first view holder created, so binding only runs after onCreateViewHolder.
 */
package com.siemens.sdk.flow.loyalty.domain

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.siemens.sdk.flow.R
import com.siemens.sdk.flow.loyalty.data.LoyaltySponsorBranchInfo
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucher
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucherType
import com.siemens.sdk.flow.loyalty.data.VoucherStatus
import com.siemens.sdk.flow.utils.Utils
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.RequestManager
import com.bumptech.glide.signature.ObjectKey
import com.bumptech.glide.request.RequestOptions
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * ListAdapter keeps the current list and diffs each submitted list with VoucherDiffCallback, so
 * rows refresh through submitList rather than direct list edits.
 */
class LoyaltyVoucherAdapter(
    val context: Context,
    val userLocation: Location? = null,
    private val onClick: (LoyaltyVoucher, LoyaltyVoucherType, String) -> Unit,
) : ListAdapter<LoyaltyVoucher, LoyaltyVoucherAdapter.VoucherViewHolder>(VoucherDiffCallback) {

    /**
     * Assigned in every view holder's init, so reading it before any holder exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var glide: RequestManager
    lateinit var utils: Utils

    override fun onBindViewHolder(holder: VoucherViewHolder, position: Int) {
        val voucher = getItem(position)
        holder.bind(voucher)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VoucherViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is passed
        // only so layout params resolve.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.loyalty_voucher_list_item2, parent, false)
        return VoucherViewHolder(view, onClick)
    }

    /**
     * Inner so it can read the adapter's context and userLocation and set the shared glide and
     * utils fields.
     */
    inner class VoucherViewHolder(itemView: View, val onClick: (LoyaltyVoucher, LoyaltyVoucherType, String) -> Unit) : RecyclerView.ViewHolder(itemView) {

        private val elementCl = itemView.findViewById<ConstraintLayout>(R.id.loy_voucher_list_cl)
        private val elementRl = itemView.findViewById<RelativeLayout>(R.id.loy_voucher_rl)
        private val title = itemView.findViewById<TextView>(R.id.loy_voucher_campaign_name)
        private val description = itemView.findViewById<TextView>(R.id.loy_voucher_description)
        private val status = itemView.findViewById<TextView>(R.id.loy_voucher_status)
        private val distance = itemView.findViewById<TextView>(R.id.loy_voucher_distance)
        private val value = itemView.findViewById<TextView>(R.id.loy_voucher_value)
        private val code = itemView.findViewById<TextView>(R.id.loy_voucher_code)
        private val details = itemView.findViewById<TextView>(R.id.loy_voucher_details)
        /**
         * Declared nullable, so every use goes through a safe call and does nothing when the
         * layout has no such view.
         */
        private val benefitMessage: TextView? = itemView.findViewById<TextView>(R.id.loy_voucher_benefit_tv)
        private val iconImage = itemView.findViewById<ImageView>(R.id.loy_voucher_label_iv)

        init {
            utils = Utils.getInstance()
            glide = Glide.with(context)
        }

        /**
         * SimpleDateFormat.parse(String) throws ParseException on text that does not match the
         * pattern, and it does not return null.
         */
        private fun String.toDate(dateFormat: String = "yyyy-MM-dd'T'HH:mm:ss"): Date? {
            val gmtFormatter = SimpleDateFormat(dateFormat, Locale.getDefault())
            return gmtFormatter.parse(this)
        }

        @SuppressLint("SetTextI18n", "SimpleDateFormat")
        fun bind(voucher: LoyaltyVoucher) {
            // The type is resolved once here for the shop lookup, icon, value and click callback;
            // the title, description and benefit lines look it up again by the same id.
            val type = utils.getLoyaltyVoucherTypesById(voucher.voucherTypeRef)
            // Without a location the shop name stays empty, which hides the distance row and is
            // passed as the third callback argument.
            val shopName = if (userLocation != null) {
                val branchInfo = Gson().fromJson(type.sponsorRef.branchInfo, LoyaltySponsorBranchInfo::class.java)
                branchInfo.identifyNearestShopDistance(userLocation)
            } else ""
            if (shopName.isNotEmpty()) {
                // A blank shop name hides the distance row, and a non-blank one shows it again.
                distance?.visibility = View.VISIBLE
                distance?.text = shopName
            } else distance?.visibility = View.GONE
            title?.text = utils.getLabel(utils.getLoyaltyVoucherTypesById(voucher.voucherTypeRef).name)
            // FROM_HTML_MODE_LEGACY renders the label's markup, and removeSuffix strips one
            // trailing newline if present so the text does not end in a blank line.
            description?.text = Html.fromHtml(
                utils.getLabel(utils.getLoyaltyVoucherTypesById(voucher.voucherTypeRef).description),
                Html.FROM_HTML_MODE_LEGACY
            ).removeSuffix("\n")
            // A missing benefit message, a null label or an empty label all hide the view, so a
            // recycled row never keeps an earlier voucher's text.
            utils.getLoyaltyVoucherTypesById(voucher.voucherTypeRef).benefitMessage?.let {
                val message = utils.getLabel(it)
                if (message?.isNotEmpty() == true) {
                    benefitMessage?.text = message
                    benefitMessage?.visibility = View.VISIBLE
                } else {
                    benefitMessage?.visibility = View.GONE
                }
            } ?: run {
                benefitMessage?.visibility = View.GONE
            }
            // Only ACTIVE passes a format argument: the activation end time reduced to hours and
            // minutes, so an end time at 14:30 fills the string resource as "14:30".
            voucher.getStatus(context).let { vs ->
                status?.text = if (vs == VoucherStatus.ACTIVE) {
                    val date =
                        voucher.getActivationEndTime(context).toDate()
                            ?.run { SimpleDateFormat("HH:mm").format(this) }
                    context.getString(vs.resource, date)
                } else context.getString(vs.resource)
            }
            // A null or empty iconRef goes to the run block and hides the icon.
            type.iconRef?.takeIf { it.isNotEmpty() }?.let {
                iconImage?.visibility = View.VISIBLE

                // Check if the URL ends with ".gif"
                if (it.endsWith(".gif")) {
                    iconImage?.let { imageView ->
                        // Use asGif() for GIF images
                        glide.asGif().load(it)
                            .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(R.drawable.icon_loading)
                                .signature(ObjectKey(it))
                                .centerCrop())
                            .into(imageView)
                    }
                } else {
                    // Use regular load for non-GIF images
                    iconImage?.let { imageView ->
                        glide.load(it)
                            .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(R.drawable.icon_loading)
                                .signature(ObjectKey(it))
                                .centerCrop())
                            .into(imageView)
                    }
                }
            } ?: run {
                iconImage?.visibility = View.GONE
            }
            // The code text is set on every bind, whatever the voucher's status.
            code?.text = voucher.voucherCode
            // A positive counter shows the redeems left, zero (none left) shows the redeemed text, and a
            // negative or null counter hides the details row.
            voucher.redeemCounter?.let {
                if (it > 0) {
                    details?.visibility = View.VISIBLE
                    details?.text = context.getString(R.string.trans_loy_amount_voucher_redeems, it)
                } else {
                    if (it == 0) {
                        details?.visibility = View.VISIBLE
                        details?.text = context.getString(R.string.trans_loy_voucher_reedemed)
                    } else details?.visibility = View.GONE
                }
            } ?: run {
                details?.visibility = View.GONE
            }
            val voucherValue = type.voucherValue
            // org.json throws JSONException if voucherType is not a valid JSON object, which
            // aborts this bind.
            val voucherType = JSONObject(type.voucherType)
            // useCase falls back to 0 when the key is absent, and 0 or any unknown value hides
            // the value view.
            if (voucherType.optInt("useCase", 0) == 1) {
                value?.visibility = View.GONE
            } else if (voucherType.optInt("useCase", 0) == 2) {
                // The value is printed by its own toString with the title appended directly, and
                // the primary monetary sign is used when configTitle is absent.
                value?.visibility = View.VISIBLE
                value?.text = "$voucherValue" + voucherType.optString("configTitle", context.resources.getString(R.string.trans_loy_primary_monetary_sign))
            } else if (voucherType.optInt("useCase", 0) == 3) {
                value?.visibility = View.GONE
                // toInt drops any fraction, so a value of 2.9 gives "2 x" with the title on the
                // next line; the text is set while the view stays hidden.
                value?.text = "${voucherValue.toInt()} x\n${voucherType.optString("configTitle")}"
            } else if (voucherType.optInt("useCase", 0) == 4) {
                value?.visibility = View.GONE
                value?.text = "${voucherValue.toInt()} x\n${voucherType.optString("configTitle")}"
            } else {
                value?.visibility = View.GONE
                value?.text = ""
            }
            // Both layouts send the same voucher, type and shop name, so a tap anywhere on the row
            // has one effect.
            elementCl?.setOnClickListener { onClick(voucher, type, shopName) }
            elementRl?.setOnClickListener { onClick(voucher, type, shopName) }
        }
    }

}
