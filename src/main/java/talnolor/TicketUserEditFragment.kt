/*
 * Fragment for editing a ticket user's personalization fields, built from a JSON field list in a
 * raw resource and loaded or saved through TicketUserViewModel coroutines. The user id travels in
 * the arguments under TICKET_USER_KEY; onAttach injects the factory that onCreate needs,
 * onCreateView builds the form and fieldHandler, and onViewCreated observes userState and starts
 * loading. Apply validates the fields, strips the avatar entry from the personalization values and
 * sends them with the avatar bitmap to the save task, while delete first asks for confirmation.
 * Methods that use fieldHandler with !! assume onCreateView has run.
 */
package talnolor

import androidx.lifecycle.ViewModelProvider

import androidx.lifecycle.viewModelScope

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.gson.JsonIOException
import com.google.gson.JsonObject
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import de.tickeos.mobile.android.R
import eos.uptrade.ui_components.EosUiButton
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.lang.reflect.Type

open class TicketUserEditFragment : de.rendavia.mticket.b, View.OnClickListener {
    /**
     * Read by the apply handler; while it is null, the saved TicketUser gets id 0.
     */
    var ticketUser: TicketUser? = null
    /**
     * Stays null until onCreateView creates it; l0, m0 and onSaveInstanceState check for null,
     * while the click, pause and resume paths throw if it is missing.
     */
    var fieldHandler: ClientListAdapter? = null
    lateinit var applyButton: EosUiButton
    lateinit var deleteButton: EosUiButton

    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: TicketUserViewModel

    constructor()

    /**
     * Makes sure an arguments bundle exists and stores the id only for a non-null user; without
     * it, onViewCreated loads with id -1.
     */
    constructor(user: TicketUser?) {
        if (arguments == null) {
            arguments = Bundle()
        }
        if (arguments != null && user != null) {
            requireArguments().putLong(TICKET_USER_KEY, user.id)
        }
    }

    final override fun j0(): Boolean {
        return false
    }

    final override fun k0(s: String) {
        super.k0(s)
        if (isResumed) {
            q0()
        }
    }

    /**
     * Loads the contact photo into the avatar field, then applies the whole map to the fields as a
     * JSON object; it does nothing before the view exists.
     */
    final override fun l0(map: HashMap<String, String?>) {
        val clientListAdapter = this.fieldHandler
        if (clientListAdapter != null) {
            ContactPhotoLoader.loadContactPhoto(map, clientListAdapter, AVATAR_FIELD)
            clientListAdapter.applyValues(JsonUtils.gson.toJsonTree(map) as JsonObject)
        }
    }

    /**
     * Forwards an activity result to the field it belongs to, or only logs it when the form has
     * not been built yet.
     */
    final override fun m0(li: FieldKey, i: Int, i1: Int, intent: Intent?) {
        val clientListAdapter = this.fieldHandler
        if (clientListAdapter != null) {
            clientListAdapter.onFieldActivityResult(li, i, i1, intent)
            return
        }
        ChunkedLogger.log("TicketUserEditFragment", "onFieldActivityResult: field handler not initializied")
    }

    /**
     * Results that arrive while the fragment is not resumed go to d0 instead of the superclass.
     */
    final override fun onActivityResult(i: Int, i1: Int, intent: Intent?) {
        if (!isResumed) {
            d0(i, i1, intent)
        } else {
            super.onActivityResult(i, i1, intent)
        }
    }

    /**
     * Injection must happen here, before onCreate, because onCreate reads the lateinit
     * viewModelFactory and would throw if it were unset.
     */
    final override fun onAttach(context: Context) {
        super.onAttach(context)
        ServiceLocator.getService(context).inject(this)
    }

    final override fun onClick(view: View) {
        requireActivity().currentFocus?.clearFocus()
        val id = view.id
        if (id == R.id.btn_apply) {
            // When any field is invalid, apply does nothing at all.
            if (!this.fieldHandler!!.hasInvalidFields()) {
                this.applyButton.setLoading(true)
                val model = this.viewModel
                val clientListAdapter = this.fieldHandler!!
                val li = AVATAR_FIELD
                val i = clientListAdapter.findField(li)
                // The bitmap comes from the avatar field only when the form has one, and it
                // assumes that field's viewType is a ProfileImageViewType.
                val bitmap = if (i != null) (i.viewType as ProfileImageViewType).bitmap else null
                val currentUser = this.ticketUser
                val ticketUserLocal = if (currentUser == null) 0L else currentUser.id
                val values = JsonObject()
                this.fieldHandler!!.writeValues(values, true, false)
                // The avatar travels as the bitmap, so its key is removed from the personalization
                // map; if that object is missing, the failure is caught, logged, and saving
                // continues.
                try {
                    values.get("personalization").asJsonObject.remove(li.name)
                } catch (e: Throwable) {
                    ChunkedLogger.log("TicketUserEditFragment", "Could not remove avatar meta data")
                }
                // Converts the personalization object to a map with TicketUser.MAP_TYPE; if values
                // has no personalization entry, Gson returns null here.
                val map = JsonUtils.gson.fromJson(
                    values.get("personalization"),
                    TypeToken.get(TicketUser.MAP_TYPE)
                ) as HashMap<String, String>?
                val ticketUser = TicketUser(ticketUserLocal, map, bitmap)
                // The save runs in viewModelScope, so it is cancelled only when the view model is
                // cleared, not when this fragment's view goes away.
                CoroutineLauncher.launch(
                    model.viewModelScope,
                    null,
                    null,
                    SaveTicketUserTask(model, ticketUser, this, null),
                    3
                )
            }
        } else if (id == R.id.tickeos_fillwithcontact) {
            t0()
        } else if (id == R.id.btn_delete) {
            // The confirmation dialog passes DeleteTicketUserClickListener together with the
            // eos_ms_dialog_set label, and null for the cancel label.
            val createTitledMessageDialog = createTitledMessageDialog(
                requireActivity(),
                R.string.eos_ms_tickeos_title_delete_ticketuser,
                R.string.eos_ms_tickeos_msg_delete_ticketuser
            )
            createTitledMessageDialog.i(
                requireActivity().getString(R.string.eos_ms_dialog_set),
                DeleteTicketUserClickListener(this)
            )
            createTitledMessageDialog.e(
                requireActivity().getString(R.string.eos_ms_dialog_cancel),
                null
            )
            createTitledMessageDialog.m()
        }
    }

    final override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Keys the view model by its qualified class name in this fragment's ViewModelStore, so
        // onCreate gets back the stored instance instead of creating a new one when that store
        // already holds it.
        val provider = ScopedViewModelProvider(
            this.viewModelStore,
            this.viewModelFactory, defaultViewModelCreationExtras
        )
        val modelClass = ClassChecks.toKotlinClass(
            TicketUserViewModel::class.java,
            "<this>",
            TicketUserViewModel::class.java,
            "modelClass",
            "modelClass"
        )
        // Local and anonymous classes have no qualified name, so they cannot supply the key.
        val q = QualifiedNameUtils.qualifiedNameOf(modelClass)
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        viewModel = provider.get(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:$q") as TicketUserViewModel
    }

    final override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?,
    ): View {
        f0().a()
        f0().f(R.string.eos_ms_tickeos_headline_ticketuser_edit)
        val inflate = layoutInflater.inflate(
            R.layout.eos_ms_tickeos_fragment_ticketuser_edit, viewGroup,
            false
        )
        val viewGroup2 = inflate.findViewById<ViewGroup>(R.id.grp_fields)
        // The fill-with-contact block is added only when the backend enables it and READ_CONTACTS
        // is available, and its clicks go to this fragment's onClick.
        if (AppConfig.getCurrentBackend().isContactFillEnabled() && Permissions.isAvailable(activity, "android.permission.READ_CONTACTS")) {
            val inflate2 = LayoutInflater.from(activity).inflate(
                R.layout.eos_ms_tickeos_block_fillwithcontact,
                viewGroup2, false
            )
            inflate2.setOnClickListener(this)
            viewGroup2.addView(inflate2)
        }
        val binder = ClientBlockBinder(this, viewGroup2, false)
        val resourceName = AppConfig.getCurrentBackend().ticketUserFieldsResource()
        var resourceId = ResourceUtils.getIdentifier(resources, resourceName, "raw")
        // getIdentifier returns 0 for an unknown name, so the default field resource is used
        // instead.
        if (resourceId == 0) {
            resourceId = ResourceUtils.getIdentifier(
                resources, "eos_ms_tickeos_ticketuser_fields",
                "raw"
            )
        }
        var inputStream: InputStream? = null
        var inputStreamReader: InputStreamReader? = null
        // A missing resource or bad JSON gives an empty list, so the form shows no fields instead
        // of failing; the finally block closes the reader and then the stream, logging each close
        // failure on its own.
        val list: List<InputForm?>? = try {
            inputStream = resources.openRawResource(resourceId)
            inputStreamReader = InputStreamReader(inputStream)
            val gson = JsonUtils.gson
            gson.fromJson(
                inputStreamReader,
                TypeToken.get(USER_LIST_TYPE)
            ) as List<InputForm?>?
        } catch (e: Resources.NotFoundException) {
            ArrayList()
        } catch (e: JsonIOException) {
            ArrayList()
        } catch (e: JsonSyntaxException) {
            ArrayList()
        } finally {
            try {
                inputStreamReader?.close()
            } catch (e: IOException) {
                ChunkedLogger.log("TicketUserEditFragment", e.message)
            }
            try {
                inputStream?.close()
            } catch (e2: IOException) {
                ChunkedLogger.log("TicketUserEditFragment", e2.message)
            }
        }
        // Binding has to come before the adapter is created, because the adapter takes the field
        // views the binder produced.
        binder.bind(list)
        fieldHandler =
            ClientListAdapter(activity, binder.fieldViews, null)
        applyButton = inflate.findViewById(R.id.btn_apply)
        applyButton.setOnClickListener(this)
        deleteButton = inflate.findViewById(R.id.btn_delete)
        deleteButton.setOnClickListener(this)
        // After recreation, field contents are restored from the saved bundle.
        if (bundle != null) {
            fieldHandler?.restoreState(bundle)
        }
        return inflate
    }

    /**
     * The fields are paused before the superclass pause runs, and this throws if the view was
     * never built.
     */
    final override fun onPause() {
        fieldHandler!!.pause()
        super.onPause()
    }

    final override fun onResume() {
        super.onResume()
        p0()
        fieldHandler!!.resume()
    }

    final override fun onSaveInstanceState(bundle: Bundle) {
        super.onSaveInstanceState(bundle)
        fieldHandler?.let { clientListAdapter ->
            clientListAdapter.saveState(bundle)
        }
    }

    final override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // With the no-argument constructor and no arguments set, nothing is observed or loaded; a
        // missing id makes the load use -1.
        if (arguments != null) {
            viewModel.userState.observe(getViewLifecycleOwner(), ViewStateObserver(this))
            val model = this.viewModel
            val userId = requireArguments().getLong(TICKET_USER_KEY, -1L)
            CoroutineLauncher.launch(
                model.viewModelScope,
                null,
                null,
                LoadTicketUserTask(model, userId, null),
                3
            )
        }
    }

    companion object {
        /**
         * Prefixed with the class name so the argument key does not clash with other keys in the
         * bundle; the alias below has the same value.
         */
        val TICKET_USER_KEY: String = TicketUserEditFragment::class.java.name + ".TICKET_USER"
        val USER_LIST_TYPE: Type =
            object : TypeToken<MutableList<InputForm?>?>() {}.type

        val TICKET_USER_KEY_ALIAS: String = TICKET_USER_KEY
        /**
         * Avatar field in the "personalization" group, used for the contact photo, for reading the
         * bitmap on apply and for the key removed before saving.
         */
        val AVATAR_FIELD =
            FieldKey(
                null,
                "personalization",
                "_android_profileimage"
            )
    }
}
