/*
 * Shows a non-cancelable bottom sheet for creating or editing a favorite location, whose state
 * lives in a FavoriteLocationViewModel built from the fragment arguments. onCreate builds a
 * LocationPickerController that receives permission results, location-picker results and icon
 * picks. onCreate has to run before onCreateView, because the click handlers set up there call the
 * controller. The layout's views are bound to the view model's LiveData, and edits go back through
 * its setters and actions. The controller hides the sheet while another picker is in front and
 * shows it again afterwards. Preferred stations are listed by a nested ListAdapter that adds an
 * "add station" row while there is room.
 */
package talnolor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.switchmaterial.SwitchMaterial
import de.talnolor.common.R
import de.talnolor.data.history.SmartLocationCandidateImpl
import de.talnolor.model.Location
import de.talnolor.utils.Bindable
import de.talnolor.utils.IconPickerFactoryImplementation
import de.talnolor.utils.LocationResourceProvider
import de.talnolor.utils.livedata.bindCompoundButton
import de.talnolor.utils.livedata.bindDrawable
import de.talnolor.utils.livedata.bindEditText
import de.talnolor.utils.livedata.bindEnabled
import de.talnolor.utils.livedata.bindText
import de.talnolor.utils.livedata.observeEvent

/**
 * Fragment for the dialog, which enables the user to create or edit a favorite.
 */
class FavoriteLocationDialogFragment : BottomSheetDialogFragment() {

    /**
     * Created lazily and scoped to this fragment, so the arguments bundle handed to the factory
     * decides the starting state.
     */
    val viewModel: FavoriteLocationViewModel by viewModels(factoryProducer = {
        FavoriteLocationViewModel.FavoriteLocationViewModelFactory(arguments)
    })
    /**
     * Registered in a field initializer so that registration happens before the fragment is
     * created. The contract requests several permissions and reports a map from permission name to
     * granted flag.
     */
    val documentPickerLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { results ->
            // Dropped silently when the controller has no position resolver.
            controller.currentPositionResolver?.onPermissionStateChange(results)
        }

    /**
     * Back presses and outside taps cannot close the sheet. It is left through the close, save or
     * delete buttons or the completion event.
     */
    init {
        isCancelable = false
    }


    /**
     * Controller class for user interaction.
     */
    lateinit var controller: LocationPickerController

    override fun getTheme(): Int {
        return R.style.HaConTheme_BottomSheet
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val fragmentManager = parentFragmentManager
        val locationBinder =
            FavoriteDialogLocationBinder(requireActivity(), ViaRequestNavigator.of(this), fragmentManager)

        val iconRouter: IconSelector = IconPickerFactoryImplementation(
            ViaRequestNavigator.of(this),
            requireActivity(),
            "de.talnolor.fragmentresult.FAVORITE_DIALOG_ICON"
        ).create(requireContext(), this, parentFragmentManager)

        // Every listener set up later in this class goes through this instance. Because it is
        // lateinit, reading it before this assignment throws UninitializedPropertyAccessException.
        controller =
            LocationPickerController(
                requireContext(),
                documentPickerLauncher,
                viewModel,
                locationBinder,
                iconRouter,
                this,
            )
        // Results for the location picker arrive under this key on the parent fragment manager and
        // are forwarded to the controller while this fragment is alive.
        fragmentManager.setFragmentResultListener(
            LocationPickerController.REQUEST_KEY_LOCATION,
            this
        ) { _, bundle -> controller.onLocationResult(bundle) }
        // Needs the controller assigned above, since icon picks are reported to it.
        iconRouter.setCallback(controller)

        // hide() keeps the dialog and its contents, so show() in dismissCallback brings the same
        // sheet back rather than a new one.
        controller.switchAction = { dialog?.hide() }
        controller.dismissCallback = { dialog?.show() }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Observers use viewLifecycleOwner, so they stop when the view is destroyed, even though
        // the fragment lives on.
        viewModel.showPickerEvent.observeEvent(viewLifecycleOwner) { controller.pickLocation() }
        viewModel.completed.observeEvent(viewLifecycleOwner, observer = DismissOnChangeObserver(this))

        // With a null root the root view's layout_ attributes from the XML are not applied, and
        // the sheet dialog places the view itself.
        val view = LayoutInflater.from(getContext())
            .inflate(R.layout.haf_favorite_location_dialog, /* root = */ null)

        // Every view lookup in this method is nullable and checked, so a layout without a given
        // view simply skips its binding.
        val editTextFavoriteName: EditText? =
            view.findViewById(R.id.text_favorite_personal_name)
        if (editTextFavoriteName != null) {
            editTextFavoriteName.bindEditText(
                viewLifecycleOwner,
                viewModel.favoriteNameLiveData
            ) { viewModel.setAlias(it) }
        }
        val iconImageView: ImageView? = view.findViewById(R.id.image_favorite_icon)
        if (iconImageView != null) {
            // A transparent drawable stands in when the candidate has no icon, so the view always
            // gets a drawable to show.
            iconImageView.bindDrawable(
                viewLifecycleOwner,
                viewModel.result.mapLiveData<SmartLocationCandidateImpl, Drawable> {
                    it.getDrawable(view.context) ?: ColorDrawable(Color.TRANSPARENT)
                }
            )
        }
        val editIconTextView: TextView? = view.findViewById(R.id.text_edit_icon)
        if (editIconTextView != null) {
            editIconTextView.bindText(
                viewLifecycleOwner,
                viewModel.result.mapLiveData {
                    // An entry that has its own icon offers to change it, else to choose one.
                    editIconTextView.context.getString(
                        if (it.hasCustomIcon) R.string.haf_favorite_icon_change else R.string.haf_favorite_icon_choose
                    )
                }
            )
            editIconTextView.setOnClickListener(ClickRouter(1, this))
        }
        val closeButton: View? = view.findViewById(R.id.button_close)
        if (closeButton != null) {
            closeButton.setOnClickListener { onCloseClicked() }
        }
        val locationIcon: ImageView? = view.findViewById(R.id.image_location_icon)
        if (locationIcon != null) {
            // A candidate with a null location gets the transparent drawable instead of a
            // location-type icon.
            locationIcon.bindDrawable(
                viewLifecycleOwner,
                viewModel.result.mapLiveData<SmartLocationCandidateImpl, Drawable> { candidate ->
                    candidate.location?.let { LocationResourceProvider(view.context, it).getDrawable() }
                        ?: ColorDrawable(Color.TRANSPARENT)
                }
            )
        }
        val locationName: TextView? = view.findViewById(R.id.text_location_name)
        if (locationName != null) {
            locationName.bindText(viewLifecycleOwner, viewModel.label)
            // changeLocationEnabled is read once while building the view, so a later change does
            // not add or remove this click handler.
            if (viewModel.changeLocationEnabled) {
                locationName.setOnClickListener { controller.pickLocation() }
            }
        }

        val importButton: View? = view.findViewById(R.id.button_import_contact)
        if (importButton != null) {
            importButton.visibility = if (viewModel.importContactEnabled) View.VISIBLE else View.GONE

            // Passes the dialog window's decor view, or null when there is no dialog or window
            // yet.
            importButton.setOnClickListener { controller.startContactImport(dialog?.window?.decorView) }

        }
        val addButton: TextView? = view.findViewById(R.id.button_add)
        if (addButton != null) {
            // showSaveButton switches between two modes. When true, save and delete show and add
            // is hidden; when false, only add shows. Only the add button follows
            // saveEnabledLiveData.
            addButton.visibility = if (viewModel.showSaveButton) View.GONE else View.VISIBLE
            addButton.bindEnabled(viewLifecycleOwner, viewModel.saveEnabledLiveData)

            addButton.setOnClickListener { viewModel.saveFavorite() }
        }
        val saveButton: TextView? = view.findViewById(R.id.button_save)
        if (saveButton != null) {
            saveButton.visibility = if (viewModel.showSaveButton) View.VISIBLE else View.GONE

            saveButton.setOnClickListener { viewModel.saveFavorite() }
        }
        val deleteButton: TextView? = view.findViewById(R.id.button_delete)
        if (deleteButton != null) {
            deleteButton.visibility = if (viewModel.showSaveButton) View.VISIBLE else View.GONE

            // Unmarks and dismisses at once, without the confirmation the close button may ask
            // for.
            deleteButton.setOnClickListener {
                viewModel.unmarkAsFavorite()
                dismiss()
            }
        }
        val quickAccessSwitch: SwitchMaterial? = view.findViewById(R.id.switch_is_quick_access)
        if (quickAccessSwitch != null) {
            quickAccessSwitch.bindCompoundButton(
                viewLifecycleOwner,
                viewModel.quickAccessEnabled,
                ToggleHandler(this)::invoke
            )
            // For example, showSaveButton false with changeLocationEnabled true leaves the switch
            // disabled; either showSaveButton true or a fixed location enables it.
            quickAccessSwitch.isEnabled =
                viewModel.showSaveButton || !viewModel.changeLocationEnabled
            quickAccessSwitch.visibility =
                if (viewModel.markAsQuickAccess) View.VISIBLE else View.GONE
        }
        val preferredStationsCaption: TextView? =
            view.findViewById(R.id.text_preferred_stations_caption)
        if (preferredStationsCaption != null) {
            // The plural form is picked by maxPreferredStations, so a maximum of 1 and of 3 may
            // use different wording.
            preferredStationsCaption.text =
                view.context.resources.getQuantityString(
                    R.plurals.haf_favorite_preferred_stations,
                    viewModel.maxPreferredStations
                )
        }
        // Both callbacks receive the row position; on the trailing add row that position is one
        // past the last station.
        val preferredStationsAdapter = PreferredStationsAdapter(
            viewModel.maxPreferredStations,
            { controller.pickPreferredStation(it) },
            { viewModel.removePreferredStation(it) },
        )
        // Observed even when the RecyclerView is absent, so the adapter still receives the list.
        viewModel.stationsLiveData.observe(viewLifecycleOwner, ListSubmitCallback(preferredStationsAdapter))
        val stationsRecyclerView: RecyclerView? = view.findViewById(R.id.list_preferred_stations)
        if (stationsRecyclerView != null) {
            stationsRecyclerView.setAdapter(preferredStationsAdapter)
        }

        val stationsGroup: Group? = view.findViewById(R.id.group_preferred_stations)
        // suggestSelector shows or hides the whole preferred-stations group at once.
        viewModel.suggestSelector.observe(viewLifecycleOwner) {
            stationsGroup?.visibility = if (it) View.VISIBLE else View.GONE
        }
        return view
    }

    /**
     * Closes the dialog at once when no new location was chosen; otherwise asks first, and only a
     * "yes" closes it.
     */
    private fun onCloseClicked() {
        // Compares by equality, so a null result value counts as unchanged only when the original
        // location is null too.
        if (viewModel.result.value?.location == viewModel.originalLocation.location) {
            dismiss()
            return
        }
        // The "no" button has no listener, so it only closes the alert and the sheet stays open.
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.haf_question_save_or_discard)
            .setPositiveButton(R.string.haf_yes) { _, _ -> dismiss() }
            .setNegativeButton(R.string.haf_no, null)
            .show()
    }

    /**
     * Opens the sheet fully expanded instead of at its peek height.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * Shows up to maxCount preferred stations plus a trailing placeholder row for adding one.
     * Clicks and deletes are reported by position.
     */
    class PreferredStationsAdapter(
        val maxCount: Int,
        val onAddClick: (Int) -> kotlin.Unit,
        val onRemoveClick: (Int) -> kotlin.Unit,
    ) : androidx.recyclerview.widget.ListAdapter<Location, RecyclerView.ViewHolder>(
        object : DiffUtil.ItemCallback<Location>() {
            /**
             * Items count as the same when identical or equal, so two equal locations are treated
             * as one entry by the diff.
             */
            override fun areItemsTheSame(oldItem: Location, newItem: Location) = oldItem === newItem || oldItem == newItem

            override fun areContentsTheSame(oldItem: Location, newItem: Location) = oldItem == newItem
        }
    ) {
        // Placeholder item that shows the entry for adding another station
        val emptyLocation: Location = Location()

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The cast holds because onCreateViewHolder only ever creates LocationViewHolder.
            val viewHolder = holder as LocationViewHolder
            viewHolder.bind(getItem(position))
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            // Inflating against the parent without attaching gives the row its layout params from
            // the RecyclerView.
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.haf_view_preferred_location, parent, false)
            return LocationViewHolder(view)
        }

        // A null list is ignored, so the rows on screen stay as they are. For example, with
        // maxCount 3, two stations give three rows with the add row last, and three stations give
        // no add row.
        override fun submitList(list: List<Location>?) {
            if (list == null) {
                return
            }
            // Append the placeholder while there is room for more stations
            super.submitList(if (list.size < maxCount) list + emptyLocation else list)
        }

        inner class LocationViewHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView),
            Bindable<Location> {

            /**
             * The placeholder is recognised by identity, so a distinct Location that merely equals
             * it is still bound as a real station.
             */
            override fun bind(location: Location) {
                if (location === emptyLocation) {
                    itemView.bindItemView(
                            R.drawable.haf_ic_add_stop,
                            itemView.context.getString(R.string.haf_favorite_add_preferred_station),
                            canBeDeleted = false
                    )
                } else {
                    itemView.bindItemView(
                            LocationResourceProvider(itemView.context, location).getDrawableResource(),
                            location.name,
                            canBeDeleted = true
                    )
                }

                // A click picks the station for this row's slot; on the add row that adds one.
                itemView.setOnClickListener { onAddClick(bindingAdapterPosition) }
            }

            /**
             * Declared inside the holder so it can reach onRemoveClick and bindingAdapterPosition.
             * Child views that are missing are skipped.
             */
            fun View.bindItemView(
                    @DrawableRes drawableResource: Int,
                    name: String?,
                    canBeDeleted: Boolean
            ) {
                findViewById<ImageView>(R.id.location_icon)?.setImageResource(drawableResource)
                findViewById<TextView>(R.id.text_location_name)?.text = name
                findViewById<View>(R.id.button_delete)?.apply {
                    visibility = if (canBeDeleted) View.VISIBLE else View.GONE
                    // The position is read when the click happens, and it is
                    // RecyclerView.NO_POSITION (-1) while the row is being removed.
                    setOnClickListener { onRemoveClick(bindingAdapterPosition) }
                }
            }
        }
    }

}
