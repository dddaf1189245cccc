/*
 * Startup task that, when ContactPermissionUtils.shouldCountAppStarts allows it for the
 * application context, increases an app-start counter stored as a string in the "firststart"
 * preference map.
 */
package talnolor

import de.talnolor.utils.ContactPermissionUtils

class ContactsPermissionStartCountWorker(
    activity: ComposeBaseActivity
) : StartupTask(activity) {

    override suspend fun execute() {
        activity.applicationContext?.let { context ->
            if (ContactPermissionUtils.shouldCountAppStarts(context)) {
                val firstStartPrefs = Preferences.getMap("firststart")
                // A missing entry counts as 0, so the first counted start stores "1", and a stored
                // "4" becomes "5".
                val count = firstStartPrefs.get("contacts_permission_app_start_count")
                    ?.toInt() ?: 0; firstStartPrefs.put(
                    "contacts_permission_app_start_count", (count + 1).toString()
                )
            }
        }
    }

}
