package talnolor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import de.talnolor.android.R
import de.talnolor.app.StatusView
import de.talnolor.booking.service.BookingService
import de.talnolor.booking.service.OrderResponseDto
import de.talnolor.booking.viewmodel.BookingDetailsViewModel
import de.talnolor.booking.viewmodel.OrderData
import de.talnolor.utils.ViewUtils

/**
 * Base of the booking details screens: the screen's content is made by [createContentView] and
 * put into the screen's root layout; the views that all booking screens have (support and tutorial
 * buttons, the booking state, the price) are bound here from the screen's [viewModel].
 */
abstract class BaseBookingDetailsFragment : BaseScreenFragment() {

    /** The screen's view model. */
    abstract val viewModel: ViewModel

    /** The booking service the screens' view models are made with (see [BookingViewModelFactoryProvider]). */
    val repository: Lazy<BookingService> = lazy {
        BookingService(requireContext().getString(R.string.setting_booking_base_url)) { BookingSignIn.loadToken() }
    }

    /**
     * The activity's navigation state of the booking that NativeTicketFetcher opened (its entitlement
     * id), kept under the shown screen's tag ("Booking" without one), as the fetcher keeps it.
     */
    val dataSource = lazy {
        ViewModelProvider(requireActivity())[(activity as? ViewNavigationHost)?.provideSource()?.currentScreen?.tag ?: "Booking", BookingNavigationViewModel::class.java]
    }

    /** Makes the booking that NativeTicketFetcher opened (its entitlement id is the order's number) [model]'s order, once. */
    fun openBooking(model: BookingDetailsViewModel) {
        if (model.orderData.value == null) {
            dataSource.value.savedState.get<String>("BookingNavigationViewModel.entitlementId")?.let {
                model.setOrder(OrderData(OrderResponseDto(orderNumber = it)))
            }
        }
    }

    /** The support button, shown by [SupportLinkUpdater] once the support link is known. */
    @JvmField
    var supportButton: Button? = null

    /** Makes the screen's content; the base adds the returned view to [container]. */
    abstract fun createContentView(inflater: LayoutInflater, container: ConstraintLayout): View

    /** Loads the booking again (from the menu, a pull or a result of another screen). */
    open fun refreshBooking() {}

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ConstraintLayout(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            id = ViewUtils.generateViewId()
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindContent(view as ConstraintLayout, savedInstanceState)
    }

    /** Puts the screen's content into [layout]. */
    fun bindContent(layout: ConstraintLayout, savedInstanceState: Bundle?) {
        layout.addView(createContentView(layoutInflater, layout))
    }

    /**
     * Called as a screen makes its content, before it binds its views; the views that every booking
     * screen has are bound by the bind members below, so the base has nothing to do here.
     */
    open fun prepareContent() {
    }

    fun bindSupportButton(button: Button?) {
        supportButton = button
        // Hidden until the support link is known.
        button?.visibility = View.GONE
    }

    fun bindTutorialButton(button: Button?) {
        button?.visibility = View.GONE
    }

    fun bindStatusView(view: StatusView?) {
        // The usage's state, where the screen's view model is the booking package's details view model.
        (viewModel as? BookingDetailsViewModel)?.stateText?.observe(viewLifecycleOwner) { view?.textView?.text = it }
    }

    /** The usage's price, where the screen's view model is the booking package's details view model. */
    fun bindPriceView(view: ViewGroup) {
        (viewModel as? BookingDetailsViewModel)?.let { bindPriceView(view, it.priceLabel) }
    }

    /** Keeps [price] in the price view's text (its first child, a TextView) as it changes. */
    fun bindPriceView(view: ViewGroup, price: LiveData<String?>) {
        price.observe(viewLifecycleOwner) { (view.getChildAt(0) as? TextView)?.text = it }
    }

    /** The footer shows while it has entries. */
    fun bindFooter(container: LinearLayout, entries: LiveData<out List<*>>) {
        entries.observe(viewLifecycleOwner) { container.visibility = if (it.isNullOrEmpty()) View.GONE else View.VISIBLE }
    }

    /** An observer that hands each value to [function]. */
    class FunctionObserver<T>(private val function: (T) -> Any?) : Observer<T> {
        override fun onChanged(value: T) {
            function(value)
        }
    }
}
