/*
 * Form field that picks which ticket user a ticket is for and fills the sibling user fields in the
 * same group from that user's data. The selected id lives in userIdFlow, where -1 means the "me"
 * entry. userFlow turns that id into a TicketUser and replays the latest one. onViewCreated
 * collects it and hands each user to applyUser, which binds sibling fields, builds the name text
 * and then updates the avatar row. The id comes in through applyValue, onActivityResult and
 * restoreState, and goes out through saveState and writeToJson.
 */
package talnolor

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import de.tickeos.mobile.android.R
import eos.uptrade.ui_components.AvatarData
import eos.uptrade.ui_components.EosUiListItem
import java.util.ArrayList
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

public class TicketUserViewType(presenter: LayoutFieldPresenter) : BaseFragment(presenter), ViewTypeContract {
    /**
     * Runs the userFlow sharing and collection; onDestroy cancels it, and the collector itself is
     * launched on coDispatchers.main.
     */
    val scope = CoroutineScope(SupervisorJob())
    
    /**
     * Holds the selected user id, with -1 for the "me" entry. Since it is a StateFlow, setting the
     * same id again does not re-emit.
     */
    private val userIdFlow = MutableStateFlow(-1L)
    /**
     * A -1 id maps to an empty TicketUser; any other id is looked up in the repository, which is
     * read only once collection starts, after init has injected it. The replay of 1 keeps the
     * latest user in replayCache for getSubtitle and bindHolder. WhileSubscribed runs the mapping
     * only while a collector is active.
     */
    private val userFlow =
        userIdFlow.map { selectedUserId ->
            if (selectedUserId == -1L) TicketUser.createEmpty()
            else ticketUserRepository.getUser(selectedUserId)
        }.shareIn(scope, SharingStarted.WhileSubscribed(), 1)

    /**
     * Sibling user fields, built lazily by buildUserList on first use in applyUser or
     * handleErrors.
     */
    private var userItems: ArrayList<LayoutFieldPresenter>? = null
    /**
     * Reused text for the row title: applyUser rewrites it and updateAvatar shows it for users
     * other than "me".
     */
    private val nameBuilder = SpannableStringBuilder()

    @Inject
    lateinit var ticketUserRepository: AvatarStore

    @Inject
    lateinit var coDispatchers: CoDispatchers

    lateinit var mHolder: ListItemViewWrapper

    init {
        hasOptionsMenu(true)
        // Fills the @Inject fields here, so they are set before the shared flow first reads
        // ticketUserRepository.
        ServiceLocator.getService(context.applicationContext).inject(this)
    }

    /**
     * Compares against the definition key with the customer prefix stripped. userItems must
     * already be built, otherwise the !! throws.
     */
    private fun findItemByKey(key: String) = userItems!!.find { item ->
        key == item.model.definition().key().stripCustomerPrefix()
    }
    
    /**
     * Reads mHolder, so it only works after createHolder has run.
     */
    private fun updateAvatar(user: TicketUser) {
        if(user.ticketUser) {
            mHolder.setTitle(context.resources.getString(R.string.eos_ms_tickeos_ticketuser_me))
            mHolder.setIcon(context.getDrawable(R.drawable.eos_ui_ic_person),true)
            // Initials from the profile username are shown only when user settings are enabled and
            // the name is not empty.
            if (ServiceLocator.getService(context).getUserSettings().isEnabled()) {
                val uname = getDevProfileUsername(context)
                mHolder.listItem.avatarView?.run { if (uname.isNotEmpty()) avatarData = AvatarData.Initials(uname) }
            }
        }
        else {
            // Depends on applyUser having filled nameBuilder before it calls this method.
            mHolder.setTitle(nameBuilder)
            val tmpbmp = user.avatarBitmap()
            var bitmapavatar = false
            if(tmpbmp != null) {
                val bitmap = BitmapDrawable(resources, tmpbmp)
                mHolder.setIcon(bitmap,false)
                bitmapavatar = true
            }
            // Falls back to initials only when there is no bitmap. For example, names starting
            // with A and B give "AB". If either name is empty, the avatar is left unchanged.
            if(!bitmapavatar){
                if(user.firstName().isNotEmpty() && user.lastName().isNotEmpty()) {
                    val initials = user.firstName()[0] + user.lastName().substring(0, 1)
                    mHolder.listItem.avatarView?.run { avatarData = AvatarData.Initials(initials) }
                }
            }
        }
    }

    
    private fun applyUser(user: TicketUser) {
        if (userItems == null) {
            buildUserList()
        }
        // For the "me" entry, every sibling field is hidden and its value cleared.
        if (user.ticketUser) {

            userItems!!.forEach { item ->
                val fieldType = item.viewType
                fieldType.shown = false
                fieldType.updateVisibility()
                item.viewType.setFieldValue(null)
            }

        } else {

            val userData = user.fieldValues()

            nameBuilder.clearSpans()
            nameBuilder.clear()

            // First name, last name and birthday are bound in this order into nameBuilder. The
            // first name adds no separator because the builder is still empty, the last name adds
            // a space and the birthday adds a newline, so the title comes out as "first last" with
            // the birthday on the next line.
            val fistNameField = findItemByKey("first_name")
            if (fistNameField != null) {
                FieldBinder.bindField(fistNameField, userData, nameBuilder, true)
            }

            val lastNameField = findItemByKey("last_name")
            if (lastNameField != null) {
                FieldBinder.bindField(lastNameField, userData, nameBuilder, false)
            }

            val birthdate = findItemByKey("birthday")
            if (birthdate != null) {
                FieldBinder.bindField(birthdate, userData, nameBuilder, true)
            }

            // The three name fields are skipped here because they were already bound above. Every
            // other field gets its value without adding to the title.
            userItems!!.forEach { item ->
                val txt = item.model.definition().key().stripCustomerPrefix()
                if ("first_name" != txt && "last_name" != txt && "birthday" != txt) {
                    FieldBinder.bindField(item, userData, null, false)
                }
            }

        }
        // Runs after the binding so the title uses the rebuilt nameBuilder; refresh then redraws
        // the presenter.
        updateAvatar(user)
        presenter.refresh()
    }
    
    private fun buildUserList() {
        val userItems = ArrayList<LayoutFieldPresenter>()
        
        val pg = presenter.group
        // Collects every other field in the group whose type is TicketUserFieldType, leaving out
        // this field itself.
        pg.fields.forEach { otherField ->
            if (otherField !== presenter && otherField.fieldType is TicketUserFieldType) {
                userItems.add(otherField)
            }
        }
        
        this.userItems = userItems
    }

    private fun buildFieldKey(fieldName: String): String {
        val pg = presenter.group
        val productId = pg.product.getProductIdentifier()
        val connectionId = presenter.model.connectionId()
        val fieldTabId = presenter.model.tabId()
        // For example, product P, connection C, tab T and name "USER_LIST" give
        // "field:P/C/T/USER_LIST".
        return "field:$productId/$connectionId/$fieldTabId/$fieldName"
    }

    /**
     * Helper class for binding user data to fields
     */
    private object FieldBinder {
        fun bindField(
                boundViewType: LayoutFieldPresenter,
                userData: Map<String, String>,
                sb: SpannableStringBuilder?,
                separateLine: Boolean
        ) {

            val key = TicketUserViewType.TAG_TICKET_USER
            val itemKey = boundViewType.model.definition().key().stripCustomerPrefix()

            val value = userData[itemKey]
            val fieldType = boundViewType.viewType
            // A field with a value is filled and hidden. A field missing from userData is cleared
            // and shown.
            if (value != null) {
                fieldType.setFieldValue(value)
                fieldType.shown = false
                fieldType.updateVisibility()
                // A separator goes in only when text is already there, so the first part appended
                // never starts with a space or newline.
                if (sb != null) {
                    if (sb.isNotEmpty()) {
                        if (separateLine) {
                            sb.append("\n")
                        } else {
                            sb.append(" ")
                        }
                    }
                    if (fieldType is FormattingViewType) {
                        sb.append(fieldType.formatValue(value))
                    } else {
                        sb.append(value)
                    }
                }
            } else {
                fieldType.setFieldValue(null)
                fieldType.shown = true
                fieldType.updateVisibility()
            }
        }
    }

    override fun getTitle() = context.getString(R.string.eos_ms_tickeos_title_ticketuser)

    /**
     * Shows the "me" string for -1. Otherwise it uses the last replayed user's display name, or
     * null if no user has been emitted yet.
     */
    override fun getSubtitle() = when {
        userIdFlow.value == -1L -> {
            context.getString(R.string.eos_ms_tickeos_ticketuser_me)
        }
        else -> {
            userFlow.replayCache.firstOrNull()?.displayName()?.toString()
        }
    }

    override fun onViewCreated() {
        // Resets the fields with an empty user before the flow delivers the selected one.
        this.applyUser(TicketUser.createEmpty())

        scope.launch(coDispatchers.main) {
            userFlow.collect { user ->
                if (user != null) {
                    applyUser(user)
                } else {
                    // For a null user, the calls take the unknown-user message and two button
                    // strings. Their lambdas either reset the selection through applyValue(null)
                    // or open the user list.
                    androidx.appcompat.app.d.a(context).apply {
                        c(R.string.eos_ms_tickeos_msg_unknownuser)
                        d(R.string.eos_ms_tickeos_btn_unknownuser_reset) { _, _ ->
                            applyValue(null)
                        }
                        h(R.string.eos_ms_tickeos_btn_unknownuser_create) { _, _ ->
                            openUserList(mHolder)
                        }
                    }.m()
                }
            }
        }
    }

    override fun onDestroy() {
        scope.cancel()
    }

    override fun hasUser(): Boolean {
        return userIdFlow.value != -1L
    }

    override fun applyValue(value: String?) {
        // null and "true" both give -1, and so does any text that fails to parse as a Long. For
        // example, "42" gives 42. The stored value is written first, then the flow is updated,
        // which triggers the new user lookup.
        val newId = when(value) {
            null, "true" -> -1L
            else -> {
                try{
                    value.toLong()
                }catch(e:NumberFormatException){
                    -1L
                }
            }
        };
        setValue(newId.toString(), true)
        userIdFlow.value = newId
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent) {
        val selectedUserIdFlow = userIdFlow
        // Code 11 matches the target request set in openUserList; code 12 carries the id from the
        // editor. A missing extra gives -1, and results that are not RESULT_OK leave the selection
        // unchanged.
        if(requestCode == 11) {
            if (resultCode == Activity.RESULT_OK) {
                val userID = data.getLongExtra(TicketUserListFragment.TICKETUSER_KEY, -1)
                setValue(userID.toString(), true)
                selectedUserIdFlow.value = userID
            }
        }
        else if(requestCode == 12) {
            if (resultCode == Activity.RESULT_OK) {
                val userID = data.getLongExtra(TicketUserEditorFragment.USER_ID_KEY, -1)
                setValue(userID.toString(), true)
                selectedUserIdFlow.value = userID
            }
        }
    }

    override fun bindHolder(field: ListItemView, value: String, type: Int) {
        // For type 1, the avatar is redrawn after the base binding, but only once a user has been
        // replayed.
        if(type == 1){
            super.bindHolder(field, value, type)
            val user = userFlow.replayCache.getOrNull(0)
            if (user != null) {
                updateAvatar(user)
            }
        }
        else {
            super.bindHolder(field, value, type)
        }
    }
    
    override fun handleErrors(errors: ArrayList<Exception>, clear: Boolean): Boolean {
        if (userItems == null) {
            this.buildUserList()
        }
        var childHasErrors = false
        var errMsgs: StringBuilder? = null
        for (item in userItems!!) {
            val fieldType = item.viewType
            // Only children whose view is GONE are checked here, and each is asked to clear its
            // errors. Their messages are joined with newlines: for example, two failing children
            // with "A" and "B" give "A\nB".
            if (fieldType.getHolder().view.visibility == View.GONE
                    && fieldType.handleErrors(errors, true)
            ) {
                childHasErrors = true
                if (errMsgs == null) {
                    errMsgs = StringBuilder()
                } else {
                    errMsgs.append("\n")
                }
                val msg = fieldType.errorMessage
                errMsgs.append(msg)
            }
        }
        // Type 2 shows the joined child messages on this row. Type 1 with "" resets the row, which
        // also redraws the avatar.
        if (errMsgs != null) {
            // append parent error
            bindHolder(viewHolder, errMsgs.toString(), 2)
        } else {
            // clear parent error
            bindHolder(viewHolder, "", 1)
        }
        return childHasErrors
    }

    override fun saveState(state: Bundle) {
        // Stores the raw id, -1 included, under a key built from this class and TAG_TICKET_USER.
        // restoreState reads the same key.
        state.putLong(stateKey(TicketUserViewType::class.java, TAG_TICKET_USER), userIdFlow.value)
    }

    override fun restoreState(state: Bundle) {
        val userId = state.getLong(stateKey(TicketUserViewType::class.java, TAG_TICKET_USER))
        userIdFlow.value = userId
    }

    override fun writeToJson(json: JsonObject, addEmpty: Boolean, stripConstants: Boolean) {
        val userId = userIdFlow.value
        // Writes the numeric id as it stands, so the "me" entry is written as -1.
        writeValue(json, JsonPrimitive(userId))
    }

    override fun createHolder(inflater: LayoutInflater, field: BaseCardPresenter): ListItemView {
        val item = EosUiListItem(context, null, R.attr.eosUiListItemAvatarStyle)
        // mHolder is set only here; updateAvatar and the unknown-user branch depend on it.
        mHolder = ListItemViewWrapper(item)
        return mHolder
    }
    
    override fun openUserList(@Suppress("UNUSED_PARAMETER") v: ListItemView) {
        val userId = userIdFlow.value
        val fragment = TicketUserListFragment().apply {
            arguments = Bundle().apply {
                putLong(TicketUserListFragment.TICKETUSER_ID_KEY, userId)
            }
        }
        // Request code 11 sends the chosen id back to the first branch of onActivityResult.
        fragment.setTargetFragment(presenter.host, 11)
        pushFragment(fragment, buildFieldKey("USER_LIST"))
    }

    companion object {
        @JvmField
        val TAG_TICKET_USER = TicketUserViewType::class.java.name + ".TAG_TICKET_USER"
    }
}
