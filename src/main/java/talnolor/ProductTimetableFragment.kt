/*
 * Hosts a form of product parameters and sends it to the ticketing library as either a purchase or
 * a display request. onCreateView binds the inputs and routes every button to onClick. The
 * location dialogs fill the locations map, keyed by the id of the button that opened them. For
 * either request, a non-empty product name selects the TripInfo path built by buildTimetableData;
 * otherwise a non-empty identifier selects the TicketData2 path from buildProductData. Both
 * builders read the same inputs and parse zones as a comma list. The identifier paths call
 * LibraryState.ensureReady first and record a tracking event.
 */
package talnolor

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import com.google.gson.JsonPrimitive

import de.rendavia.mticket.LaunchArguments
import de.rendavia.mticket.TickeosLibrary
import de.tickeos.mobile.android.R

import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern

class ProductTimetableFragment : Fragment(), View.OnClickListener {
    /**
     * The inputs stay null until onCreateView runs. The builders and onClick dereference them with
     * !!, so they must be used only after the view exists.
     */
    var prodOwnerInput: EditText? = null
    var productNameInput: EditText? = null
    var tariffLevelInput: EditText? = null
    var comfortLevelInput: EditText? = null
    var customerTypeInput: EditText? = null
    var identifierInput: EditText? = null
    /**
     * When this is null, both builders leave their date field unset.
     */
    var validityBegin: Calendar? = null
    var validityBeginLabel: TextView? = null
    var zonesInput: EditText? = null
    var quantityInput: EditText? = null
    var priceInput: EditText? = null
    var currencyInput: EditText? = null

    val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US)
    /**
     * The key is the id of the start, via or destination button, so each role holds at most one
     * location. The initial capacity of 3 matches those three roles.
     */
    val locations = HashMap<Int, LocationInfo2>(3)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)

        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val rootView = inflater.inflate(R.layout.eos_ms_fragment_timetable, container, false) as ViewGroup

        // This fragment is the only click listener, and onClick tells the buttons apart by view
        // id.
        rootView.findViewById<View>(R.id.eos_ms_purchasableProduct).setOnClickListener(this)
        rootView.findViewById<View>(R.id.eos_ms_showProduct).setOnClickListener(this)

        validityBeginLabel = rootView.findViewById<TextView>(R.id.prod_validitybegin)
        rootView.findViewById<View>(R.id.eos_ms_datepicker).setOnClickListener(this)

        prodOwnerInput = rootView.findViewById<EditText>(R.id.prod_prodowner)
        productNameInput = rootView.findViewById<EditText>(R.id.prod_productname)
        tariffLevelInput = rootView.findViewById<EditText>(R.id.prod_tariflevel)
        comfortLevelInput = rootView.findViewById<EditText>(R.id.prod_comfortlevel)
        customerTypeInput = rootView.findViewById<EditText>(R.id.prod_customerType)
        identifierInput = rootView.findViewById<EditText>(R.id.prod_identifier)
        rootView.findViewById<View>(R.id.eos_ms_startLocation).setOnClickListener(this)
        rootView.findViewById<View>(R.id.eos_ms_viaLocation).setOnClickListener(this)
        rootView.findViewById<View>(R.id.eos_ms_destinationLocation).setOnClickListener(this)

        zonesInput = rootView.findViewById<EditText>(R.id.prod_zones)
        quantityInput = rootView.findViewById<EditText>(R.id.prod_quantity)
        priceInput = rootView.findViewById<EditText>(R.id.prod_price)
        currencyInput = rootView.findViewById<EditText>(R.id.prod_currency)

        return rootView
    }

    /**
     * Copies the form into a new TripInfo. A non-integer quantity throws NumberFormatException
     * from toInt, and an unparsable price throws from the BigDecimal constructor. Either failure
     * aborts the whole build.
     */
    fun buildTimetableData(): TripInfo {
        val timetableData = TripInfo()
        // Both lists are created fresh and later filled in place, so they stay empty when no via
        // location or zones are given.
        timetableData.sections = ArrayList<String>()
        val viaStops = ArrayList<LocationInfo2>()
        timetableData.sectionList = viaStops
        // The mapping does not follow the names: owner goes to subtitle, product name to operator,
        // tariff level to description, comfort level to code, and customer type to label.
        timetableData.subtitle = prodOwnerInput!!.text.toString()
        timetableData.operator = productNameInput!!.text.toString()
        timetableData.description = tariffLevelInput!!.text.toString()
        timetableData.code = comfortLevelInput!!.text.toString()
        timetableData.label = customerTypeInput!!.text.toString()
        if (validityBegin != null) {
            // A new Date is built from the calendar's millis, so later changes to validityBegin do
            // not reach this object.
            timetableData.date = Date(validityBegin!!.timeInMillis)
        }
        if (locations.containsKey(R.id.eos_ms_startLocation)) {
            timetableData.startStop = locations[R.id.eos_ms_startLocation]
        }
        if (locations.containsKey(R.id.eos_ms_viaLocation)) {
            val via = locations[R.id.eos_ms_viaLocation]
            if (via != null) {
                // The single via location becomes a one-element section list that replaces the
                // earlier contents.
                val vias: List<LocationInfo2> = ItemLists.of(via)
                viaStops.clear()
                viaStops.addAll(vias)
            }
        }
        if (locations.containsKey(R.id.eos_ms_destinationLocation)) {
            timetableData.endStop = locations[R.id.eos_ms_destinationLocation]
        }
        val zones = zonesInput!!.text.toString()
        // isGraphic is false for empty or all-whitespace text, so blank zones leave sections
        // empty.
        if (TextUtils.isGraphic(zones)) {
            val list = ArrayList<String>()
            val compile = Pattern.compile(",")
            StringUtils3.requireNonNegativeLimit(0)
            val matcher = compile.matcher(zones)
            // Splits on commas by hand. With no comma, the whole string is one part. Otherwise
            // every stretch between matches is a part, empty ones included: "A,,B," gives ["A",
            // "", "B", ""].
            val parts: List<String> = if (!matcher.find()) {
                ItemLists.of(zones.toString())
            } else {
                val arrayList = ArrayList<String>(10)
                var index = 0
                do {
                    arrayList.add(zones.subSequence(index, matcher.start()).toString())
                    index = matcher.end()
                } while (matcher.find())
                arrayList.add(zones.subSequence(index, zones.length).toString())
                arrayList
            }
            // drop trailing empty entries
            val strArr = run l1@{
                // Walks back from the end to the last non-empty part and keeps everything up to
                // it, so ["A", "", "B", ""] becomes ["A", "", "B"]. Emptiness is tested before
                // trimming, so a trailing " " is kept and later becomes an empty zone.
                if (!parts.isEmpty()) {
                    val listIterator: ListIterator<String> = parts.listIterator(parts.size)
                    while (listIterator.hasPrevious()) {
                        if ((listIterator.previous() as CharSequence).isNotEmpty()) {
                            // After previous(), nextIndex() equals the index of the element just
                            // returned, so adding 1 gives the number of parts to keep.
                            return@l1 CollectionHelpers.take(parts, listIterator.nextIndex() + 1)
                        }
                    }
                }
                EmptyItems.INSTANCE
            }.toTypedArray()
            // trim each zone
            for (str in strArr) {
                // Trims characters up to and including the space from both ends. start advances
                // past the leading ones, then end moves back. For " 5a ", start ends at 1 and end
                // at 2, giving "5a". An all-blank part ends with start = end+1 and yields "".
                var end = str.length - 1
                var start = 0
                var startFound = false
                while (start <= end) {
                    val charAt = str[if (!startFound) start else end]
                    val whitespace = if (charAt <= ' ') 1 else 0
                    if (whitespace != 0) {
                        if (!startFound) {
                            start++
                        } else {
                            end--
                        }
                    } else if (!startFound) {
                        startFound = true
                    } else {
                        break
                    }
                }
                list.add(str.subSequence(start, end + 1).toString())
            }
            val sections = timetableData.sections
            // The existing sections list is cleared and refilled rather than replaced.
            sections.clear()
            sections.addAll(list)
        }
        timetableData.count = quantityInput!!.text.toString().toInt()
        timetableData.price = BigDecimal(priceInput!!.text.toString())
        // The currency input is stored in title.
        timetableData.title = currencyInput!!.text.toString()
        return timetableData
    }

    /**
     * Reads the same form into TicketData2. Identifier goes to subtitle, the via location becomes
     * a one-element passes list, and zones go through the same split-and-trim steps into segments.
     * The owner, product name, tariff, comfort and customer type inputs are not read here.
     * Quantity and price fail the same way as in buildTimetableData.
     */
    fun buildProductData(): TicketData2 {
        val productData = TicketData2()
        productData.subtitle = identifierInput!!.text.toString()
        if (validityBegin != null) {
            productData.validFrom = Date(validityBegin!!.timeInMillis)
        }
        if (locations.containsKey(R.id.eos_ms_startLocation)) {
            productData.origin = locations[R.id.eos_ms_startLocation]
        }
        if (locations.containsKey(R.id.eos_ms_viaLocation)) {
            // passes is assigned only when a via location exists; otherwise it keeps whatever
            // TicketData2 starts with.
            locations[R.id.eos_ms_viaLocation]?.let { productData.passes = ItemLists.of(it) }
        }
        if (locations.containsKey(R.id.eos_ms_destinationLocation)) {
            productData.destination = locations[R.id.eos_ms_destinationLocation]
        }
        val zones = zonesInput!!.text.toString()
        if (TextUtils.isGraphic(zones)) {
            val list = ArrayList<String>()
            val compile = Pattern.compile(",")
            StringUtils3.requireNonNegativeLimit(0)
            val matcher = compile.matcher(zones)
            val parts: List<String> = if (!matcher.find()) {
                ItemLists.of(zones.toString())
            } else {
                val arrayList = ArrayList<String>(10)
                var index = 0
                do {
                    arrayList.add(zones.subSequence(index, matcher.start()).toString())
                    index = matcher.end()
                } while (matcher.find())
                arrayList.add(zones.subSequence(index, zones.length).toString())
                arrayList
            }
            // drop trailing empty entries
            val strArr = run l1@{
                if (!parts.isEmpty()) {
                    val listIterator: ListIterator<String> = parts.listIterator(parts.size)
                    while (listIterator.hasPrevious()) {
                        if ((listIterator.previous() as CharSequence).isNotEmpty()) {
                            return@l1 CollectionHelpers.take(parts, listIterator.nextIndex() + 1)
                        }
                    }
                }
                EmptyItems.INSTANCE
            }.toTypedArray()
            // trim each zone
            for (element in strArr) {
                val str = element
                var end = str.length - 1
                var start = 0
                var startFound = false
                while (start <= end) {
                    // Compares char codes, where 32 is the space, so this matches the <= ' ' test
                    // in buildTimetableData.
                    val charAt = (if (!startFound) str.get(start) else str.get(end)).code
                    val whitespace = if (charAt <= 32) 1 else 0
                    if (whitespace != 0) {
                        if (!startFound) {
                            start++
                        } else {
                            end--
                        }
                    } else if (!startFound) {
                        startFound = true
                    } else {
                        break
                    }
                }
                list.add(str.subSequence(start, end + 1).toString())
            }
            // segments is assigned only when zones holds visible text.
            productData.segments = list
        }
        productData.count = quantityInput!!.text.toString().toInt()
        productData.price = BigDecimal(priceInput!!.text.toString())
        productData.title = currencyInput!!.text.toString()
        return productData
    }

    /**
     * Ids not listed here fall through and do nothing.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.eos_ms_purchasableProduct -> {
                // The product name wins: when both name and identifier are filled, the identifier
                // is ignored and the TripInfo path runs.
                if (productNameInput!!.length() > 0) {
                    TickeosLibrary.purchaseProduct(buildTimetableData(), requireContext(), ProductSearchCallback(this))
                } else if (identifierInput!!.length() > 0) {
                    val productData = buildProductData()
                    val context = requireContext()
                    val listener = SimpleProductToastListener(this)
                    // This call sits outside the try, so an exception from it is neither tracked
                    // nor caught here.
                    LibraryState.ensureReady()
                    // Declared before the try so the catch block can add the identifier to the
                    // payload when it was already read.
                    var identifier: String? = null
                    try {
                        identifier = productData.subtitle
                        val repository = ProductRepository(context)
                        val callback = ProductLookupCallback(listener, context, identifier, productData)
                        // fails early if the repository's dispatchers were never set
                        repository.coDispatchers
                        // Starts ProductLookupTask on the repository's scope with the IO
                        // dispatcher. The task reports to ProductLookupCallback, which carries the
                        // listener, context, identifier and product data.
                        CoroutineBuilders.launch(
                            repository.scope,
                            DispatcherPool.io,
                            null,
                            ProductLookupTask(repository, identifier, callback, null),
                            2
                        )
                    } catch (e: RuntimeException) {
                        // Only a RuntimeException thrown while setting up the lookup reaches this
                        // point. The payload records the identifier, if read, and the product
                        // data. The exception is then rethrown so the click still fails.
                        val json = TrackingJson.forContext(context)
                        if (identifier != null) {
                            json.p(TrackingJson.gson.q(identifier), "ident")
                        }
                        json.p(TrackingJson.fromSimpleProduct(productData), "simpleProductData")
                        EventTracker.track(
                            context,
                            TrackingEvent(
                                TrackingTypes.Kind.KIND_TEST,
                                "purchaseableProduct",
                                json,
                                TrackingTypes.Outcome.RESULT_EXCEPTION,
                                e
                            )
                        )
                        throw e
                    }
                } else {
                    // Shown when both the name and the identifier are empty; nothing is sent.
                    Toast.makeText(getActivity(), "ProductName or Identifier not set", Toast.LENGTH_SHORT).show()
                }
            }

            R.id.eos_ms_showProduct -> {
                if (productNameInput!!.length() > 0) {
                    TickeosLibrary.showProduct(requireActivity(), buildTimetableData(), false)
                } else if (identifierInput!!.length() > 0) {
                    val activity = requireActivity()
                    val productData = buildProductData()
                    val kind = TrackingTypes.Kind.KIND_ACTIVITY
                    // Called before the try, so a failure here skips the tracking in finally.
                    LibraryState.ensureReady()
                    // result starts as FAIL and becomes SUCCESS only after startActivityForResult
                    // returns. finally then tracks whichever outcome was reached, along with any
                    // exception.
                    var result = TrackingTypes.Outcome.RESULT_FAIL
                    var exception: RuntimeException? = null
                    var product: LibraryProduct? = null
                    try {
                        product = LibraryProduct(productData)
                        product.identifier = productData.subtitle
                        val launchArguments = LaunchArguments()
                        launchArguments.withProduct(product)
                        // Started from the activity rather than the fragment, so the result for
                        // request code 8425 is delivered to the activity's onActivityResult.
                        activity.startActivityForResult(launchArguments.buildIntent(activity), 8425)
                        result = TrackingTypes.Outcome.RESULT_SUCCESS
                    } catch (e: RuntimeException) {
                        exception = e
                        result = TrackingTypes.Outcome.RESULT_EXCEPTION
                        // Rethrown after being recorded; finally still runs and tracks it before
                        // it propagates.
                        throw e
                    } finally {
                        val json = TrackingJson.forActivity(activity)
                        if (product != null) {
                            // The product is serialized only when its construction succeeded.
                            json.p(TrackingJson.gson.p(LibraryProduct::class.java, product), "libProd")
                        }
                        json.p(TrackingJson.fromSimpleProduct(productData), "simpleProductData")
                        json.p(JsonPrimitive(false), "standaloneScreen")
                        EventTracker.track(activity, TrackingEvent(kind, "showProduct", json, result, exception))
                    }
                } else {
                    Toast.makeText(getActivity(), "ProductName or Identifier not set", Toast.LENGTH_SHORT).show()
                }
            }

            R.id.eos_ms_datepicker -> {
                // Starts at the current time. The same Calendar instance is given to both picker
                // listeners.
                val c = Calendar.getInstance()

                val datePickerBuilder = MaterialDatePicker.Builder.datePicker()
                datePickerBuilder.setTitleText("Select date of validity begin")
                val datePicker = datePickerBuilder.build()

                val timePickerBuilder = MaterialTimePicker.Builder()
                timePickerBuilder.setTitleText("Select time of validity begin")
                timePickerBuilder.setTimeFormat(TimeFormat.CLOCK_24H)
                // The time picker uses 24-hour keyboard entry rather than the clock dial.
                timePickerBuilder.setInputMode(MaterialTimePicker.INPUT_MODE_KEYBOARD)
                val timePicker = timePickerBuilder.build()
                val timePickerShower = TimePickerShower(c, timePicker, this)
                // Confirming a date calls TimePickerShower, which was given the calendar, the time
                // picker and this fragment.
                datePicker.addOnPositiveButtonClickListener(
                    MaterialPickerOnPositiveButtonClickListener(
                        timePickerShower::invoke
                    )
                )

                // Confirming a time calls TimePickerConfirmListener with the same calendar, time
                // picker and fragment.
                timePicker.addOnPositiveButtonClickListener(TimePickerConfirmListener(c, timePicker, this))

                // Only the date picker is shown here. The time picker reaches TimePickerShower,
                // which runs on the date picker's positive button.
                datePicker.show(childFragmentManager, "DATE_PICKER")
            }

            // One dialog serves all three location buttons. The clicked id is the map key, so each
            // button edits only its own entry.
            R.id.eos_ms_startLocation,
            R.id.eos_ms_viaLocation,
            R.id.eos_ms_destinationLocation -> {
                val alert = AlertDialog.Builder(getActivity())
                alert.setTitle("Location")
                val dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.eos_ms_dialog_location, null) as ViewGroup
                val locationType: TextView = dialogView.findViewById<EditText>(R.id.location_type)
                val locationId = dialogView.findViewById<EditText>(R.id.location_id)
                val locationName = dialogView.findViewById<EditText>(R.id.location_name)
                val locationRegion = dialogView.findViewById<EditText>(R.id.location_region)

                // Pre-fills the dialog from an existing entry. The type field gets "0", and it is
                // never read back when saving.
                if (locations.containsKey(v.id)) {
                    val loc = locations[v.id]!!
                    locationType.text = 0.toString()
                    locationId.setText(loc.title)
                    locationName.setText(loc.subtitle)
                    locationRegion.setText(loc.code)
                }

                alert.setView(dialogView)

                // Add replaces any earlier entry for this button with a new LocationInfo2. The id
                // input goes to title, name to subtitle and region to code, the same fields used
                // for pre-filling.
                alert.setPositiveButton("Add") { _: DialogInterface, _: Int ->
                    locations[v.id] = LocationInfo2().also {
                        it.title = locationId.text.toString()
                        it.subtitle = locationName.text.toString()
                        it.code = locationRegion.text.toString()
                    }
                }
                // Remove deletes this button's entry; removing an absent key changes nothing.
                alert.setNegativeButton("Remove") { _: DialogInterface, _: Int ->
                    locations.remove(v.id)
                }
                // Dismissing the dialog without pressing a button leaves the map unchanged.
                alert.create().show()
            }
        }
    }
}
