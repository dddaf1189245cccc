/*
 * Provides the shared base for the shop's screens: it binds each fragment to its TickeosActivity
 * host, routes activity results, permission results and back navigation, and can fill a form from
 * a device contact. The contact flow runs checkContactPermission, onRequestPermissionsResult,
 * startContactPicker and onActivityResult, and ends in loadContactData, which hands a key-value
 * map to onContactDataLoaded. Activity results can be parked in resultQueue and replayed later by
 * drainResultQueue, and library requests are matched to requestList by request code. The pending
 * contact intent, requestList and queued results are written in onSaveInstanceState and read back
 * in onCreate. onPause and onResume together send the user to login when a required session is
 * missing or a different user logged in while the screen was paused.
 */
package de.rendavia.mticket

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Parcelable
import android.provider.ContactsContract
import android.util.Log
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import de.tickeos.mobile.android.R
import talnolor.ActivityResultEntry
import talnolor.ContactPhotoLoader
import talnolor.ContactsPermissionCancelListener
import talnolor.ContactsPermissionDismissListener
import talnolor.ContactsPermissionSettingsListener
import talnolor.CustomerLanguageKey
import talnolor.Dialogs
import talnolor.createTitledMessageDialog
import talnolor.FieldRequest
import talnolor.FieldIdentifier
import talnolor.ChunkedLogger
import talnolor.MessageCenter
import talnolor.MobileShopSession
import talnolor.PreferenceStore
import talnolor.RevokeConfirmationItem
import talnolor.LayoutHandler
import talnolor.ServiceLocator
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayDeque
import java.util.Calendar
import java.util.Date
import java.util.Objects

/**
 * Subclasses join in by overriding isRequiresAuth, onContactDataLoaded, onActivityFieldResult and
 * onStartHook. getToolbarController, forwardFragment and onResume dereference tickeosActivity with
 * !!, so they need the fragment to have been attached.
 */
abstract class BaseTickeosFragment : Fragment() {
    /**
     * Set in onAttach to the host activity; this class never sets it back to null.
     */
    @JvmField
    var tickeosActivity: TickeosActivity? = null

    /**
     * Intent returned by the contact picker, kept so that a REQUEST_CONTACTDETAILS result can load
     * the same contact later. It survives recreation under CONTACTS_RESULT and is cleared when
     * that result consumes it.
     */
    @JvmField
    var pendingIntent: Intent? = null

    @JvmField
    var appCompatDialog: AlertDialog? = null

    /**
     * Time of the last onPause, -1 if the fragment has not been paused yet.
     */
    @JvmField
    var lastPausedTime: Long = -1

    /**
     * User key of the session at the last onPause.
     */
    @JvmField
    var lastUserKey: String? = null

    /**
     * onActivityResult looks requests up by position, using the request code minus
     * LIBRARY_REQUEST_CODE_OFFSET, so the order must not change while results are outstanding. The
     * list is saved and restored under FIELD_REQUESTS.
     */
    @JvmField
    var requestList: ArrayList<FieldRequest>? = null

    /**
     * Results waiting for drainResultQueue; it stays null until queueActivityResult or onCreate
     * first fills it.
     */
    @JvmField
    var resultQueue: ArrayDeque<ActivityResultEntry>? = null

    /**
     * Permissions collected by addRequestCode, without duplicates, and emptied when
     * requestPendingPermissions sends them.
     */
    @JvmField
    var permissionList: ArrayList<String>? = null

    /**
     * Whether this fragment requires an authenticated session.
     */
    open val isRequiresAuth: Boolean
        get() = false

    /**
     * Stores an activity result to be dispatched later by [drainResultQueue].
     */
    fun queueActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The deque is created on first use. A fragment that never queues a result keeps
        // resultQueue null, and onSaveInstanceState then writes nothing for it.
        if (resultQueue == null) {
            resultQueue = ArrayDeque()
        }
        resultQueue!!.add(ActivityResultEntry(requestCode, resultCode, data))
    }

    /**
     * Called with the result of a library request started by this fragment.
     */
    open fun onActivityFieldResult(field: FieldIdentifier, requestCode: Int, resultCode: Int, data: Intent?) {
        Objects.toString(field)
        ChunkedLogger.level
    }

    /**
     * Passes a result to the target fragment, adding the field and extras from the arguments.
     */
    fun forwardToTarget(resultCode: Int, data: Intent?) {
        // With no target fragment the result is dropped. Otherwise FIELD and EXTRAS are copied
        // from the arguments into the intent. An Intent is created only when one of them exists,
        // so with neither present and data null the target receives null.
        if (targetFragment != null) {
            val field = if (arguments != null) arguments!!.getParcelable<Parcelable>(
                FIELD
            ) else null
            val extras =
                if (arguments != null) arguments!!.getParcelable<Parcelable>(EXTRAS) else null
            var fwData = data
            if (field != null) {
                if (fwData == null) {
                    fwData = Intent()
                }
                fwData.putExtra(FIELD, field)
            }
            if (extras != null) {
                if (fwData == null) {
                    fwData = Intent()
                }
                fwData.putExtra(EXTRAS, extras)
            }
            // Calls the target's onActivityResult directly with the request code given to
            // setTargetFragment, for example 0 when forwardFragment set the target.
            targetFragment!!.onActivityResult(targetRequestCode, resultCode, fwData)
        } else {
            ChunkedLogger.level
        }
    }

    /** The shop activity's toolbar and tab bar; the screen must be attached. */
    fun getToolbarController(): LayoutHandler = tickeosActivity!!.layoutHandler

    /**
     * Returns the existing arguments or installs an empty Bundle, so callers can always put values
     * in. setArguments throws IllegalStateException once the fragment is added and its state is
     * saved, so a fragment without arguments must reach this earlier.
     */
    fun ensureArguments(): Bundle {
        var args: Bundle? = arguments
        if (args == null) {
            args = Bundle()
            setArguments(args)
        }
        return args
    }

    /**
     * the default back implementation
     */
    open fun onBackPressedCustom() {
        popOrFinish()
    }

    /**
     * Defaults to popOrFinish like onBackPressedCustom, and each of the two can be overridden on
     * its own.
     */
    open fun navigateBack() {
        popOrFinish()
    }

    /**
     * Adds a permission to be requested by [requestPendingPermissions].
     *
     * @param permission The permission string
     */
    open fun addRequestCode(permission: String) {
        // Duplicates are ignored, so adding READ_CONTACTS twice still requests it only once.
        if (permissionList == null) {
            permissionList = ArrayList()
        }
        if (!permissionList!!.contains(permission)) {
            permissionList!!.add(permission)
        }
    }

    /*
     * called from onStart
     */
    open fun onStartHook() {
        // onStart requires an attached TickeosActivity; detached, this throws.
        getToolbarController().refresh()
        getToolbarController().update()
    }

    /**
     * Pops the top of the back stack or finishes the activity when the back stack is empty.
     */
    fun popOrFinish() {
        // Does nothing when detached or after onSaveInstanceState, because popBackStack would then
        // throw IllegalStateException. A back action in that window is dropped, not deferred.
        if (isAdded && !isStateSaved) {
            val fm = parentFragmentManager
            if (fm.backStackEntryCount > 0) {
                fm.popBackStack()
                return
            }
            // Reached only when the parent manager's back stack is empty, so leaving the last
            // screen closes the whole activity.
            requireActivity().finish()
        }
    }

    /*
     * called with the data read from a picked contact
     */
    open fun onContactDataLoaded(contactData: HashMap<String?, String?>?) {}

    open fun onFieldResult(field: RevokeConfirmationItem?) {}

    /*
     * opens the contact picker; the picked contact is delivered to onActivityResult
     */
    fun startContactPicker() {
        // When no app handles ACTION_PICK on the contacts URI, a short toast is shown instead of
        // the picker and no result arrives.
        val contactPickerIntent =
            Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI)
        try {
            startActivityForResult(contactPickerIntent, REQUEST_CONTACTPICKER)
        } catch (anfe: ActivityNotFoundException) {
            Toast.makeText(activity, R.string.eos_ms_tickeos_no_such_activity, Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * checks for the contact permission
     * If it is not granted, request it
     */
    fun checkContactPermission() {
        // With READ_CONTACTS granted the picker opens at once. Otherwise the answer comes back in
        // onRequestPermissionsResult under REQUEST_PERMISSION_CONTACTS, which either opens the
        // picker or explains the refusal.
        val go =
            ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.READ_CONTACTS)
        if (go != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(
                arrayOf(Manifest.permission.READ_CONTACTS),
                REQUEST_PERMISSION_CONTACTS
            )
        } else {
            startContactPicker()
        }
    }

    /**
     * Reads the contact information and stores the found values in a map
     * that is passed to [onContactDataLoaded].
     */
    fun loadContactData(contactUri: Intent?) {
        // The intent must be non-null. Its data URI selects the contact, whose rows are queried
        // one kind at a time below, and each query adds keys only for non-null columns.
        val contactData: ContactPhotoLoader =
            ContactPhotoLoader(contactUri!!.data, activity)
        val contactDataMap: HashMap<String?, String?> = HashMap<String?, String?>()

        // postal address that is not of type home
        contactData.queryContactData(
            "vnd.android.cursor.item/postal-address_v2",
            arrayOf("data7", "data4", "data9", "data10"),
            "data2 != 1"
        )?.use { addressCursor ->
            if (addressCursor.moveToFirst()) {
                val street: String? = addressCursor
                    .getString(addressCursor.getColumnIndex("data4"))
                if (street != null) {
                    // Street parsing is delegated, and it writes its own keys into contactDataMap.
                    ContactPhotoLoader.parseStreetAddress(street, contactDataMap)
                }
                val zip: String? = addressCursor
                    .getString(addressCursor.getColumnIndex("data9"))
                if (zip != null) contactDataMap.put("postal_code", zip)
                val city: String? = addressCursor
                    .getString(addressCursor.getColumnIndex("data7"))
                if (city != null) contactDataMap.put("city", city)
                val country: String? = addressCursor
                    .getString(addressCursor.getColumnIndex("data10"))
                if (country != null) contactDataMap.put("country", country)
                // Records whether a second address row exists; the company lookup below runs only
                // when loaded is false.
                contactData.loaded = addressCursor.moveToNext()
            }
        }

        // get company if the address cursor has no further rows
        if (!contactData.loaded) {
            contactData.queryContactData(
                "vnd.android.cursor.item/organization",
                arrayOf("data1"),
                null
            )?.use { organizationCursor ->
                if (organizationCursor.moveToFirst()) {
                    val company: String? = organizationCursor
                        .getString(organizationCursor.getColumnIndex("data1"))
                    if (company != null) contactDataMap.put("company", company)
                }
            }
        }

        // at most two phone numbers; stops when the second one is of the same kind (mobile or not) as the first
        contactData.queryContactData(
            "vnd.android.cursor.item/phone_v2",
            arrayOf("data2", "data1", "data4"),
            "data2 != 1"
        )?.use { phoneCursor ->
            var i: Int = 0
            var lastType: Int = -1
            // Rows with data2 equal to 1 are excluded by the query. A mobile number (type 2) goes
            // to "mobile_phone", any other to "phone", and the loop stops at a second number of
            // the same kind as the first.
            while (i < 2 && phoneCursor.moveToNext()) {
                var phone: String? = phoneCursor
                    .getString(phoneCursor.getColumnIndex("data4"))
                // data4 is preferred, and data1 is used only when data4 is null.
                if (phone == null) {
                    phone = phoneCursor
                        .getString(phoneCursor.getColumnIndex("data1"))
                }
                if (phone != null) {
                    val type: Int = phoneCursor
                        .getInt(phoneCursor.getColumnIndex("data2"))
                    // Example: rows of type 2 then 3 fill mobile_phone and then phone. Rows of
                    // type 3 then 7 stop after the first, because neither is 2, so only phone is
                    // set.
                    if (i > 0 && (lastType == 2) == (type == 2)) break
                    contactDataMap.put(
                        if (type == 2) "mobile_phone" else "phone",
                        phone
                    )
                    lastType = type
                }
                // i also counts rows without any number, so two such rows end the loop with
                // nothing stored.
                i++
            }
        }

        // email address
        contactData.queryContactData(
            "vnd.android.cursor.item/email_v2",
            arrayOf("data1"),
            "data2 != 1"
        )?.use { emailCursor ->
            if (emailCursor.moveToFirst()) {
                val email: String? = emailCursor
                    .getString(emailCursor.getColumnIndex("data1"))
                if (email != null) {
                    // The same address fills both email and email2.
                    contactDataMap.put("email", email)
                    contactDataMap.put("email2", email)
                }
            }
        }

        // name
        contactData.queryContactData(
            "vnd.android.cursor.item/name",
            arrayOf("data4", "data3", "data2"),
            null
        )?.use { nameCursor ->
            if (nameCursor.moveToFirst()) {
                val title: String? = nameCursor
                    .getString(nameCursor.getColumnIndex("data4"))
                if (title != null) contactDataMap.put("title", title)
                val firstName: String? = nameCursor
                    .getString(nameCursor.getColumnIndex("data2"))
                if (firstName != null) contactDataMap.put("first_name", firstName)
                val lastName: String? = nameCursor
                    .getString(nameCursor.getColumnIndex("data3"))
                if (lastName != null) contactDataMap.put("last_name", lastName)
            }
        }

        // birthday
        contactData.queryContactData(
            "vnd.android.cursor.item/contact_event",
            arrayOf("data1"),
            null
        )?.use { birthdayCursor ->
            if (birthdayCursor.moveToFirst()) {
                var birthday: String? = birthdayCursor
                    .getString(birthdayCursor.getColumnIndex("data1"))
                if (birthday != null) {
                    try {
                        // A value such as 1990-05-17 is parsed in the default locale and time zone
                        // and rewritten as 1990-05-17 00:00:00. A value this pattern cannot parse
                        // is logged and then stored unchanged.
                        val bd: Date = SimpleDateFormat("yyyy-MM-dd").parse(birthday)
                        val cal: Calendar = Calendar.getInstance()
                        cal.setTime(bd)
                        birthday = String.format(
                            "%tY-%tm-%td %tT",
                            cal,
                            cal,
                            cal,
                            cal
                        )
                    } catch (e: ParseException) {
                        ChunkedLogger.logWithThrowable("ContactDataLoader", e.message, e)
                    }
                    contactDataMap.put("birthday", birthday)
                }
            }
        }

        // An empty map means no query produced a value. The user then gets a dialog, the same text
        // is posted to the global message channel, and onContactDataLoaded is not called.
        if (contactDataMap.isEmpty()) {
            Dialogs.createMessageDialog(R.string.eos_ms_error_read_contacts_no_authorization, activity).show()
            val messageCenter: MessageCenter = MessageCenter.getInstance()
            messageCenter.postMessage("global", getString(R.string.eos_ms_error_read_contacts_no_authorization))
        } else {
            // the contact's uri is passed along with the data
            contactDataMap.put(ContactPhotoLoader.URI_EXTRA_KEY, contactData.uriString)
            onContactDataLoaded(contactDataMap)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Any other host fails at attach time with a RuntimeException, so tickeosActivity is set
        // before onCreate and the later callbacks run.
        if (context is TickeosActivity) {
            this.tickeosActivity = context as TickeosActivity
        } else {
            throw RuntimeException("Activity must be of Type TickeosActivity")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores what onSaveInstanceState wrote. On a first creation the bundle is null and the
        // fields keep their defaults.
        if (savedInstanceState != null) {
            pendingIntent = savedInstanceState.getParcelable(CONTACTS_RESULT)
            requestList =
                savedInstanceState.getParcelableArrayList(FIELD_REQUESTS)
            val tempResults: Array<Parcelable>? =
                savedInstanceState.getParcelableArray(ACTIVITY_RESULTS)
            // An absent or empty array leaves resultQueue null. Entries are re-added in their
            // saved order, so a later drain replays them in the original order.
            if (tempResults != null && tempResults.size > 0) {
                resultQueue = ArrayDeque<ActivityResultEntry>()
                for (parcelable in tempResults) {
                    resultQueue!!.add(parcelable as ActivityResultEntry)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        onStartHook()
    }

    /**
     * Dispatches the queued activity results in the order they were received.
     */
    fun drainResultQueue() {
        // The size is read once, so results queued during dispatch, for example by an
        // onActivityResult that calls queueActivityResult, stay for a later drain and the loop
        // cannot run forever. Example: three entries, one of which is re-queued while dispatching,
        // leave one entry behind.
        val queue = resultQueue
        if (queue != null) {
            var count: Int = queue.size
            while (count > 0) {
                val record: ActivityResultEntry = queue.remove()
                onActivityResult(
                    record.reqCode,
                    record.resultCode,
                    record.localIntent
                )
                count--
            }
            if (queue.size > 0) {
                ChunkedLogger.level
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Codes 20 and 23 are handled here; every other code is tested against the library request
        // range.
        if (requestCode == REQUEST_CONTACTPICKER) {
            if (resultCode == Activity.RESULT_OK) {
                // The intent is kept before loading so that REQUEST_CONTACTDETAILS can reload the
                // same contact; a cancelled picker leaves pendingIntent unchanged.
                pendingIntent = data
                loadContactData(data)
            }
        } else if (requestCode == REQUEST_CONTACTDETAILS) {
            // load the previously picked contact once the permission is granted
            if (pendingIntent != null) {
                // pendingIntent is cleared before the permission check, so the contact is retried
                // at most once, even when the permission is still missing.
                val pi: Intent? = pendingIntent
                pendingIntent = null
                val lastResult =
                    ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.READ_CONTACTS)
                if (lastResult == PackageManager.PERMISSION_GRANTED) {
                    loadContactData(pi)
                }
            }
        } else {
            // Example: requestCode 8194 gives index 2 and needs at least three requests in
            // requestList. Any code below 8192 gives a negative index and goes to the superclass.
            val li: Int = requestCode - LIBRARY_REQUEST_CODE_OFFSET
            val requestListSize: Int = if (requestList != null) requestList!!.size else 0
            if (li < 0 || li >= requestListSize) {
                super.onActivityResult(requestCode, resultCode, data)
            } else {
                val request: FieldRequest = requestList!![li]
                // The handler receives the request's own code, not the offset code that came back
                // from the system.
                onActivityFieldResult(request.ident, request.code, resultCode, data)
            }
        }
    }

    override fun onPause() {
        // onResume compares both values against the stored login timestamp and the current user. A
        // null username leaves the previous lastUserKey in place.
        lastPausedTime = System.currentTimeMillis()
        val authVal: String? = ServiceLocator.getService(requireContext()).mobileShopSession.getUsername()
        if (authVal != null) {
            lastUserKey = authVal
        }
        ServiceLocator.getService(requireContext()).mobileShopSession.refreshSession()
        super.onPause()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Only the contacts request is handled here. Every code, this one included, is then passed
        // to the superclass, which is the only handling FRAG_RQ_PERM results get.
        if (requestCode == REQUEST_PERMISSION_CONTACTS) {
            val granted: Boolean
            // An empty grantResults array, as delivered when the request is interrupted, counts as
            // a refusal.
            granted =
                (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            if (granted) {
                // start contact picker to let the user pick one
                startContactPicker()
            } else {
                // show dialog to inform the user about the need of the permission
                val dialog: AlertDialog.Builder = createTitledMessageDialog(
                    requireContext(),
                    R.string.eos_ms_tickeos_title_need_permission_contacts,
                    R.string.eos_ms_tickeos_msg_permission_required_fillwithcontactdata
                )
                // Cancelling the dialog, the negative button and the settings button each get
                // their own listener bound to this fragment.
                dialog.setOnCancelListener(ContactsPermissionCancelListener(this))
                dialog.setNegativeButton(
                    R.string.eos_ms_dialog_cancel,
                    ContactsPermissionDismissListener(this)
                )
                dialog.setPositiveButton(
                    R.string.eos_ms_dialog_settings,
                    ContactsPermissionSettingsListener(this)
                )
                dialog.show()
            }
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()

        val session: MobileShopSession = ServiceLocator.getService(requireContext()).mobileShopSession
        // Only fragments that override isRequiresAuth to return true are checked.
        if (isRequiresAuth) {
            if (!session.isAuthenticated()) {
                Log.d(
                    "BaseFragment",
                    "checkAuthChanged: not authenticated, but Fragment requires auth (this == $this)"
                )
                tickeosActivity!!.getNavigator().showLoginFragment(this)
            } else {
                session.refreshSession()
                // A missing username becomes an empty string. Since lastUserKey starts null, a
                // pause with no username makes any later login count as a change of user.
                val authVal: String? =
                    if (session.getUsername() != null) session.getUsername() else ""
                // A lastPausedTime of -1 means the fragment has not paused yet, so the first
                // resume skips the user-change check.
                if (lastPausedTime > -1) {
                    val authTs: Long = PreferenceStore.getLong2(requireContext(),
                        CustomerLanguageKey.CUSTOMER_LOGIN_TIMESTAMP, -1L)
                    // Example: paused at 1000 as user a. A login stored at 1500 as user b sends
                    // the screen to login. A login at 1500 as a again, or any login at or before
                    // 1000, does not. A missing timestamp reads as -1 and never exceeds a recorded
                    // pause time.
                    if (authTs > lastPausedTime && authVal != lastUserKey) {
                        Log.d(
                            "BaseFragment",
                            "checkAuthChanged: user changed / relogin performed while Fragment was in background (this == $this)"
                        )
                        tickeosActivity!!.getNavigator().showLoginFragment(this)
                    }
                }
            }
        }
    }

    /**
     * Writes the state that onCreate reads back. resultQueue is stored only when it is non-empty,
     * and its entries go in as a Parcelable array.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelableArrayList(FIELD_REQUESTS, requestList)
        outState.putParcelable(CONTACTS_RESULT, pendingIntent)
        val queue = resultQueue
        if (queue != null && queue.size > 0) {
            outState.putParcelableArray(
                ACTIVITY_RESULTS,
                queue.toTypedArray()
            )
        }
    }

    /**
     * Shows the given fragment, setting this fragment as its target if it has none.
     */
    fun forwardFragment(fragment: BaseTickeosFragment?, tag: String?) {
        // The fragment must be non-null. An existing target is kept, so results still reach
        // whoever forwarded first; otherwise this fragment becomes the target with request code 0.
        if (fragment!!.targetFragment == null) fragment!!.setTargetFragment(this, 0)
        tickeosActivity!!.getNavigator().navigateTo(fragment, null, true, tag)
    }

    /**
     * Requests the permissions collected by [addRequestCode].
     */
    fun requestPendingPermissions() {
        // The list is emptied before the request, so permissions added afterwards wait for the
        // next call. The answer arrives under FRAG_RQ_PERM.
        if (permissionList != null && permissionList!!.size > 0) {
            val permissions: Array<String> =
                permissionList!!.toTypedArray()
            permissionList!!.clear()
            requestPermissions(permissions, FRAG_RQ_PERM)
        }
    }

    companion object {
        /**
         * Keys are prefixed with this class's name so they don't clash with other keys stored in
         * the same Bundle or Intent.
         */
        @JvmField
        val FIELD: String = BaseTickeosFragment::class.java.getName() + ".FIELD"
        @JvmField
        val FIELD_REQUESTS: String =
            BaseTickeosFragment::class.java.getName() + ".FIELD_REQUESTS"
        @JvmField
        val ACTIVITY_RESULTS: String =
            BaseTickeosFragment::class.java.getName() + ".ACTIVITY_RESULTS"
        @JvmField
        val CONTACTS_RESULT: String =
            BaseTickeosFragment::class.java.getName() + ".CONTACTS_RESULT"
        @JvmField
        val EXTRAS: String = BaseTickeosFragment::class.java.getName() + ".EXTRAS"

        /**
         * Fragment-local request codes. They lie below LIBRARY_REQUEST_CODE_OFFSET, so they never
         * collide with a library request code.
         */
        private const val REQUEST_CONTACTPICKER = 20
        private const val REQUEST_PERMISSION_CONTACTS = 21
        private const val FRAG_RQ_PERM = 22
        /** The app settings (contacts permission) came back: read the contact that waited for it. */
        const val REQUEST_CONTACTDETAILS = 23
        /**
         * The library request at index n in requestList is matched by request code 8192 + n.
         */
        private const val LIBRARY_REQUEST_CODE_OFFSET = 8192
    }
}
