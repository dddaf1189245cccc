package talnolor

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import de.talnolor.booking.service.BookingService

/**
 * Makes the booking view models, each with the application and the booking service.
 */
class BookingViewModelFactory(
    private val application: Application,
    private val service: BookingService,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        modelClass.getConstructor(Application::class.java, BookingService::class.java).newInstance(application, service)
}
