/*
 * Sets up the live navigation: each init starts a Koin container holding the app's trip loader,
 * notification intents, notification manager, location client and the navigation's calculators. It
 * then builds a facade from the objects it resolves there. Until init has run, instance is null
 * and initialized is false.
 */
package talnolor

import android.app.NotificationManager
import android.content.Context
import com.siemens.live.navigation.core.presentation.service.NavigationState
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module

/**
 * The live navigation: [init] builds its parts (in Koin, where its service and notification
 * receiver find them) for the app's connection loader and notification intents.
 */
object LiveNavigation {

    /**
     * Volatile, so a facade that init sets on one thread is seen by readers on other threads.
     */
    @Volatile
    var instance: LiveNavigationFacade? = null
        private set

    val initialized: Boolean get() = instance != null

    fun init(context: Context, tripLoader: TripLoader, pendingIntentProvider: PendingIntentProvider) {
        // The application context keeps the singletons from holding an activity past its life.
        val appContext = context.applicationContext
        // The app's initialize() may run again and rebuild its singletons: the navigation's too.
        if (GlobalContext.getOrNull() != null) stopKoin()
        val koin = startKoin {
            androidContext(appContext)
            modules(module {
                single { appContext.getSystemService(NotificationManager::class.java) }
                single { tripLoader }
                single { pendingIntentProvider }
                single { GeoDistanceCalculator() }
                single { UserMessageHandler() }
                single { EstimatedTimeOfArrivalChecker() }
                single { LocationClient(appContext) }
                // Koin builds this controller lazily on first lookup; each get() passes it the one
                // shared instance of the type wanted, such as the single GeoDistanceCalculator.
                single<NavigationController> {
                    LiveNavigationManager(
                        appContext, PeriodicTripRefresher(get()), get(), get(), StateDetector(get()),
                        LegDetector(get()), InstructionTypeDetector(), get(), TravelProgressCalculator(get()),
                        InstructionGenerator(get()), InstructionsBoundingBoxCalculator(),
                        LegTripProgressRatioCalculator(get()), OnRouteMessageGenerator(),
                        NavigationStatusObserver(appContext, get()), get(),
                    )
                }
                single { NavigationState(appContext, get(), get()) }
                single<ItemRenderer> { LiveNavigationNotifier(appContext, get()) }
            })
        }.koin
        // Each koin.get() resolves by the expected type, so that type needs one definition in the
        // module above, or the lookup fails here.
        instance = LiveNavigationFacade(
            LiveNavigationFacade.Navigation(koin.get(), koin.get(), tripLoader, koin.get(), koin.get())
        )
    }

    /** What the navigation's header offers. */
    sealed interface HeaderAction {
        data object ShowDetails : HeaderAction
        data object Close : HeaderAction
    }
}
