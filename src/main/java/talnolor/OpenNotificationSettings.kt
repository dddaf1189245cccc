/*
 * Opens the notification settings screen that matches a trip item when it is invoked as a
 * no-argument callback. The item type picks the screen class and the argument key, and the item is
 * packed as a JSON parcel with its own serializer. The finished screen is then shown through the
 * fragment's screen navigation.
 */
package talnolor

import android.os.Bundle

import de.talnolor.utils.JsonParcel

class OpenNotificationSettings(
   private val fragment: MyTripsFragment,
   private val item: TripItem,
) : () -> Unit {
    override operator fun invoke() {
        // Items that are neither individual nor commuter trips leave the method before any screen
        // is created or shown.
        val (screen, arguments) =
           when (item) {
              is IndividualTripItem -> {
                 val screen = MyTripsNotificationSettingsScreen()
                 screen to
                    Bundle().apply {
                       putParcelable(
                          "de.talnolor.nxt.mytrip.MyTripsNotificationSettingsScreen.MYTRIPSITEM",
                          JsonParcel(JsonParcel.Payload.FromSerializableX(item, IndividualTripItem.serializer())),
                       )
                    }
              }
              is CommuterTripItem -> {
                 CommuterNotificationsSettingsScreen() to
                    Bundle().apply {
                       putParcelable(
                          "de.talnolor.nxt.mytrip.CommuterNotificationsSettingsScreen.MYTRIPSITEM",
                          JsonParcel(JsonParcel.Payload.FromSerializableX(item, CommuterTripItem.serializer())),
                       )
                       putBoolean("de.talnolor.nxt.mytrip.CommuterNotificationsSettingsScreen.IS_EXPANDED", false)
                    }
              }
              else -> return
           }
        screen.setArguments(arguments)
        ScreenNavigation.of(fragment).show(screen, 7)
    }
}
