/*
 * Shows the user's loyalty campaigns in a pull-to-refresh list, with a header of counts and a
 * voucher counter, and leaves all loading to the view model. onCreate initialises the view model,
 * and onCreateView binds the views and wires the listeners. onResume then resets the screen to a
 * shimmer placeholder, observes the campaign and voucher LiveData, and triggers both loads. A
 * campaign result fills the list or shows the empty text, stops the shimmer and refreshes the
 * header, while a voucher result updates the counter. Pulling to refresh sends a loyalty event
 * with a value that doubles after each pull.
 */
package com.siemens.sdk.flow.loyalty.presentation.standard.campaigns

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.facebook.shimmer.ShimmerFrameLayout
import com.siemens.sdk.flow.R
import com.siemens.sdk.flow.databinding.FragmentLoyaltyCampaignsBinding
import com.siemens.sdk.flow.loyalty.data.LoyaltyCampaignInfo
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucher
import com.siemens.sdk.flow.loyalty.data.VoucherStatus
import com.siemens.sdk.flow.loyalty.domain.LoyaltyCampaignsAdapter
import com.siemens.sdk.flow.loyalty.presentation.standard.campaigns.details.LoyaltyCampaignDetailsActivity
import com.siemens.sdk.flow.loyalty.presentation.standard.vouchers.LoyaltyVouchersActivity

class LoyaltyCampaignsFragment : Fragment() {

    private val viewModel by viewModels<LoyaltyCampaignsViewModel>()
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var campaignsShimmer: ShimmerFrameLayout
    private lateinit var campaignsRecyclerView: RecyclerView
    private lateinit var voucherLinearLayout: LinearLayout
    private lateinit var voucherTextView: TextView
    private lateinit var emptyCampaignsTextView: TextView
    private lateinit var availableTextView: TextView
    private lateinit var activeTextView: TextView
    private lateinit var sumTextView: TextView
    /**
     * Value sent by the next pull-to-refresh; it doubles after each pull, so it runs 0.40, 0.80,
     * 1.60 and so on.
     */
    var loyaltyEventValue: Double = 0.40
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val parentActivity = requireActivity()
        // Runs once per fragment instance, before any view exists, so the view model has its
        // context and activity before onResume asks it to load.
        viewModel.init(requireContext(), parentActivity)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        val layoutBinding = FragmentLoyaltyCampaignsBinding.inflate(inflater, container, false)
        campaignsShimmer = layoutBinding.shimmerLayout
        campaignsRecyclerView = layoutBinding.loyCampaignRv
        voucherLinearLayout = layoutBinding.loyCampaignVoucherCountLl
        swipeRefreshLayout = layoutBinding.loyaltySwipeContainer
        emptyCampaignsTextView = layoutBinding.loyaltyEmpty
        availableTextView = layoutBinding.loyCampaignAvailableTv
        activeTextView = layoutBinding.loyCampaignActiveTv
        sumTextView = layoutBinding.loyCampaignDiscountSumTv
        voucherTextView = layoutBinding.loyCampaignVoucherCountTv

        campaignsShimmer.startShimmer()
        setSwipeContainer()
        setVoucherButton()
        return layoutBinding.root
    }

    override fun onResume() {
        super.onResume()

        //Reset views before loading
        campaignsRecyclerView.visibility = View.GONE
        emptyCampaignsTextView.visibility = View.GONE
        campaignsShimmer.startShimmer()
        campaignsShimmer.visibility = View.VISIBLE

        // The fragment is the lifecycle owner and a null result is treated as an empty list, so
        // the empty state shows instead of a crash.
        viewModel.campaignsResult.observe(this, Observer { campaignsResult ->
            onCampaignsLoaded(campaignsResult.orEmpty())
        })

        viewModel.vouchersResult.observe(this, Observer { vouchersResult ->
            onVouchersLoaded(vouchersResult.orEmpty())
        })

        // Both loads run on every resume, so the screen reloads when the user returns from the
        // details or vouchers activity.
        viewModel.loadLoyaltyCampaigns()
        viewModel.loadMyVouchers()
    }

    private fun onCampaignsLoaded(availableCampaigns: List<LoyaltyCampaignInfo>) {

        if (availableCampaigns.isNotEmpty()) {
            val context = requireContext()
            // Each result builds a new adapter and layout manager, replacing whatever the list
            // showed before.
            val adapter = LoyaltyCampaignsAdapter(context, this::navigateToCampaignDetail)
            adapter.submitList(availableCampaigns)
            campaignsRecyclerView.layoutManager = LinearLayoutManager(requireContext())
            campaignsRecyclerView.adapter = adapter
            campaignsRecyclerView.visibility = View.VISIBLE
        } else {
            // With no campaigns the shimmer still stops below and the header still updates,
            // showing zero counts.
            campaignsRecyclerView.visibility = View.GONE
            emptyCampaignsTextView.visibility = View.VISIBLE
        }

        campaignsShimmer.stopShimmer()
        campaignsShimmer.visibility = View.GONE
        updateHeaderInformation(availableCampaigns)
        // The refresh spinner is only cleared here, so after a pull it stays visible until a
        // campaign result arrives.
        swipeRefreshLayout.isRefreshing = false
    }

    private fun onVouchersLoaded(myVouchers: List<LoyaltyVoucher>) {
        // Only READY or ACTIVE vouchers are counted; for the statuses READY, ACTIVE and any other
        // status, the text is "2".
        val voucherCount = if (myVouchers.isNotEmpty()) {
            myVouchers.count {
                val context = requireContext()
                val voucherStatus = it.getStatus(context)
                voucherStatus == VoucherStatus.READY
                        || voucherStatus == VoucherStatus.ACTIVE
            }.toString()
        } else {
            "0"
        }

        voucherTextView.text = voucherCount
    }

    private fun navigateToCampaignDetail(campaign: LoyaltyCampaignInfo) {
        val detailsIntent = Intent(context, LoyaltyCampaignDetailsActivity::class.java)
        // FLAG_ACTIVITY_NEW_TASK allows the start through requireContext() even when that context
        // is not an activity.
        detailsIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // The details activity reads the campaign from the "campaign" extra, so the class must fit
        // a putExtra overload.
        detailsIntent.putExtra("campaign", campaign)
        requireContext().startActivity(detailsIntent)
    }

    private fun setSwipeContainer() {
        swipeRefreshLayout.setOnRefreshListener {
            Toast.makeText(
                requireContext(),
                "Simulating event value: $loyaltyEventValue",
                Toast.LENGTH_SHORT
            ).show()
            // The toast and the event use the same value, and doubling happens only afterwards.
            viewModel.sendLoyaltyEvent(loyaltyEventValue)
            loyaltyEventValue *= 2
        }
    }

    private fun setVoucherButton() {
        voucherLinearLayout.setOnClickListener {
            val intent = Intent(requireContext(), LoyaltyVouchersActivity::class.java)
            startActivity(intent)
        }
    }

    private fun updateHeaderInformation(loyaltyCampaigns: List<LoyaltyCampaignInfo>) {

        // Available counts every campaign, and active excludes status 2; campaigns with statuses
        // 1, 2 and 3 give available 3 and active 2.
        availableTextView.text = loyaltyCampaigns.size.toString()

        // campaigns with status 2 are not counted as active
        val activeCampaigns = loyaltyCampaigns.filter { campaign ->
            campaign.status != 2
        }
        activeTextView.text = activeCampaigns.size.toString()

        val context = requireContext()
        val moneySign = context.resources.getString(R.string.trans_loy_primary_monetary_sign)
        // The sum comes from the view model's own state, not from the list passed in; only the
        // currency sign comes from this fragment's resources.
        val formattedSum = viewModel.getSumCampaignCount(moneySign)

        sumTextView.text = formattedSum

    }
}
