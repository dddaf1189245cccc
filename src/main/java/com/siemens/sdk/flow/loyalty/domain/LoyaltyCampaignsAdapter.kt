/*
 * Shows loyalty campaigns in a RecyclerView list, where the ListAdapter hands each
 * LoyaltyCampaignInfo to an inner view holder that fills in the title, validity text, image, a
 * subscribe or account block and two value counters. onCreateViewHolder sets the shared Glide
 * request manager, and each holder's init sets the shared Utils instance, so both lateinit fields
 * are ready before the first bind. Taps on a row, and on the subscribe button when it is shown, go
 * to the same onClick callback with the bound item. Each bind sets both the shown and hidden state
 * of the image, blocks and counters, so recycled rows keep nothing from their earlier item.
 */
package com.siemens.sdk.flow.loyalty.domain

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.siemens.sdk.flow.R
import com.siemens.sdk.flow.loyalty.data.LoyaltyCampaign
import com.siemens.sdk.flow.loyalty.data.LoyaltyCampaignInfo
import com.siemens.sdk.flow.utils.Utils
import com.bumptech.glide.RequestManager
import java.text.DateFormat
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.time.Instant
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.abs

/**
 * CampaignDiffCallback compares items when a new list is submitted; context resolves the validity
 * strings in processValidityDate.
 */
class LoyaltyCampaignsAdapter(
    val context: Context, private val onClick: (LoyaltyCampaignInfo) -> Unit
) :
    ListAdapter<LoyaltyCampaignInfo, LoyaltyCampaignsAdapter.CampaignsViewHolder>(
        CampaignDiffCallback
    ) {
    /**
     * Created from the parent's context in onCreateViewHolder; bind can use it because a holder is
     * always created before it is bound.
     */
    lateinit var glide: RequestManager
    /**
     * Assigned Utils.getInstance() by each view holder's init; bind and the counter methods use it
     * to resolve labels from campaign fields.
     */
    lateinit var utils: Utils
    override fun onBindViewHolder(holder: CampaignsViewHolder, position: Int) {
        // getItem is asserted non-null, and the holder reads all of its data from this one item.
        holder.bind(getItem(position)!!)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LoyaltyCampaignsAdapter.CampaignsViewHolder {
        glide = Glide.with(parent.context)
        val view: View = LayoutInflater.from(parent.context).inflate(
            R.layout.loyalty_campaign_item,
            parent, false
        )
        return CampaignsViewHolder(view, onClick)
    }

    inner class CampaignsViewHolder(itemView: View, val onClick: (LoyaltyCampaignInfo) -> Unit) :
        RecyclerView.ViewHolder(itemView) {
        private val titleListTextView: TextView
        private val validityTextView: TextView
        private val accountLinearLayout: LinearLayout
        private val subscribeLinearLayout: LinearLayout
        private val counterRelativeLayout: RelativeLayout
        private val counterLabelTextView: TextView
        private val counterValueTextView: TextView
        private val accountRelativeLayout: RelativeLayout
        private val accountLabelTextView: TextView
        private val accountValueTextView: TextView
        private val subscribeButton: Button
        private val campaignImage: ImageView
        /**
         * The pattern "#.##" drops trailing zeros and keeps at most two decimals, so 10.0 prints
         * as "10" and 3.5 prints as "3.5".
         */
        private val decimalFormat: DecimalFormat

        init {
            titleListTextView = itemView.findViewById(R.id.loyalty_campaign_title_tv)
            validityTextView = itemView.findViewById(R.id.loyalty_campaign_validity_tv)
            accountLinearLayout = itemView.findViewById(R.id.loyalty_account_ll)
            subscribeLinearLayout = itemView.findViewById(R.id.loyalty_subscribe_ll)
            counterRelativeLayout = itemView.findViewById(R.id.loyalty_counter_value_rl)
            counterLabelTextView = itemView.findViewById(R.id.loyalty_counter_label_tv)
            counterValueTextView = itemView.findViewById(R.id.loyalty_counter_value_tv)
            accountRelativeLayout = itemView.findViewById(R.id.loyalty_account_value_rl)
            accountLabelTextView = itemView.findViewById(R.id.loyalty_account_label_tv)
            accountValueTextView = itemView.findViewById(R.id.loyalty_account_value_tv)
            subscribeButton = itemView.findViewById(R.id.loyalty_subscribe_button)
            campaignImage = itemView.findViewById(R.id.loyalty_campaign_image)
            decimalFormat = DecimalFormat("#.##").also {
                it.maximumFractionDigits = 2
            }
            utils = Utils.getInstance()
        }

        private fun getDaysDifference(date1: Date, date2: Date): Long {
            // Counts whole days between two dates in either order: toDays truncates toward zero,
            // so 6 days 20 hours gives 6, and abs turns -6 into 6.
            val diffInMs: Long = date1.time - date2.time
            return abs(TimeUnit.MILLISECONDS.toDays(diffInMs))
        }

        // Builds the validity text: days/date until the end or the start, or a "today" notice.
        @SuppressLint("SimpleDateFormat")
        private fun processValidityDate(campaign: LoyaltyCampaign): String {
            var validity = ""
            val today: Date = Date.from(Instant.now())
            val start: Date? = campaign.getCampaignStart()
            val finish: Date? = campaign.getCampaignEnd()
            val sdf: DateFormat = SimpleDateFormat("dd.MM.yyyy")
            // The four checks run in sequence, and each later match overwrites validity, so the
            // same-day checks win over the day counts, and an end on today wins over a start on
            // today; finish and start are asserted with !!, so they must be set when their branch
            // runs.
            if (today.after(start)) {
                // Once started, an end 7 or more days away shows the formatted end date, and a
                // nearer end shows the count, so an end 3 days ahead gives finish2 with 3.
                val diff = getDaysDifference(today, finish!!)
                if (diff >= 7) {
                    val date: String = sdf.format(finish)
                    validity = context.getString(R.string.trm_loy_campaign_finish1, date)
                } else {
                    validity = context.getString(R.string.trm_loy_campaign_finish2, diff)
                }
            }
            if (today.before(start)) {
                // Uses the same split for a campaign that has not started yet, counting up to the
                // start date instead.
                val diff = getDaysDifference(today, start!!)
                if (diff >= 7) {
                    val date: String = sdf.format(start)
                    validity = context.getString(R.string.trm_loy_campaign_starts1, date)
                } else {
                    validity = context.getString(R.string.trm_loy_campaign_starts2, diff)
                }
            }
            // Compares calendar days through the dd.MM.yyyy strings in the default time zone, so a
            // start earlier today matches here even though the branch above has already set a
            // message.
            if (sdf.format(today) == sdf.format(start)) {
                validity = context.getString(R.string.trm_loy_campaign_starts_today, finish)
            }
            if (sdf.format(today) == sdf.format(finish)) {
                validity = context.getString(R.string.trm_loy_campaign_ends_today)
            }
            return validity
        }

        /**
         * Shows the account block and hides the subscribe block for campaign type 3, as a new row
         * does, so a recycled row does not keep the visibility set by its previous item.
         */
        private fun checkCampaignSubscription(campaign: LoyaltyCampaign, campaignInfo: LoyaltyCampaignInfo) {
            if (campaign.getCampaignType() != 3) {
                val subscriptionStatus: Int? = campaign.getSubscriptionType()
                // The subscribe block appears only for subscription type 1 together with item
                // status 2, and the button then passes this item to the same onClick used by row
                // taps.
                if (subscriptionStatus != null && subscriptionStatus == 1 && campaignInfo.getStatus() == 2) {
                    subscribeButton.setOnClickListener {
                        onClick.invoke(
                            campaignInfo
                        )
                    }
                    accountLinearLayout.visibility = View.GONE
                    subscribeLinearLayout.visibility = View.VISIBLE
                } else {
                    accountLinearLayout.visibility = View.VISIBLE
                    subscribeLinearLayout.visibility = View.GONE
                }
            } else {
                accountLinearLayout.visibility = View.VISIBLE
                subscribeLinearLayout.visibility = View.GONE
            }
        }

        @SuppressLint("SetTextI18n")
        private fun checkLoyaltyCounterVisibility(
            campaign: LoyaltyCampaign,
            campaignInfo: LoyaltyCampaignInfo
        ) {
            // A visibility of 0 hides the counter row; otherwise the label comes from the counter
            // type and the value from the item's counter, formatted with decimalFormat and
            // followed by a space and the resolved units label.
            if (campaign.getLoyaltyCounterType().getVisibility() != 0) {
                val counterValue: Double = campaignInfo.getLoyaltyCounter().getCounterValue()
                val unitsLabel: String? = utils.getLabel(
                    campaign.getLoyaltyCounterType().getUnitsLabel()
                )
                counterLabelTextView.text = utils.getLabel(
                    campaign.getLoyaltyCounterType().getLabel()
                )
                counterValueTextView.text = "" + decimalFormat.format(counterValue).toString() + " " + unitsLabel
                counterRelativeLayout.visibility = View.VISIBLE
            } else {
                counterRelativeLayout.visibility = View.GONE
            }
        }

        @SuppressLint("SetTextI18n")
        private fun checkAccountCounterVisibility(
            campaign: LoyaltyCampaign,
            campaignInfo: LoyaltyCampaignInfo
        ) {
            // Follows the loyalty counter's pattern, fed by the account type and the item's
            // account value.
            if (campaign.getLoyaltyAccountType().getVisibility() != 0) {
                val counterValue: Double = campaignInfo.getLoyaltyAccount().getAccountValue()
                val unitsLabel: String? = utils.getLabel(
                    campaign.getLoyaltyAccountType().getUnitsLabel()
                )
                accountLabelTextView.text = utils.getLabel(
                    campaign.getLoyaltyAccountType().getLabel()
                )
                accountValueTextView.text = "" + decimalFormat.format(counterValue).toString() + " " + unitsLabel
                accountRelativeLayout.visibility = View.VISIBLE
            } else {
                accountRelativeLayout.visibility = View.GONE
            }
        }

        fun bind(campaignInfo: LoyaltyCampaignInfo) {
            val campaign: LoyaltyCampaign = campaignInfo.getLoyaltyCampaignRef()
            // The name is passed through utils.getLabel rather than shown as stored.
            titleListTextView.text = utils.getLabel(campaign.getName())
            validityTextView.text = processValidityDate(campaign)
            // With no image reference the view is cleared, so a recycled row does not keep the
            // previous campaign's image.
            if (!campaign.getImageRef().isNullOrEmpty()) {
                val imageUrl: String = campaign.getImageRef()
                // The .gif test is case-sensitive, so a URL ending in .GIF loads through the plain
                // request instead of asGif.
                if (imageUrl.endsWith(".gif", false)) {
                    glide.asGif().load(campaign.getImageRef()).into(campaignImage)
                } else {
                    glide.load(campaign.getImageRef()).into(campaignImage)
                }
            } else {
                glide.clear(campaignImage)
                campaignImage.setImageDrawable(null)
            }
            // Set again on every bind so the listener captures the item now in this row, not one
            // from before recycling.
            itemView.setOnClickListener {
                onClick.invoke(campaignInfo)
            }
            // These calls set the visibility of the subscribe, loyalty counter and account blocks;
            // each depends only on the item, so their order does not change the result.
            checkCampaignSubscription(campaign, campaignInfo)
            checkLoyaltyCounterVisibility(campaign, campaignInfo)
            checkAccountCounterVisibility(campaign, campaignInfo)
        }
    }
}
