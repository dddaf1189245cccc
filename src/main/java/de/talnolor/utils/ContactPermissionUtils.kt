package de.talnolor.utils

import android.Manifest
import android.content.Context
import talnolor.Preferences

class ContactPermissionUtils {
	companion object {
		const val CONTACTS_PERMISSION_APP_START_COUNT: String = "contacts_permission_app_start_count"
		
		/**
		 * The permission is needed only when the platform requires a runtime grant for reading
		 * contacts and it has not been granted yet.
		 */
		fun needsContactPermission(context: Context): Boolean {
			return PermissionUtils.requiresPermission(context, Manifest.permission.READ_CONTACTS)
					&& !AppUtils.hasPermission(context, Manifest.permission.READ_CONTACTS)
		}
		
		/**
		 * If no closing time is stored yet, or [userClosed] is true, the current time is stored as the time
		 * the user closed the Contact dialog view.
		 * Otherwise the user is marked as having closed the dialog for good, so we never ask for the Contact access again.
		 *
		 * @param userClosed whether to store the closing time even if one is already stored
		 */
		fun setUserClosedPermissionInfo(userClosed: Boolean) {
			// Store the closing time if the user closes the info the first time or userClosed is set.
			// Else we store that the user closed it the second time.
			val map = Preferences.getMap("firststart")
			// A stored date with userClosed false means this is the second close, so the dialog is
			// switched off for good and the stored date is kept as it is.
			if (map["contacts_permission_dialog_closed_by_user_date"] != null && !userClosed) {
				map.put("contacts_permission_dialog_closed_by_user", "1")
			} else {
				map.put("contacts_permission_dialog_closed_by_user_date", System.currentTimeMillis().toString())
			}
		}
		
		fun shouldCountAppStarts(context: Context): Boolean {
			if (needsContactPermission(context)) {
				val map = Preferences.getMap("firststart")
				val userClosedContactPermission =
						"1" == map["contacts_permission_dialog_closed_by_user"]
				val userClosedContactPermissionDate = map["contacts_permission_dialog_closed_by_user_date"]
				
				// User has closed the dialog once before, but not for good
				return !userClosedContactPermission && userClosedContactPermissionDate != null
			}
			return false
		}
		
		/**
		 * If the user is seeing the info the first time, or more than 30 days have passed since the user closed
		 * the Contact dialog view the first time and the app was started at least 10 times.
		 * Never if the user closed the dialog for good.
		 *
		 * @return whether the Contact permission view should be shown
		 */
		fun shouldShowContactPermissionView(): Boolean {
			val map = Preferences.getMap("firststart")
			val userClosedContactPermission =
					"1" == map["contacts_permission_dialog_closed_by_user"]
			if (!userClosedContactPermission) {
				val userClosedContactPermissionAppStartCount =
						if (map[CONTACTS_PERMISSION_APP_START_COUNT] != null) Integer.valueOf(
								map[CONTACTS_PERMISSION_APP_START_COUNT]) else -1
				val userClosedPermissionDate =
						if (map["contacts_permission_dialog_closed_by_user_date"] != null) map["contacts_permission_dialog_closed_by_user_date"].toLong() else -1L
				// 30 days in milliseconds is 2,592,000,000, and the leading Long literal keeps the
				// product from overflowing Int. Both the age and the start count must be met.
				return (userClosedPermissionDate == -1L // User is seeing info first time
						|| System.currentTimeMillis() - userClosedPermissionDate > 30L * 24 * 60 * 60 * 1000 && userClosedContactPermissionAppStartCount >= 10) && !userClosedContactPermission
			}
			return false
		}
	}
	
	
}
