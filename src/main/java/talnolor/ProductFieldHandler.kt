/*
 * Extends CartItemList with a product identifier and matching name, which updateFields adds to
 * every field update. The FragmentActivity constructor wires a subproduct choice to the zones
 * field, may preselect a subproduct, links input fields to option fields and registers the change
 * listener before resuming the fields. The Context constructor only copies the given listeners
 * before resuming. fillFields applies the subproduct selection in a pass of its own ahead of the
 * other fields.
 */
package talnolor

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.util.concurrent.CopyOnWriteArraySet

class ProductFieldHandler : CartItemList {
    val productIdentifier: ProductIdentifier
    val ticketMatchingName: String

    constructor(
        activity: FragmentActivity, fields: ArrayList<LayoutFieldPresenter>, model: TicketSectionModel, mainChangeCallback: LayoutFieldPresenter.Listener
    ) : super(activity, fields, null) {
        productIdentifier = model.getProductIdentifier()
        ticketMatchingName = model.getTitle()

        var subproductItemPath: String
        // Only the first SubProductChoice is wired, and only when the fields group contains zones.
        // The break stops the loop after it, and without zones nothing is wired at all.
        for (key in getFieldsOf("subproducts").keys) {
            subproductItemPath = key
            val fieldHandler = getFieldsOf("subproducts")[subproductItemPath]!!.viewType
            if (fieldHandler is SubProductChoice) {
                if (getFieldsOf("fields").containsKey("zones")) {
                    // the zones field listens to the subproduct selection
                    val zonesField = getFieldsOf("fields")["zones"]
                    (fieldHandler as SubProductChoice).selectionListener =
                        zonesField!!.viewType as LayoutFieldPresenter.ActionListener
                    if (!fieldHandler.config.skipAutoSelection) {
                        // preselect the first available subproduct
                        val event = (fieldHandler as SubProductChoice).productsById
                        // No preselection happens when productsById is empty. Otherwise the first
                        // key in its iteration order is applied through setValueFromJson.
                        if (!event.value.keys.isEmpty()) {
                            val selectedSubproductId = event.value.keys.first()
                            val subproductSelection = JsonObject()

                            subproductSelection.p(gson.q(gson.f(ProductIdentifier::class.java, selectedSubproductId.getKey()) as ProductIdentifier), "identifier")
                            (fieldHandler as SubProductChoice).setValueFromJson(subproductSelection.toString())
                        }
                    }
                    break
                }
            }
        }

        // for each field collected for reading and for writing, establish
        // relations from the writing field to the reading field
        val readableFields = collectOptionFields()
        for (writableField in collectInputFields()) {
            for (readableField in readableFields) {
                writableField.matches(readableField)
            }
        }

        // the callback is notified about field changes
        addListener(mainChangeCallback)

        // Runs after addListener, so the registered listener is already in place when the fields
        // resume.
        onResumeFields()
    }

    constructor(context: Context, fields: ArrayList<LayoutFieldPresenter>, announcer: TicketProduct, listeners: CopyOnWriteArraySet<LayoutFieldPresenter.Listener>?) : super(
        context, null, fields) {
        this.productIdentifier = announcer.getProductIdentifier()
        this.ticketMatchingName = announcer.getMatchingName()
        // A null listener set is accepted and adds no listeners.
        if (listeners != null) {
            for (l in listeners) {
                addListener(l)
            }
        }
        onResumeFields()
    }

    fun buildSummaryResult(callback: CartItemList.FieldCallback) {
        // LinkedHashMap keeps values in field order. Fields with isPersonalizationVisible set
        // contribute nothing.
        val values = LinkedHashMap<String, Any>()
        var field: Any
        for (field_ in fields) {
            field = field_
            if (!(field as LayoutFieldPresenter).isPersonalizationVisible) {
                field.viewType.collectValues(values)
            }
        }
        val summaryResult = SummaryResult("", values)

        // A failing product lookup is only logged, and callback.onSummaryResult is invoked in
        // either case with the same summaryResult.
        try {
            ProductRepositoryWrapper(context).getProductByIdentifier(productIdentifier, ProductNameCallback(summaryResult))
        } catch (e: Exception) {
            ChunkedLogger.log("ProductFieldHandler", "buildSummaryResult: error resolving product name: $e")
        }
        callback.onSummaryResult(summaryResult)
    }

    override fun fillFields(fields: JsonObject) {
        val subproductSelection: JsonElement?
        if (fields.v("subproducts") == null)
            subproductSelection = null
        else if (fields.v("subproducts") !is JsonObject) {
            ChunkedLogger.log("ProductFieldHandler", "expected json object but have " + fields.v("subproducts"))
            subproductSelection = null
        } else {
            // fill the subproduct selection first, then the remaining fields
            val temp = JsonObject()
            temp.p(fields.v("subproducts") as JsonObject, "subproducts")
            super.fillFields(temp)
            subproductSelection = fields.v("subproducts")
            // Removed so the main pass does not apply the subproduct selection a second time.
            fields.a.remove("subproducts")
        }
        try {
            super.fillFields(fields)
        } finally {
            // Runs even when the main pass throws, handing the saved selection back to fields
            // under the subproducts key.
            if (subproductSelection != null) {
                fields.p(subproductSelection, "subproducts")
            }
        }
    }

    override fun updateFields(fields: JsonObject, updated: Boolean, keepOnlyVisible: Boolean) {
        super.updateFields(fields, updated, keepOnlyVisible)
        // Added after the superclass update, so these two keys carry this handler's own identifier
        // and matching name.
        fields.p(gson.q(productIdentifier), "identifier")
        fields.p(gson.q(ticketMatchingName), "ticket_matching_name")
    }
}
