/*
 * Builds the paged streams for a booking list and for a payment overview. Both are fed by
 * repositories created from the same booking service. Each request method builds a new Pager flow
 * and caches it in the view model's scope, so pages already loaded are kept until that scope is
 * cancelled.
 */
package de.talnolor.booking.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.paging.CachedPagingDataKt;
import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import androidx.paging.PagingData;

import b6.BookingListPagingSourceFactory;
import b6.BookingListRepository;
import b6.OrderData;
import b6.OrderDetails;
import b6.OrderStatus;
import b6.PaymentItem;
import b6.PaymentListPagingSourceFactory;
import b6.PaymentListRepository;

import de.talnolor.booking.service.BookingService;

import mg.Flow;

import of.Triple;

public final class BookingListViewModel extends ViewModel {

    private final BookingListRepository bookingListRepository;
    private final PaymentListRepository paymentListRepository;

    public BookingListViewModel(BookingService service) {
        this.bookingListRepository = new BookingListRepository(service);
        this.paymentListRepository = new PaymentListRepository(service);
    }

    /**
     * Each call builds a separate Pager and cache, so calling it again for a second observer loads
     * the pages again. Pages hold 10 items, the prefetch distance is 10, and placeholders are off.
     */
    public final Flow<PagingData<Triple<OrderData, OrderStatus, OrderDetails>>> requestBookingList() {
        return CachedPagingDataKt.cachedIn(new Pager(new PagingConfig(10, 10, false), null,
                new BookingListPagingSourceFactory(bookingListRepository)).getFlow(), ViewModelKt.getViewModelScope(this));
    }

    /**
     * Uses the same pattern as the booking list, with pages of 5 and a prefetch distance of 5.
     */
    public final Flow<PagingData<PaymentItem>> requestPaymentOverviewList() {
        return CachedPagingDataKt.cachedIn(new Pager(new PagingConfig(5, 5, false), null,
                new PaymentListPagingSourceFactory(paymentListRepository)).getFlow(), ViewModelKt.getViewModelScope(this));
    }
}
