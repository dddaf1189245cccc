/*
 * Creates and caches the My Trips services and keeps the push channel on the server in step with
 * local state. The two service factories store their first result in private fields, so later
 * calls return that instance whatever context they receive. When the push flag is set, both fields
 * end up holding the same notification-capable instance. updatePushConfiguration takes its address
 * from getPushToken, and reads the paused flag that updateUserPaused writes to the same
 * preferences map.
 */
package de.talnolor.utils

import android.Manifest
import android.content.Context
import de.talnolor.app.MainConfig
import de.talnolor.common.R
import talnolor.ChannelSetupConfig
import talnolor.CsbDefaultHolder
import talnolor.DataServiceFactory
import talnolor.HciRequestFactory
import talnolor.MyTripsNotificationService
import talnolor.MyTripsRssServiceImpl
import talnolor.MapDataRepository
import talnolor.Preferences
import talnolor.PushTokenProvider
import talnolor.MyTripsRssService
import talnolor.ServiceType
import talnolor.SimpleMyTripsService
import talnolor.SubscriptionService
import talnolor.TripSyncRepository
import talnolor.TripsDataDescriptor
import java.util.UUID

object MyTripsUtils {
    /**
     * Cache for createMyTripsService; stays null until its first call.
     */
    private var myTripsService: MapDataRepository? = null
    /**
     * Cache for createMyTripsWithNotificationService, which createMyTripsService also fills
     * indirectly when push is enabled.
     */
    private var mytripsNotificationService: TripSyncRepository? = null

    @Suppress("ThrowsCount")
    suspend fun getPushToken(context: Context): String {
        // The same permission check also decides the channel's active flag in
        // updatePushConfiguration.
        if (!AppUtils.hasPermission(context, Manifest.permission.POST_NOTIFICATIONS)) {
            // Without notification permission a locally generated silent token is used instead
            val preferences = Preferences.getMap("map_SILENT_TOKEN")

            // The silent token is generated only once. Later calls reuse the stored value, so the
            // address stays the same between setups.
            if (!preferences.prefs.contains("key_SILENT_TOKEN")) {
                preferences.put(
                    "key_SILENT_TOKEN",
                    "SILENT_CHANNEL_NO_PERMISSION_" + UUID.randomUUID()
                )
            }
            return preferences["key_SILENT_TOKEN"]
                ?: throw Exception("Silent token could not be retrieved")
        } else {
            // A missing provider token throws rather than returning a placeholder.
            return PushTokenProvider.load<String>(context, "HAF.KEY_MESSAGING_TOKEN_PROVIDER")
                ?: throw Exception("Push token not available")
        }
    }

    /**
     * Unlike the other factories this one is not cached; each call builds new data services from
     * the context as passed.
     */
    fun createMyTripsRssService(context: Context): MyTripsRssService {
        val requestConfig: SubscriptionService = SubscriptionService(
            HciRequestFactory.createRequestConfig(context)
        )

        val trips = DataServiceFactory.create(
            context,
            ServiceType.Trips,
            TripsDataDescriptor.DEFAULT
        )

        val csbDefaultHolder = DataServiceFactory.create(
            context,
            ServiceType.MyTripsSettings,
            CsbDefaultHolder.DEFAULT
        )

        return MyTripsRssServiceImpl(
            trips = trips,
            csbDefault = csbDefaultHolder,
            subscriptionService = requestConfig
        )
    }

    fun createMyTripsService(context: Context): MapDataRepository {
        var service = myTripsService
        if (service != null) {
            return service
        }
        // The push flag is read only on the first call. Once myTripsService is set, later calls
        // ignore it.
        service = if (MainConfig.instance.hasPushFlag(1)) {
            val subContext = context.applicationContext
            createMyTripsWithNotificationService(subContext)
        } else {
            val appContext = context.applicationContext
            SimpleMyTripsService(
                DataServiceFactory.create(
                    appContext,
                    ServiceType.Trips,
                    TripsDataDescriptor.DEFAULT
                )
            )
        }
        myTripsService = service
        return service
    }

    fun createMyTripsWithNotificationService(
        context: Context,
    ): MyTripsNotificationService {
        var service = mytripsNotificationService
        if (service != null) {
            return service
        }
        // The data services and the request config use the application context, not the caller's
        // context.
        val subContext = context.applicationContext
        val service2 = SubscriptionService(
            HciRequestFactory.createRequestConfig(
                context.applicationContext
            )
        )
        service = TripSyncRepository(
            trips = DataServiceFactory.create(
                subContext, ServiceType.Trips, TripsDataDescriptor.DEFAULT
            ),
            csbDefault = DataServiceFactory.create(
                subContext, ServiceType.MyTripsSettings, CsbDefaultHolder.DEFAULT
            ),
            subscriptionService = service2
        )
        mytripsNotificationService = service
        return service
    }

    suspend fun updatePushConfiguration(
        notificationService: MyTripsNotificationService,
        context: Context
    ) {

        val mytripsPrefs = Preferences.getMap("de.talnolor.utils.MyTripsUtils.mytrips")
        // A missing value counts as not paused. toBoolean yields true only for "true" in any
        // letter case, so any other stored text also means not paused.
        val paused = mytripsPrefs["de.talnolor.utils.MyTripsUtils.userPaused"]?.toBoolean() ?: false

        // active needs both notification permission and not paused; with permission granted and
        // "true" stored, active is false. An empty PUSH_CUSTOMER_TYPE becomes null. If
        // getPushToken throws, setupChannel is never reached.
        val opcs = ChannelSetupConfig(
            channelType = ChannelSetupConfig.PlatformType.ANDROID,
            address = getPushToken(context),
            active = AppUtils.hasPermission(context, Manifest.permission.POST_NOTIFICATIONS) && !paused,
            customerType = MainConfig.instance
                .properties
                .getString("PUSH_CUSTOMER_TYPE", "")
                .takeUnless(String::isEmpty),
            language = context.getString(R.string.haf_config_language_key2)
        )

        // deviceId is null when nothing is stored under dm_user_id and is passed on as null.
        val deviceId = context.getSharedPreferences("com.google.android.c2dm", Context.MODE_PRIVATE)
            .getString("dm_user_id", null)
        notificationService.setupChannel(opcs, deviceId)
    }

    /**
     * Update the paused state on the MyTrip server and in local storage.
     *
     * @param paused The desired state of paused notifications
     */
    suspend fun updateUserPaused(notificationService: MyTripsNotificationService, paused: Boolean) {
        // The server call runs first; if it throws, the local flag keeps its old value.
        notificationService.setUserPaused(paused)
        Preferences.getMap("de.talnolor.utils.MyTripsUtils.mytrips")
            .put("de.talnolor.utils.MyTripsUtils.userPaused", paused.toString())
    }
}
