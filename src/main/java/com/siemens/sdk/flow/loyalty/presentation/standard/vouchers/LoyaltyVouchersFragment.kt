/*
 * Shows the user's loyalty vouchers in a list that a tab splits into active or ready vouchers and
 * used or expired ones, with a shimmer placeholder while loading, pull-to-refresh and an
 * empty-state text. onCreate sets up the location client and the view model and asks for
 * permissions, and onCreateView binds the views and wires the refresh and tab listeners. Each
 * onResume registers an observer on the view model's voucher result, then builds the adapter, with
 * the last known location when a location permission is granted, and starts a load. The observer
 * picks which filtered list to show from the flag the tab sets.
 */
package com.siemens.sdk.flow.loyalty.presentation.standard.vouchers

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.material.tabs.TabLayout
import com.siemens.sdk.flow.R
import com.siemens.sdk.flow.databinding.FragmentLoyaltyVoucherBinding
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucher
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucherType
import com.siemens.sdk.flow.loyalty.data.VoucherStatus
import com.siemens.sdk.flow.loyalty.domain.LoyaltyVoucherAdapter
import com.siemens.sdk.flow.loyalty.presentation.standard.vouchers.details.LoyaltyVoucherDetailsActivity
import com.siemens.sdk.flow.trm.TrmFragment
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController

class LoyaltyVouchersFragment : TrmFragment("loy_vouchers_list") {
	private val viewModel: LoyaltyVouchersViewModel by viewModels()
	private var bundleArguments: Bundle? = null
	/**
	 * True for tab 0 (ACTIVE or READY vouchers) and false for tab 1; the result observer reads it
	 * to choose which filtered list to show.
	 */
	private var vouchersActive = true
	private lateinit var vouchersShimmer: ShimmerFrameLayout
	private lateinit var vouchersSwipeView: SwipeRefreshLayout
	private lateinit var vouchersRecyclerView: RecyclerView
	private lateinit var vouchersEmpty: TextView
	private lateinit var vouchersTabLayout: TabLayout
	private lateinit var fusedLocationClient: FusedLocationProviderClient
	/**
	 * Assigned only in onResume, so the tab listener checks isInitialized before using it.
	 */
	private lateinit var adapter: LoyaltyVoucherAdapter
	
	/**
	 * Only hides the placeholder; callers decide whether the list or the empty text becomes
	 * visible.
	 */
	private fun stopShimmer() {
		vouchersShimmer.stopShimmer()
		vouchersShimmer.visibility = View.GONE
	}
	
	/**
	 * Hides the empty text and the list and clears the refresh spinner so that only the
	 * placeholder is visible.
	 */
	private fun startShimmer() {
		vouchersEmpty.visibility = View.GONE
		vouchersRecyclerView.visibility = View.GONE
		vouchersSwipeView.isRefreshing = false
		vouchersShimmer.startShimmer()
		vouchersShimmer.visibility = View.VISIBLE
	}
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity())
		
		// Runs before any load is triggered from the refresh listener, the tab listener or
		// onResume.
		viewModel.init(requireContext(), requireActivity())

//		permission handling
		if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION) !=
			PackageManager.PERMISSION_GRANTED
		) {
			// Requested through the activity with request code 2, and only when coarse location is
			// not yet granted.
			ActivityCompat.requestPermissions(
				requireActivity(), arrayOf(
					Manifest.permission.ACCESS_COARSE_LOCATION,
					Manifest.permission.ACCESS_FINE_LOCATION,
					Manifest.permission.ACCESS_NETWORK_STATE,
					Manifest.permission.POST_NOTIFICATIONS
				), 2
			)
		}
		
		// requireArguments throws IllegalStateException when the fragment has no arguments, so an
		// empty Bundle is used instead.
		bundleArguments = try {
			requireArguments()
		} catch (exception: IllegalStateException) {
			Bundle()
		}
	}
	
	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		val binding = FragmentLoyaltyVoucherBinding.inflate(inflater, container, false)
		
		vouchersShimmer = binding.shimmerLayout
		vouchersSwipeView = binding.trmLoyVoucherListSrl
		vouchersRecyclerView = binding.trmLoyVoucherListRv
		vouchersEmpty = binding.trmLoyVoucherEmptyTv
		vouchersTabLayout = binding.vouchersFilterTl
		
		vouchersSwipeView.setOnRefreshListener {
			// The result observer clears the refresh spinner once the data arrives.
			viewModel.loadVoucherTypesAndMyVouchers()
		}
		
		vouchersTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
			override fun onTabReselected(tab: TabLayout.Tab?) = Unit
			override fun onTabUnselected(tab: TabLayout.Tab?) = Unit
			
			override fun onTabSelected(tab: TabLayout.Tab?) {
				// A null tab is treated as position 0, the active tab.
				val tabSelected = tab?.position ?: 0
				if (::adapter.isInitialized) adapter.submitList(listOf())
				startShimmer()
				
				if (tabSelected == 0) {
					// active vouchers
					vouchersActive = true
				}
				if (tabSelected == 1) {
					// used or expired vouchers
					vouchersActive = false
				}
				// Before the first onResume has built the adapter, a tab change only shows the
				// shimmer; onResume then performs the load.
				if (::adapter.isInitialized) viewModel.loadVoucherTypesAndMyVouchers()
			}
		})
		return binding.root
	}
	
	private fun openVoucherDetails(voucher: LoyaltyVoucher, type: LoyaltyVoucherType, distance: String) {
		// The intent is built up front because it serves both the plain branch and the navigation
		// fallback.
		val intent = Intent(requireContext(), LoyaltyVoucherDetailsActivity::class.java)
			.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
			.putExtra("voucher", voucher)
			.putExtra("voucherType", type)
			.putExtra("sponsorDistance", distance)
		if (requireContext().resources.getBoolean(R.bool.setting_trm_next_gen)) {
			try {
				val directions = LoyaltyVouchersFragmentDirections.toVoucherDetailFragment(
					voucher = voucher,
					voucherType = type,
					sponsorDistance = distance
				)
				// findNavController throws IllegalStateException when the fragment is not hosted
				// in a navigation graph.
				findNavController().navigate(directions.actionId, directions.arguments, null)
			} catch (e: IllegalStateException) {
				// fall back to the details activity when navigation is unavailable
				startActivity(intent)
			}
		} else {
			startActivity(intent)
		}
	}
	
	@SuppressLint("MissingPermission")
	override fun onResume() {
		super.onResume()
		viewModel.vouchersResult.observe(this) {
			// An empty (or missing) result shows the empty text on both tabs.
			if (it.isNullOrEmpty()) {
				displayEmptyVoucher()
			} else {
				// A voucher counts as active when getStatus returns ACTIVE or READY; every other
				// status goes to the second tab.
				val activeVouchers = (it.filter { voucher ->
					val status = voucher.getStatus(requireContext())
					status == VoucherStatus.ACTIVE || status == VoucherStatus.READY
				})
				
				// Example: one ACTIVE and two expired vouchers give one item on tab 0 and two on
				// tab 1; with no active vouchers, tab 0 shows the empty text and returns early.
				if (vouchersActive) {
					if (activeVouchers.isEmpty()) {
						displayEmptyVoucher()
						return@observe
					}
					stopShimmer()
					adapter.submitList(activeVouchers)
				}
				
				val usedExpired = (it.filter { voucher ->
					val status = voucher.getStatus(requireContext())
					!(status == VoucherStatus.ACTIVE || status == VoucherStatus.READY)
				})
				
				if (!vouchersActive) {
					if (usedExpired.isEmpty()) {
						displayEmptyVoucher()
						return@observe
					}
					
					stopShimmer()
					adapter.submitList(usedExpired)
				}
				
				vouchersEmpty.visibility = View.GONE
				vouchersRecyclerView.visibility = View.VISIBLE
				// The layout manager and adapter are set again on each non-empty result, which
				// attaches an adapter rebuilt by a later onResume.
				vouchersRecyclerView.layoutManager = LinearLayoutManager(requireContext())
				vouchersRecyclerView.adapter = adapter
			}
			// Reached only when the observer did not return early; displayEmptyVoucher clears the
			// spinner itself.
			vouchersSwipeView.isRefreshing = false
		}
		
		// without any location permission the adapter is built without a location
		if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) !=
			PackageManager.PERMISSION_GRANTED &&
			ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION) !=
			PackageManager.PERMISSION_GRANTED
		) {
			// The adapter gets a null location when neither fine nor coarse location is granted.
			adapter = LoyaltyVoucherAdapter(requireContext(), null, 
				this::openVoucherDetails
			)
			viewModel.loadVoucherTypesAndMyVouchers()
			return
		}
		
		// A failed task gives a null location; the isAdded check keeps requireContext from
		// throwing after the fragment is detached.
		fusedLocationClient.lastLocation
			.addOnCompleteListener { task ->
				if (isAdded) onLocationReady(this, if (task.isSuccessful) task.result else null)
			}
	}
	
	private fun onLocationReady(fragment: LoyaltyVouchersFragment, location: Location?) {
		fragment.adapter = LoyaltyVoucherAdapter(fragment.requireContext(), location,
			fragment::openVoucherDetails
		)
		fragment.viewModel.loadVoucherTypesAndMyVouchers()
	}
	
	private fun displayEmptyVoucher() {
		stopShimmer()
		vouchersEmpty.visibility = View.VISIBLE
		vouchersRecyclerView.visibility = View.GONE
		// Shared by the null, empty and no-match cases so each leaves the list hidden and the
		// refresh spinner stopped.
		vouchersSwipeView.isRefreshing = false
	}
}
