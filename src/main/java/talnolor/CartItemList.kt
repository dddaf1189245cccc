/*
 * Holds a set of form field presenters and indexes them by request block and field name, so that
 * JSON data, validation errors, corrections and activity results reach the right field. The
 * presenters are either collected from layout blocks or passed in directly. Presenters can carry
 * nested handlers through childFieldHandler, and the fill, lookup, collect and setFieldValue
 * methods recurse into them; the "subproducts" block is used for forwarding when no target matches
 * here. Validation messages collect in messages until showMessages shows them in one dialog and
 * clears the list. Lifecycle calls go to every top-level field, and started keeps onResume from
 * running twice without a pause or stop between.
 */
package talnolor

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import de.rendavia.mticket.BaseTickeosFragment
import de.rendavia.mticket.view.LayoutBlockView
import talnolor.yg1

abstract class CartItemList(
    @JvmField val context: Context,
    blocks: ArrayList<LayoutBlockView>?,
    fields: ArrayList<LayoutFieldPresenter>?
) {

    interface FieldCallback {
        fun onResult(summaryResult: SummaryResult)
    }

    /**
     * Layout blocks the handler was built from; empty when it was built from a plain field list,
     * and validateFields then has no fields to check.
     */
    @JvmField
    val views: ArrayList<LayoutBlockView>
    /**
     * Top-level presenters in block order. Nested presenters live in child handlers and are
     * reached only by recursion.
     */
    @JvmField
    val fields: ArrayList<LayoutFieldPresenter>

    /**
     * Pending messages from validateFields and addMessage; showMessages always empties it.
     */
    @JvmField
    val messages: ArrayList<FieldMessage> = arrayListOf()
    /**
     * True from ensureStarted until the next onPauseFields or onStopFields.
     */
    @JvmField
    var started: Boolean
    @JvmField
    val listeners: ArrayList<FieldHandlerListener> = arrayListOf()

    /**
     * Block name to field name to presenter, filled by registerField; LinkedHashMap keeps blocks
     * in the order they were first seen.
     */
    @JvmField
    val fieldsByBlock: LinkedHashMap<String, MutableMap<String, LayoutFieldPresenter>> = LinkedHashMap()

    @JvmField
    var visible: Boolean = false

    /**
     * A non-null blocks list wins and fields is then ignored; when blocks is null, fields must be
     * non-null or fields!! throws.
     */
    init {
        started = false

        if (blocks != null) {
            views = blocks
            this.fields = arrayListOf()
            for (block in blocks) {
                for (field in block.fieldViews) {
                    this.fields.add(field)
                    registerField(field)
                    // Links each presenter's view type back to the handler that owns it.
                    field.viewType.parentFieldHandler = this
                }
            }
        } else {
            views = arrayListOf()
            this.fields = fields!!
            for (field in fields) {
                registerField(field)
                field.viewType.parentFieldHandler = this
            }
        }
    }

    /**
     * Joins the messages into one text with one line each, prefixed with the field label when
     * there is a view and a non-empty label. For example, a "Name" field with error "required"
     * plus an unmatched error "x" gives "Name: required\nx".
     */
    fun showMessages() {
        if (messages.isNotEmpty()) {
            val errorMessage = if (messages.size > 0) {
                val sb = StringBuilder()
                for (report in messages) {
                    if (report.view != null) {
                        val label = report.view.context.model.label
                        if (StringUtils5.isNotEmpty(label)) {
                            sb.append(label).append(": ")
                        }
                    }

                    sb.append(report.error.errorMessage)
                    sb.append("\n")
                }
                // Removes the trailing newline after the last message; the list is non-empty here,
                // so the builder is never empty.
                sb.setLength(sb.length - 1)
                sb.toString()
            } else {
                ""
            }
            Dialogs.createTextDialog(context, errorMessage).show()
        }

        // Runs even when nothing was shown, so messages never carry over to the next call.
        messages.clear()
    }

    /**
     * Routes an error to its field by block and field name through findField; the field's
     * resolveResult turns it into a message, and a null result is dropped.
     */
    fun addMessage(error: ValidationError) {
        val field = findField(error)
        val s = messages
        if (field != null) {
            val report = field.viewType.resolveResult(error)
            if (report != null) {
                s.add(report)
            }
        } else {
            error.toString()
            ChunkedLogger.logLevel
            // Errors that match no field are kept with a null view, so showMessages prints them
            // without a label.
            s.add(FieldMessage(null, error))
        }
    }

    /**
     * Each customer key gets the prefix "customer_" and is matched against mapping keys anywhere
     * in the tree; for example, key "email" fills the field whose mappingKey is "customer_email".
     * JSON null values are skipped.
     */
    fun fillCustomerFields(customer: JsonObject) {
        for (entry in customer.entrySet()) {
            val key = entry.key
            val jsonValue = entry.value
            val fieldName = if (key == null) null else "customer_$key"

            if (jsonValue !is JsonNull) {
                setFieldValue(jsonValue, fieldName)
            }
        }
    }

    /**
     * Expects {block: {field: value}}. Blocks that are not registered, and block values that are
     * not objects, are only logged or skipped.
     */
    open fun fillFields(data: JsonObject) {
        for ((blockName, value) in data.entrySet()) {
            val fields = fieldsByBlock[blockName]
            if (fields != null) {
                if (value is JsonObject) {
                    for ((fieldName, jsonValue) in value.entrySet()) {
                        val field = fields[fieldName]

                        if (field != null && jsonValue !is JsonNull) {
                            // Primitives are applied as their string form. Objects and arrays are
                            // applied as JSON text, and a SubProductChoice also receives the
                            // object through addPendingJson first.
                            if (jsonValue is JsonPrimitive) {
                                field.viewType.applyValue((jsonValue as? JsonPrimitive)?.asString)
                            } else {
                                val presenter = field.viewType
                                if (presenter is SubProductChoice) {
                                    presenter.addPendingJson(jsonValue.asJsonObject)
                                }
                                field.viewType.applyValue(jsonValue.toString())
                            }
                        } else if (propagatedFieldNames.contains(fieldName)) {
                            for (subproductField in getFieldsOf("subproducts").values) {
                                val viewType = subproductField.viewType
                                val fieldHandler = viewType.childFieldHandler()
                                val fieldsJson = JsonObject()
                                val blockJson = JsonObject()
                                blockJson.add(fieldName, jsonValue)
                                fieldsJson.add(blockName, blockJson)

                                // A subproduct that already has a child handler is filled at once;
                                // a SubProductChoice without one stores the JSON through
                                // addPendingJson.
                                if (fieldHandler != null) {
                                    fieldHandler.fillFields(fieldsJson)
                                } else if (viewType is SubProductChoice) {
                                    viewType.addPendingJson(fieldsJson)
                                }
                            }
                        } else {
                            ChunkedLogger.logLevel
                        }
                    }
                } else {
                    ChunkedLogger.log("FieldHandler", "fillFields: expected object: $value")
                }
            } else {
                ChunkedLogger.logLevel
            }
        }
    }

    /**
     * Updates only the fields in the given section that report isChangeable; unknown keys and JSON
     * nulls are ignored.
     */
    fun setFieldValues(values: JsonObject, section: String) {
        var fields: Map<String, LayoutFieldPresenter>
        fields = getFieldsOf(section)
        for (set in values.entrySet()) {
            val value = set.value
            if (value !is JsonNull) {
                val field = fields.get(set.key)
                if (field != null && field.viewType.isChangeable()) {
                    field.viewType.updateValue(value.asString)
                }
            }
        }

    }

    /**
     * Searches the whole tree by mappingKey and applies the value to every match instead of
     * stopping at the first; it returns true if any match was found at any depth.
     */
    fun setFieldValue(value: JsonElement, fieldName: String?): Boolean {
        var result = false

        for (field in fields) {
            if (fieldName == field.model.contentModel.mappingKey()) {
                field.viewType.applyValue(value.asString)
                result = true
            }

            val fields = field.viewType.childFieldHandler()
            if (fields != null) {
                // Uses the non-short-circuit or, so child handlers are searched even after a
                // match.
                result = result or fields.setFieldValue(value, fieldName)
            }
        }

        return result
    }

    /**
     * A ProductFieldHandler answers for its own fields only when the product identifiers are
     * equal; otherwise it searches the child handlers of its subproducts depth-first and returns
     * the first hit or null. Other handlers look only in their own blocks.
     */
    fun findField(reference: FieldReference): LayoutFieldPresenter? {
        val productIdentifier = reference.productIdentifier
        if (this is ProductFieldHandler) {
            if (this.productIdentifier == productIdentifier) {
                return findFieldInBlock(reference)
            }

            val fields = getFieldsOf("subproducts")
            for (entry in fields.values) {
                val fieldHandler = entry.viewType.childFieldHandler()
                if (fieldHandler != null) {
                    val field = fieldHandler.findField(reference)
                    if (field != null) {
                        return field
                    }
                }
            }

            return null
        } else {
            return findFieldInBlock(reference)
        }
    }

    /**
     * Two-step lookup: block name, then field name; a missing block or field gives null.
     */
    fun findFieldInBlock(reference: FieldReference): LayoutFieldPresenter? {
        val blockName = reference.blockName
        if (fieldsByBlock.containsKey(blockName)) {
            val blockFields = fieldsByBlock[reference.blockName]
            if (blockFields != null) {
                return blockFields[reference.fieldName]
            }
        }
        return null
    }

    /**
     * For an unknown section it returns a new empty map that is not stored, so writing to it
     * registers nothing.
     */
    fun getFieldsOf(section: String): Map<String, LayoutFieldPresenter> {
        return fieldsByBlock[section] ?: LinkedHashMap()
    }

    /**
     * Flattens the tree depth-first, each presenter before its children, keeping the fields order;
     * collectOptionFields and collectListItemFields follow the same pattern for their own types.
     */
    fun collectInputFields(): List<ValueCallbackSource> {
        val result: MutableList<ValueCallbackSource> = mutableListOf()
        for (field: LayoutFieldPresenter in fields) {
            val viewType = field.viewType
            if (viewType is ValueCallbackSource) {
                result.add(viewType)
            }

            val fields = viewType.childFieldHandler()
            if (fields != null) {
                result.addAll(fields.collectInputFields())
            }
        }
        return result
    }

    fun collectOptionFields(): List<ValueCallback2> {
        val result: MutableList<ValueCallback2> = mutableListOf()
        for (field: LayoutFieldPresenter in fields) {
            val viewType = field.viewType
            if (viewType is ValueCallback2) {
                result.add(viewType)
            }

            val fields = viewType.childFieldHandler()
            if (fields != null) {
                result.addAll(fields.collectOptionFields())
            }
        }
        return result
    }

    fun collectListItemFields(): List<IconLabelListItemViewHolder> {
        val parents: MutableList<IconLabelListItemViewHolder> = mutableListOf()
        for (field: LayoutFieldPresenter in fields) {
            val viewType = field.viewType
            if (viewType is IconLabelListItemViewHolder) {
                parents.add(viewType)
            }

            val fields = viewType.childFieldHandler()
            if (fields != null) {
                parents.addAll(fields.collectListItemFields())
            }
        }
        return parents
    }

    /**
     * Checks only fields in views whose isPersonalizationVisible is false. A field counts when
     * hasPendingState is true; only otherwise is validateAndCollect called, which adds to
     * messages. The result is true if any field counted.
     */
    fun validateFields(): Boolean {
        val validationReports = messages
        var valid = false
        for (block in views) {
            for (field in block.fieldViews) {
                if (!field.isPersonalizationVisible()) {
                    if (field.viewType.hasPendingState() || field.viewType.validateAndCollect(
                            validationReports, true
                        )
                    ) {
                        valid = true
                    }
                }
            }
        }

        // When no field counted, the collected messages are discarded, so the dialog appears only
        // for a true result.
        if (!valid) {
            validationReports.clear()
        }

        showMessages()
        return valid
    }

    /**
     * Each correction is located like a field reference and given to that field's handleResult;
     * corrections that match no field are only logged.
     */
    fun applyCorrections(corrections: List<TicketRequestBase>) {
        for (correction in corrections) {
            val field = findField(correction)
            if (field != null) {
                field.viewType.handleResult(correction)
            } else {
                ChunkedLogger.log(
                    "FieldHandler",
                    "handleCorrections: unhandled correction: $correction"
                )
            }
        }
    }

    /**
     * Writes a field into target only when three things hold: isPersonalizationVisible is false,
     * restrict is true or the field has validators, and fromConfig is false or the field is
     * enabled by config. For example, restrict=false skips every field without validators.
     */
    open fun updateFields(
        target: JsonObject,
        restrict: Boolean,
        fromConfig: Boolean
    ) {
        for (field in fields) {
            val viewType = field.viewType
            if (!field.isPersonalizationVisible() &&
                (restrict || !viewType.validators.isEmpty()) &&
                (!fromConfig || viewType.isEnabledByConfig())
            ) {
                viewType.writeJson(target, restrict, fromConfig)
            } else {
                viewType.validators.isEmpty()
            }
        }
    }

    /**
     * Ignores results whose intent is null or has no field reference extra.
     */
    fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        if (data != null) {
            val reference = data.getParcelableExtra<FieldReference?>(BaseTickeosFragment.EXTRA_FIELD_REFERENCE)
            if (reference != null) {
                dispatchActivityResult(reference, requestCode, resultCode, data)
            }
        }
    }

    /**
     * The result goes to the matching field if there is one.
     */
    fun dispatchActivityResult(
        reference: FieldReference,
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        val field = findField(reference)
        if (field != null) {
            field.viewType.onActivityResult(requestCode, resultCode, data)
            return
        }

        // If no field matches, every SubProductChoice among the subproducts gets the same
        // ActivityResult, combined through yg1.i0 with its current pendingActivityResults value.
        // The result is logged only when there is no SubProductChoice.
        var handled = false
        val fields =
            getFieldsOf("subproducts")
        for (subproductField in fields.values) {
            val result = subproductField.viewType
            if (result is SubProductChoice) {
                val subProductResult =
                    SubProductChoice.ActivityResult(requestCode, resultCode, data)
                result.pendingActivityResults.k(null, yg1.i0(result.pendingActivityResults.value, subProductResult))
                handled = true
            }
        }

        if (!handled) {
            ChunkedLogger.log(
                "FieldHandler",
                "onActivityResult: field not found: $reference"
            )

            if (this is ProductFieldHandler) {
                productIdentifier.getId()
            }
        }
    }

    /**
     * Same steps as onPauseFields: each field's onPause runs, then started is reset so the next
     * ensureStarted resumes again.
     */
    fun onStopFields() {
        for (field in fields) {
            field.viewType.onPause()
        }

        this.started = false
    }

    /**
     * Collects all errors first and then shows them in a single dialog.
     */
    fun addMessages(reports: List<ValidationError>) {
        for (report in reports) {
            this.addMessage(report)
        }

        showMessages()
    }

    /**
     * Attaches the listener to every top-level field, but descends only into NestedFieldView
     * children, unlike the collect methods, which follow any child handler.
     */
    fun addListener(listener: LayoutFieldPresenter.Listener) {
        for (field in fields) {
            field.listeners.add(listener)
            val viewType = field.viewType
            if (viewType is NestedFieldView) {
                val fields = viewType.childFieldHandler()
                if (fields != null) {
                    fields.addListener(listener)
                }
            }
        }

    }

    fun onPauseFields() {
        for (field in fields) {
            field.viewType.onPause()
        }
        this.started = false
    }

    /**
     * Values are restored before onResume runs through ensureStarted.
     */
    fun onResumeFields() {
        for (field in fields) {
            field.viewType.restoreValue()
        }
        ensureStarted()
    }

    /**
     * onResume runs at most once between onPauseFields or onStopFields calls.
     */
    fun ensureStarted() {
        if (!started) {
            for (field in fields) {
                field.viewType.onResume()
            }
            started = true
        }
    }

    /**
     * A null bundle is skipped; restoreState takes a non-null bundle and passes it to every field.
     */
    fun saveState(outState: Bundle?) {
        if (outState != null) {
            for (field in fields) {
                field.viewType.onSaveState(outState)
            }
        }
    }

    fun restoreState(state: Bundle) {
        for (field in fields) {
            field.viewType.onRestoreState(state)
        }
    }

    /**
     * Presenters without a model or request block are kept in fields but cannot be found by block
     * and name. A duplicate name in the same block is logged, and the later presenter replaces the
     * earlier one.
     */
    fun registerField(fieldPresenter: LayoutFieldPresenter) {
        val model = fieldPresenter.model
        if (model != null && model.requestBlock != null) {

            val blockName = model.requestBlock
            val blockMap = fieldsByBlock.computeIfAbsent(
                blockName
            ) { mutableMapOf() }
            if (blockMap.containsKey(model.name)) {
                ChunkedLogger.log(
                    "FieldHandler",
                    "mapFieldTypes() blockMap for block=$blockName contains already a field with the name=${model.name}"
                )
            }

            blockMap[model.name] = fieldPresenter
        }
    }

    /**
     * Calls listeners in the order they were added.
     */
    fun notifyListeners(event: FieldHandlerEvent) {
        for (listener in this.listeners) {
            listener.onEvent(event)
        }
    }

    /**
     * Field names shared by every instance; fillFields forwards them to subproducts when this
     * handler has no matching field.
     */
    companion object {
        @kotlin.jvm.JvmField
        val propagatedFieldNames: ArrayList<String> = ArrayList()

        init {
            propagatedFieldNames.add("location")
            propagatedFieldNames.add("via")
            propagatedFieldNames.add("destination")
            propagatedFieldNames.add("quantity")
        }
    }
}
