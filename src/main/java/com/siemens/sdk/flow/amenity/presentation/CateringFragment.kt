/*
 * Shows a catering screen with two tabs, one listing menu items by category and one listing
 * earlier orders, plus a sliding cart panel for building, sending or editing an order. The view
 * model delivers menus, categories and orders through three observed results. Each handler keeps
 * entries with status 0 or 1, fills an adapter and hides the loading shimmer. Adapter callbacks
 * add or remove items in the shared currentOrder, which the view model recalculates after each
 * change and which drives the price summary and the main button. Expanding the panel shows the
 * cart, and confirming sends the order, resets the cart and switches to the orders tab, whose
 * selection reloads the order list.
 */
package com.siemens.sdk.flow.amenity.presentation

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.addCallback
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.tabs.TabLayout
import com.siemens.sdk.flow.R
import com.siemens.sdk.flow.amenity.data.TrmCateringCategory
import com.siemens.sdk.flow.amenity.data.TrmCateringItem
import com.siemens.sdk.flow.amenity.data.TrmCateringMenu
import com.siemens.sdk.flow.amenity.data.TrmCateringOrder
import com.siemens.sdk.flow.amenity.data.TrmCateringOrderAssignment
import com.siemens.sdk.flow.amenity.domain.TrmCateringCartAdapter
import com.siemens.sdk.flow.amenity.domain.TrmCateringCategoriesAdapter
import com.siemens.sdk.flow.amenity.domain.TrmCateringItemAdapter
import com.siemens.sdk.flow.amenity.domain.TrmCateringOrderAdapter
import com.siemens.sdk.flow.databinding.FragmentAmenityCateringBinding
import com.siemens.sdk.flow.trm.TrmFragment
import com.siemens.sdk.flow.utils.ui.setAllEnabled
import de.talnolor.slidinguppanel.SlidingUpPanelLayout
import de.talnolor.utils.AppUtils.dpToPx
import java.util.Date

/**
 * Lifecycle order matters: onCreate initialises the view model, onCreateView builds views and
 * adapters, onViewCreated requests menus and reads the trip extras, and onResume subscribes to
 * results.
 */
class CateringFragment : TrmFragment("amy_catering_list") {

    /**
     * These fields are assigned in spawnViews during onCreateView; because they are lateinit, any
     * method that reads them before that throws.
     */
    private lateinit var cateringMainLayout: RelativeLayout
    private lateinit var cateringTabLayout: TabLayout
    private lateinit var cateringSwipeView: SwipeRefreshLayout
    private lateinit var cateringCategoriesRecyclerView: RecyclerView
    private lateinit var cateringMainRecyclerView: RecyclerView
    private lateinit var cateringSlideLayout: SlidingUpPanelLayout
    private lateinit var cateringMainButton: Button
    private lateinit var cateringCartLayout: ConstraintLayout
    private lateinit var cateringMainEmptyList: TextView
    private lateinit var cateringEditLayout: LinearLayout
    private lateinit var cateringSummaryLayout: LinearLayout
    private lateinit var cateringSummaryPrice: TextView
    private lateinit var cateringSummaryTax: TextView
    private lateinit var cateringEditTextBar: TextView
    private lateinit var cateringEditCancel: ImageView
    private lateinit var cateringCartRecyclerView: RecyclerView
    private lateinit var cateringCartCloseBtn: ImageView
    private lateinit var cateringCartEmptyList: TextView
    private lateinit var cateringShimmer: ShimmerFrameLayout

    private val viewModel: CateringViewModel by viewModels()
    /**
     * Adapters are created once in spawnViews; the main list switches between adapterItems and
     * adapterOrders depending on the tab.
     */
    private lateinit var adapterItems: TrmCateringItemAdapter
    private lateinit var adapterOrders: TrmCateringOrderAdapter
    private lateinit var adapterCategories: TrmCateringCategoriesAdapter
    private lateinit var adapterCart: TrmCateringCartAdapter
    /**
     * True while an existing order is loaded for editing; it changes the send button label and
     * makes the cart leave edit mode once it is emptied.
     */
    private var isEditMode: Boolean = false
    /**
     * Set only from the activity intent in onViewCreated; leaveEditMode and confirmOrder copy them
     * into each fresh order, so those need the intent to have been present.
     */
    private lateinit var tripRef: String
    private lateinit var tripLabel: String


    /**
     * The cart being built or edited. Every change is followed by viewModel.calculateOrder, whose
     * returned order replaces this one, so totals such as itemsTotal are read from the
     * recalculated object.
     */
    private var currentOrder: TrmCateringOrder = TrmCateringOrder()
    /**
     * Full item list of the chosen menu, kept unfiltered so each category selection can filter it
     * again and so an empty category result does not hide items.
     */
    private var menuItems: List<TrmCateringItem> = emptyList()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before any view exists, so the view model is ready when onViewCreated asks for
        // menus.
        viewModel.init(requireContext(), requireActivity())
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        val binding = FragmentAmenityCateringBinding.inflate(inflater, container, false)

        // Must come before setupViewsForMenu, which reads the view fields and adapters assigned
        // here.
        spawnViews(binding)

        setupViewsForMenu()

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // Each result is routed to a handler that swaps adapters and visibility; the fragment
        // itself is the lifecycle owner here, not viewLifecycleOwner.
        viewModel.cateringMenuResult.observe(this) {
            onMenusResult(this, it)
        }

        viewModel.cateringCategoriesResult.observe(this) {
            onCategoriesResult(this, it)
        }

        viewModel.cateringOrderResult.observe(this) {
            onOrdersResult(this, it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts the first menu load; the result arrives through cateringMenuResult.
        viewModel.getCateringMenus()
        // Back collapses an expanded cart first, otherwise it leaves the screen
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            if (cateringSlideLayout.panelState == SlidingUpPanelLayout.PanelState.EXPANDED) {
                cateringSlideLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED)
            } else {
                // The callback is removed before re-dispatching, otherwise the dispatcher would
                // route the same back press to this callback again instead of the default
                // handling.
                remove()
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
        val passedIntent = activity?.intent
        if (passedIntent != null) {
            // getStringExtra gives null for a missing extra, and toString then stores the text
            // "null" rather than failing.
            tripRef = passedIntent.getStringExtra("trip_ref").toString()
            tripLabel = passedIntent.getStringExtra("trip_label").toString()
            currentOrder.ordererTripRef = tripRef
            currentOrder.ordererTripLabel = tripLabel
            // The first order carries the current time; later fresh orders get a new Date the same
            // way.
            currentOrder.cateringTime = Date()
        }

    }

    private fun spawnViews(binding: FragmentAmenityCateringBinding) {
        cateringMainLayout = binding.cateringMainRl
        cateringTabLayout = binding.cateringFilterTl
        cateringShimmer = binding.shimmerLayout
        cateringSwipeView = binding.trmAmyCateringListSrl
        cateringCategoriesRecyclerView = binding.trmAmyCateringCategoriesRv
        cateringMainRecyclerView = binding.trmAmyCateringListRv
        cateringMainEmptyList = binding.trmAmyCateringEmptyTv
        cateringEditLayout = binding.trmAmyCateringCartEditLl
        cateringEditCancel = binding.trmAmyCateringCartEditCancelIv
        cateringEditTextBar = binding.trmAmyCateringCartEditTv
        cateringSummaryLayout = binding.trmAmyCateringCheckoutInnerLl
        cateringSummaryPrice = binding.trmAmyCateringCheckoutPriceTv
        cateringSummaryTax = binding.trmAmyCateringCheckoutTaxTv
        cateringCartLayout = binding.trmAmyCateringCartLl
        cateringCartEmptyList = binding.trmAmyCateringEmptyCartTv
        cateringCartRecyclerView = binding.trmAmyCateringCartRv
        cateringCartCloseBtn = binding.trmAmyCateringCloseCartIv
        cateringSlideLayout = binding.cateringSlidingLayout
        cateringMainButton = binding.trmAmyCateringMainButton
        // viewId tells onItemClicked whether the cart button or another part of the item was
        // tapped.
        adapterItems = TrmCateringItemAdapter(requireContext()) { item, quantity, viewId ->
            onItemClicked(item,quantity,viewId)
        }
        // First callback lowers the item count, second raises it; the second argument is used as
        // the cart row position for change notifications.
        adapterCart = TrmCateringCartAdapter(
            requireContext(),
            { item, quantity ->
                removeItemToCart(item, quantity)
            },
            { item, quantity ->
                addItemToCart(item, quantity)
            })

        // Order rows offer cancel and edit actions, handled by onCancelClicked and onEditClicked.
        adapterOrders = TrmCateringOrderAdapter(
            requireContext(),
            { order -> onCancelClicked(order) },
            { order -> onEditClicked(order) })
        adapterCategories =
            TrmCateringCategoriesAdapter(requireContext()) { category -> onCategorySelected(category) }
    }

    /**
     * Initial state is the menu step: grid layout, menu refresh and menu button; the panel and tab
     * listeners are added here once.
     */
    private fun setupViewsForMenu() {
        setMainButton(CateringStep.MENU)
        setSwipeRefresh(CateringStep.MENU)
        setRecyclerView(CateringStep.MENU)
        configureSlidingPanel()
        configureTabLayout()
    }

    /**
     * Shows orders with status 0 or 1, last received first. Both empty cases fall back to the
     * orders empty text; setEmptyList already stops the refresh spinner, so the early return only
     * needs to stop the shimmer.
     */
    private fun onOrdersResult(
        cateringFragment: CateringFragment,
        allOrders: List<TrmCateringOrder>,
    ) {
        if (allOrders.isNotEmpty()) {
            val validOrders =
                allOrders.filter { it.status == 1 || it.status == 0 }.asReversed()
            if (validOrders.isNotEmpty()) {
                adapterOrders.submitList(validOrders)
                cateringMainEmptyList.visibility = View.GONE
                cateringMainRecyclerView.visibility = View.VISIBLE
                cateringMainRecyclerView.adapter = adapterOrders
                cateringCategoriesRecyclerView.visibility = View.GONE
                cateringFragment.setRecyclerView(CateringStep.ORDERS)
            } else {
                cateringFragment.setEmptyList(CateringStep.ORDERS)
                cateringFragment.stopShimmer()
                return
            }
        } else {
            cateringFragment.setEmptyList(CateringStep.ORDERS)
        }
        cateringFragment.stopShimmer()
        cateringSwipeView.isRefreshing = false
    }

    /**
     * Categories use the same status filter. A non-empty result also re-attaches the item adapter
     * and sets the menu layouts, so the screen ends up the same whichever of the menu or category
     * results arrives first.
     */
    private fun onCategoriesResult(
        cateringFragment: CateringFragment,
        allCategories: List<TrmCateringCategory>,
    ) {
        if (allCategories.isNotEmpty()) {
            val validCategories =
                allCategories.filter { it.status == 1 || it.status == 0 }
            if (validCategories.isNotEmpty()) {
                adapterCategories.submitList(validCategories)
                cateringMainEmptyList.visibility = View.GONE
                cateringMainRecyclerView.visibility = View.VISIBLE
                // Re-attaching the item adapter matters after the orders tab, which set
                // adapterOrders on this same list.
                cateringMainRecyclerView.adapter = adapterItems
                cateringCategoriesRecyclerView.adapter = adapterCategories
                cateringCategoriesRecyclerView.visibility = View.VISIBLE
                cateringFragment.setRecyclerView(CateringStep.MENU)
            } else {
                // Categories only filter the items, so menu items that came first stay listed.
                if (menuItems.isEmpty()) cateringFragment.setEmptyList(CateringStep.MENU)
                cateringFragment.stopShimmer()
                return
            }
        } else {
            if (menuItems.isEmpty()) cateringFragment.setEmptyList(CateringStep.MENU)
        }
        cateringFragment.stopShimmer()
        cateringSwipeView.isRefreshing = false
    }

    /**
     * Picks one menu and lists its items; on a non-empty result the grid shows all items of that
     * menu, whatever category was filtered before.
     */
    private fun onMenusResult(
        cateringFragment: CateringFragment,
        allCateringMenus: List<TrmCateringMenu>,
    ) {
        if (allCateringMenus.isNotEmpty()) {
            val validMenus =
                allCateringMenus.filter { it.status == 1 || it.status == 0 }
            // Uses the last menu with status 0 or 1 in the received order, since the list is
            // reversed and element 0 taken. If no menu passes the filter, or that menu has null
            // `cateringItems`, the item list is empty.
            val validCateringOrders = validMenus.asReversed().firstOrNull()?.cateringItems.orEmpty()
            // Each assignment of that menu contributes its item, in the menu's order; e.g. menus
            // [M1 status 0, M2 status 1, M3 status 2] use M2's items.
            menuItems = if (validCateringOrders.isNotEmpty()) {
                validCateringOrders.map { it.cateringItem }
            } else {
                emptyList()
            }
            if (menuItems.isNotEmpty()) {
                adapterItems.submitList(menuItems)
                cateringMainEmptyList.visibility = View.GONE
                cateringMainRecyclerView.visibility = View.VISIBLE
                cateringMainRecyclerView.adapter = adapterItems
                cateringCategoriesRecyclerView.adapter = adapterCategories
                cateringCategoriesRecyclerView.visibility = View.VISIBLE
                cateringFragment.setRecyclerView(CateringStep.MENU)
            } else {
                cateringFragment.setEmptyList(CateringStep.MENU)
                cateringFragment.stopShimmer()
                return
            }
        } else {
            cateringFragment.setEmptyList(CateringStep.MENU)
        }
        cateringFragment.stopShimmer()
        cateringSwipeView.isRefreshing = false
    }

    /**
     * Tapping the cart button adds one unit at once; tapping elsewhere opens a dialog with the
     * item's name and description whose OK adds one unit. The `quantity` value is used as an
     * adapter position, here to find the tapped row and in addItemToCart for the change
     * notification.
     */
    fun onItemClicked(item: TrmCateringItem, quantity: Int, viewId: Int) {
        if (viewId == R.id.amenity_cart_btn) {
            addItemToCart(item, quantity)
            // The view holder is null if that position is not laid out, in which case no feedback
            // is given.
            val currentItem = cateringMainRecyclerView.findViewHolderForAdapterPosition(quantity)
            currentItem?.itemView?.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
        } else {
            val builder = AlertDialog.Builder(requireActivity())
            builder.setTitle(item.name)
            builder.setMessage(item.description)
                .setCancelable(false)
                .setPositiveButton(
                    resources.getString(android.R.string.ok)
                ) { dialogInterface, i ->
                    addItemToCart(item, quantity)
                }
                .setNegativeButton(resources.getString(android.R.string.cancel)) { dialogInterface, i ->
                    dialogInterface.cancel()
                }
            val alert = builder.create()
            alert.show()
        }
    }

    /**
     * Lowers the item's quota by one, or removes its assignment when the quota is 1. Example:
     * quota 3 becomes 2 and the row is redrawn; quota 1 drops the row. An item not in the order
     * changes nothing, yet the order is still recalculated.
     */
    fun removeItemToCart(item: TrmCateringItem, quantity: Int) {
        val itemAssignment = viewModel.getAssignmentByItem(item, currentOrder)
        if (itemAssignment != null) {
            if (itemAssignment.itemQuota > 1) {
                itemAssignment.itemQuota = itemAssignment.itemQuota - 1
                adapterCart.notifyItemChanged(quantity)
            } else {
                currentOrder.cateringItems.remove(itemAssignment)
                adapterCart.notifyItemRemoved(quantity)
            }
        }
        // Emptying an order under edit ends edit mode, which replaces currentOrder with a fresh
        // order for this trip before the recalculation below.
        if (isEditMode && currentOrder.cateringItems.isEmpty()) {
            leaveEditMode()
        }
        currentOrder = viewModel.calculateOrder(currentOrder)
        updatePriceSummary()
    }

    /**
     * Discards the loaded order and any unsent changes, starting a new order with the trip data
     * and current time, then refreshes the summary, which collapses the panel when the view model
     * reports no items.
     */
    private fun leaveEditMode() {
        isEditMode = false
        cateringEditLayout.visibility = View.GONE
        currentOrder = viewModel.calculateOrder(TrmCateringOrder())
        currentOrder.ordererTripRef = tripRef
        currentOrder.ordererTripLabel = tripLabel
        currentOrder.cateringTime = Date()
        updatePriceSummary()
    }

    /**
     * The order is only passed to viewModel.cancelOrder after the user confirms; Cancel just
     * closes the dialog.
     */
    fun onCancelClicked(order: TrmCateringOrder) {
        val builder = AlertDialog.Builder(requireActivity())
        builder.setTitle("Cancel?")
        builder.setCancelable(false)
        builder.setPositiveButton(resources.getString(android.R.string.ok)
        ) { dialogInterface, i ->
            viewModel.cancelOrder(order, requireContext())
        }
            .setNegativeButton(
                resources.getString(android.R.string.cancel)
            ) { dialogInterface, i ->
                dialogInterface.cancel()
            }
        val alert = builder.create()
        alert.show()
    }

    /**
     * Selecting the menu tab runs showMenu through the tab listener only when that tab was not
     * already selected, since reselection does nothing; then the recalculated order becomes the
     * cart and edit mode starts.
     */
    fun onEditClicked(order: TrmCateringOrder) {
        val tabSelector = cateringTabLayout.getTabAt(CateringStep.MENU.position)
        tabSelector?.select()
        currentOrder = viewModel.calculateOrder(order)
        isEditMode = true
        startEditMode()
        updatePriceSummary()
    }

    /**
     * Shows the edit bar with the order id. Its cancel icon asks for confirmation before
     * leaveEditMode drops the edit; the listener is set again on each entry to edit mode,
     * replacing the previous one.
     */
    private fun startEditMode() {
        cateringEditTextBar.text =
            getString(R.string.trm_amy_catering_edit_bar, currentOrder.id.toString())
        cateringEditLayout.visibility = View.VISIBLE
        cateringEditCancel.setOnClickListener {
            val builder = AlertDialog.Builder(requireActivity())
            val message = getString(R.string.trm_amy_catering_stop_edit)
            builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton(
                    resources.getString(android.R.string.ok)
                ) { dialogInterface, i ->
                    leaveEditMode()
                }
                .setNegativeButton(
                    resources.getString(android.R.string.cancel)
                ) { dialogInterface, i ->
                    dialogInterface.cancel()
                }
            val alert = builder.create()
            alert.show()
        }
    }

    /**
     * Called when the panel expands: lists the cart items or, for an empty cart, the empty-cart
     * text, and turns the main button into send, edit or back-to-menu. collapseCart hides these
     * views again.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun showCart() {
        cateringCartCloseBtn.visibility = View.VISIBLE
        if (viewModel.isCartWithItems(currentOrder)) {
            adapterCart.submitList(currentOrder.cateringItems)
            cateringCartRecyclerView.visibility = View.VISIBLE
            cateringCartRecyclerView.adapter = adapterCart
        } else {
            cateringCartEmptyList.visibility = View.VISIBLE
        }
        setRecyclerView(CateringStep.CART)
        setMainButton(CateringStep.CART)
    }

    /**
     * Runs on collapse; hides all cart views and restores the menu button with its item count.
     */
    private fun collapseCart() {
        cateringCartCloseBtn.visibility = View.GONE
        cateringCartEmptyList.visibility = View.GONE
        cateringCartRecyclerView.visibility = View.GONE
        setMainButton(CateringStep.MENU)
    }

    /**
     * A null category shows every menu item; otherwise items match when itemCategory equals the
     * category name ignoring case, e.g. "drinks" matches "Drinks". Filtering always starts from
     * menuItems, so choosing one category after another does not narrow cumulatively.
     */
    fun onCategorySelected(selectedCategory: TrmCateringCategory?) {
        if (selectedCategory == null) {
            adapterItems.submitList(menuItems)
        } else {
            val filteredItems = ArrayList<TrmCateringItem>()
            for (it in menuItems) {
                if (it.itemCategory.uppercase() == selectedCategory.name.uppercase()) {
                    filteredItems.add(it)
                }
            }
            adapterItems.submitList(filteredItems)
        }
        // Redraws every category row after a selection.
        adapterCategories.notifyDataSetChanged()
    }

    /**
     * The menu step keeps the cart bar visible but collapsed, the orders step hides it entirely;
     * other steps leave the panel as it is.
     */
    private fun setSlideLayout(step: CateringStep): SlidingUpPanelLayout {
        when (step) {
            CateringStep.MENU -> {
                cateringSlideLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED)
            }
            CateringStep.ORDERS -> {
                cateringSlideLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN)
            }
            else -> {}
        }
        return cateringSlideLayout
    }

    /**
     * Menu items use a two-column grid and categories a horizontal strip; orders use a vertical
     * list and hide the categories; the cart list is vertical. A new layout manager is created on
     * each call.
     */
    private fun setRecyclerView(step: CateringStep) {
        when (step) {
            CateringStep.MENU -> {
                cateringMainRecyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
                cateringCategoriesRecyclerView.layoutManager =
                    LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            }
            CateringStep.ORDERS -> {
                cateringMainRecyclerView.layoutManager =
                    LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
                cateringCategoriesRecyclerView.visibility = View.GONE
            }
            CateringStep.CART -> {
                cateringCartRecyclerView.layoutManager =
                    LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            }
            else -> {}
        }
    }

    /**
     * Replaces the refresh listener so pulling down reloads the data of the given step; the step
     * is captured when the listener is set, so each tab switch must call this again.
     */
    private fun setSwipeRefresh(step: CateringStep) {
        cateringSwipeView.setOnRefreshListener {
            when (step) {
                CateringStep.MENU -> viewModel.requestCateringMenus()
                CateringStep.ORDERS -> viewModel.requestCateringOrders()
                CateringStep.CART -> {}
            }
        }
    }

    /**
     * Expanding triggers the panel listener, which calls showCart.
     */
    private fun expandPanelOnClick(cateringFragment: CateringFragment, view: View) {
        cateringFragment.cateringSlideLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED)
    }

    /**
     * Replaces the main list with the empty text for menu or orders; for any other step the text
     * is left unchanged. It stops the refresh spinner but not the shimmer.
     */
    private fun setEmptyList(step: CateringStep) {
        cateringMainEmptyList.visibility = View.VISIBLE
        cateringMainRecyclerView.visibility = View.GONE
        cateringSwipeView.isRefreshing = false
        if (step == CateringStep.MENU) {
            cateringMainEmptyList.text = getString(R.string.trm_amy_catering_items_empty)
        } else if (step == CateringStep.ORDERS) {
            cateringMainEmptyList.text = getString(R.string.trm_amy_catering_orders_empty)
        }
    }

    /**
     * Hides list and empty text while loading; the result handlers call stopShimmer when data
     * arrives.
     */
    private fun startShimmer() {
        cateringMainEmptyList.visibility = View.GONE
        cateringMainRecyclerView.visibility = View.GONE
        cateringSwipeView.isRefreshing = false
        cateringShimmer.startShimmer()
        cateringShimmer.visibility = View.VISIBLE
    }

    private fun stopShimmer() {
        cateringShimmer.stopShimmer()
        cateringShimmer.visibility = View.GONE
    }

    /**
     * Clears the item list first so stale items do not show during the switch. A null tab counts
     * as position 0, the menu; positions other than menu and orders do nothing.
     */
    private fun configureTabLayout() {
        cateringTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val position = tab?.position ?: 0
                adapterItems.submitList(emptyList())
                when (position) {
                    CateringStep.MENU.position -> {
                        showMenu()
                    }
                    CateringStep.ORDERS.position -> {
                        showOrders()
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
    }

    /**
     * Reloads menus and restores the menu layout, refresh action, collapsed cart bar and main
     * button.
     */
    private fun showMenu() {
        startShimmer()
        viewModel.getCateringMenus()
        setSwipeRefresh(CateringStep.MENU)
        setRecyclerView(CateringStep.MENU)
        setSlideLayout(CateringStep.MENU)
        setMainButton(CateringStep.MENU)
    }

    /**
     * Requests orders and hides the cart panel; the main button is left as it was.
     */
    private fun showOrders() {
        startShimmer()
        viewModel.requestCateringOrders()
        setSwipeRefresh(CateringStep.ORDERS)
        setRecyclerView(CateringStep.ORDERS)
        setSlideLayout(CateringStep.ORDERS)
    }

    /**
     * While the panel is expanded the content behind it is disabled. Expanded shows the cart and
     * collapsed restores the menu button; dragging and hidden states change nothing here.
     */
    private fun configureSlidingPanel() {
        cateringSlideLayout.addPanelSlideListener(object : SlidingUpPanelLayout.PanelSlideListener {
            override fun onPanelSlide(panel: View, slideOffset: Float) {

            }

            override fun onPanelStateChanged(
                panel: View,
                previousState: SlidingUpPanelLayout.PanelState,
                newState: SlidingUpPanelLayout.PanelState,
            ) {
                cateringMainLayout.setAllEnabled(newState != SlidingUpPanelLayout.PanelState.EXPANDED)
                when (newState) {
                    SlidingUpPanelLayout.PanelState.EXPANDED -> {
                        showCart()
                    }
                    SlidingUpPanelLayout.PanelState.COLLAPSED -> {
                        collapseCart()
                    }
                    else -> {}
                }
            }
        })
    }

    /**
     * Sends the current order, then starts a fresh one. Collapsing the panel restores the menu
     * button, and selecting the orders tab runs showOrders, which requests the order list so the
     * sent order can appear.
     */
    private fun confirmOrder() {
        // The order must be sent before currentOrder is replaced below.
        viewModel.sendCateringOrder(currentOrder, requireContext())
        currentOrder = viewModel.calculateOrder(TrmCateringOrder())
        currentOrder.ordererTripRef = tripRef
        currentOrder.ordererTripLabel = tripLabel
        currentOrder.cateringTime = Date()
        updatePriceSummary()
        // In edit mode leaveEditMode resets the order once more and hides the edit bar.
        if (isEditMode) {
            leaveEditMode()
        }

        cateringSlideLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED)
        cateringTabLayout.getTabAt(CateringStep.ORDERS.position)?.select()
    }

    /**
     * Adds one unit: a new assignment with quota 1 if the item is not in the order, otherwise the
     * existing quota goes up by one, e.g. 2 to 3. The order is then recalculated and the summary
     * refreshed.
     */
    fun addItemToCart(item: TrmCateringItem, quantity: Int) {
        val itemAssignment = viewModel.getAssignmentByItem(item, currentOrder)
        if (itemAssignment == null) {
            val assignment = TrmCateringOrderAssignment()
            assignment.cateringItem = item
            assignment.itemQuota = 1
            currentOrder.cateringItems.add(assignment)
        } else {
            itemAssignment.itemQuota++
        }
        adapterCart.notifyItemChanged(quantity)
        currentOrder = viewModel.calculateOrder(currentOrder)
        updatePriceSummary()
    }

    /**
     * With items, shows total and tax and a 90 dp bar; the button text with itemsTotal is only
     * updated while collapsed or dragging, since the expanded panel keeps the send or edit label
     * from setMainButton. Without items the summary is hidden, the bar shrinks to 65 dp and the
     * panel collapses, which through the listener restores the menu button.
     */
    private fun updatePriceSummary() {
        if (viewModel.isCartWithItems(currentOrder)) {
            val totalPrice: String = viewModel.getFormattedTotalPrice(currentOrder)
            val tax: String = viewModel.getFormattedTax(currentOrder)
            cateringSummaryPrice.text = getString(R.string.trm_amy_catering_total_price, totalPrice)
            cateringSummaryTax.text = getString(R.string.trm_amy_catering_total_tax, tax)
            cateringSummaryLayout.visibility = View.VISIBLE
            val panelState: SlidingUpPanelLayout.PanelState = cateringSlideLayout.panelState
            if (panelState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                cateringMainButton.text = getString(R.string.trm_amy_catering_check_shopping_cart,
                    currentOrder.itemsTotal.toString()
                )
                cateringSlideLayout.setPanelHeight(dpToPx(requireContext(), 90))
            }
            if (panelState == SlidingUpPanelLayout.PanelState.DRAGGING) {
                cateringMainButton.text = getString(R.string.trm_amy_catering_check_shopping_cart,
                    currentOrder.itemsTotal.toString()
                )
                cateringSlideLayout.setPanelHeight(dpToPx(requireContext(), 90))
            }
        } else {
            cateringSummaryLayout.visibility = View.GONE
            cateringSlideLayout.setPanelHeight(dpToPx(requireContext(), 65))
            cateringSlideLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED)
        }
    }


    /**
     * Menu step: the label shows the cart count when there are items, and a tap expands the panel.
     * Cart step: with items a tap confirms the order, labelled as edit or send; with none it
     * collapses the panel. Menu and cart steps replace the click listener, and every call makes
     * the button visible.
     */
    private fun setMainButton(step: CateringStep): Button {
        when (step) {
            CateringStep.MENU -> {
                cateringMainButton.text =
                    if (viewModel.isCartWithItems(currentOrder)) getString(
                        R.string.trm_amy_catering_check_shopping_cart,
                        currentOrder.itemsTotal.toString()
                    ) else getString(R.string.trm_amy_catering_shopping_cart_btn)
                cateringMainButton.setOnClickListener { view -> expandPanelOnClick(this, view) }
            }
            CateringStep.CART -> {
                if (viewModel.isCartWithItems(currentOrder)) {
                    cateringMainButton.text =
                        if (isEditMode) getString(R.string.trm_amy_catering_edit_order) else getString(
                            R.string.trm_amy_catering_send_order
                        )
                    cateringMainButton.setOnClickListener { confirmOrder() }
                } else {
                    cateringMainButton.text = getString(R.string.trm_amy_catering_menu_btn)
                    cateringMainButton.setOnClickListener {
                        cateringSlideLayout.setPanelState(
                            SlidingUpPanelLayout.PanelState.COLLAPSED
                        )
                    }
                }
            }
            else -> {}
        }
        cateringMainButton.visibility = View.VISIBLE
        return cateringMainButton
    }


    companion object {
        private const val LINEAR_LAYOUT = false
        private const val TAG = "CateringFragment"

        /**
         * Steps are compared by value as a data class; position matches the tab index for MENU and
         * ORDERS, while CART has no tab and only selects cart layouts and button actions.
         */
        data class CateringStep(
            val name: String,
            val position: Int,
        ) {
            companion object {
                val MENU = CateringStep("MENU", 0)
                val ORDERS = CateringStep("ORDERS", 1)
                val CART = CateringStep("CART", 2)
            }
        }
    }
}
