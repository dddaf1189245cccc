/*
 * Renders a choice row for picking one sub-product, then embeds the chosen product's own layout
 * and value handling below it. Products load on an io coroutine into productsById, and
 * selectedProductState resolves the current pick by matching the identifier stored in
 * selectedIdentifier against them. A main-thread collector combines that pick with queued JSON
 * values and activity results. When a pick resolves, it selects the product if it is not already
 * shown and feeds the queued values to the ProductLinker. With no pick, it auto-selects a sole
 * product or shows a prompt.
 */
package talnolor

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonParser

import de.rendavia.mticket.view.LayoutBlockView
import de.tickeos.mobile.android.R

import eos.uptrade.ui_components.EosUiListItem

import java.util.concurrent.CopyOnWriteArraySet

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class SubProductChoice(fieldModel: FieldModel, key: String) :
    BaseFragment(fieldModel, key),
    Subscribable<Choice>,
    HashingTransform,
    ValueCallbackSource {

    /**
     * Injection must come first: the property initializers below and the later init block read
     * coDispatchers and productRepository, and Kotlin runs initializers and init blocks in
     * declaration order.
     */
    init {
        ServiceLocator.from(context).inject(this)
    }

    private var view: View? = null

    private var container: ViewGroup? = null

    private var choiceWidget: ListItemViewWrapper? = null

    override fun getRootView(): View? = view

    /**
     * An identifier with no matching loaded choice passes null to selectProduct, which then only
     * sets an empty display value; the correction is consumed whether or not it was a
     * FieldCorrection.
     */
    override fun applyCorrection(correction: ValueHolder3) {
        if (correction is FieldCorrection) {
            val preselectProductId = correction.getProduct().getIdentifier()
            val choice = preselectProductId?.let { id ->
                productsById.value.keys.find { it.getIdentifier() == id }
            }
            selectProduct(choice)
        }
        correction.consume()
    }

    override fun createView(inflater: LayoutInflater, field: BaseLayoutField): ListItemView? {
        view = inflater.inflate(R.layout.eos_ms_tickeos_layoutfield_subproduct, model.parent, false)
        container = view?.findViewById(R.id.tickeos_field_layout_inflation_area)
        // The inflation area stays hidden until selectProduct binds a product layout with at least
        // one block that has content.
        container?.visibility = View.GONE

        choiceWidget = ListItemViewWrapper(view?.findViewById<EosUiListItem>(R.id.tickeos_field_layout_subproduct_choice))
            .also { it.setText(context.resources.getString(R.string.eos_ms_choice_default_value)) }

        // Choice type "orte" and "zone" get their own icons; any other value, including null, gets
        // the list icon.
        choiceWidget?.setIcon(
            when (field.getChoiceType()) {
                "orte" -> R.drawable.eos_ui_ic_city
                "zone" -> R.drawable.eos_ui_ic_map_marked
                else -> R.drawable.eos_ui_ic_list
            },
        )
        // selectProduct rebinds this binder for every product, so createView must run before any
        // selection or the non-null assertions there fail.
        fieldLayout = ClientBlockBinder(model.session, container, true)
        return choiceWidget
    }

    override fun onDestroy() {
        productLinker?.destroy()
        // Cancelling the scope stops both the product load and the selection collector started in
        // init.
        scope.cancel()
    }

    override fun onPause() {
        productLinker?.pause()
        // isResumed lets selectProduct resume a newly created linker only while the field is
        // resumed.
        isResumed = false
    }

    override fun onResume() {
        isResumed = true
        productLinker?.resume()
    }

    override fun onClick(item: ListItemView?) {
        val prompt = model.layoutField.getTitle() ?: ""
        // The picker gets choices in map order; indexOf yields -1 when nothing is selected.
        SubProductPicker(
            context,
            prompt,
            productsById.value.keys.toList(),
            productsById.value.keys.indexOf(selectedProductState.value?.first),
            this,
        ).show()
    }

    override fun writeValue(obj: JsonObject?, withDefaults: Boolean, withHidden: Boolean) {
        // With no product selected nothing is written; otherwise the linker fills a fresh object
        // that mergeInto combines with obj.
        productLinker?.let {
            val productJson = JsonObject()
            it.writeValue(productJson, withDefaults, withHidden)
            mergeInto(obj, productJson)
        }
    }

    override fun addListener(listener: ValueCallback2?): Boolean {
        // A null listener, or one already in the set, returns false.
        return listener?.let { listeners.add(it) } == true
    }

    override fun onResult(result: OptionalValue2<Choice>) {
        // Only positive picker results change the selection; any other result is ignored.
        if (result is OptionalValue2.Positive) {
            selectProduct(result.value as Choice?)
        }
    }

    override fun getNestedController(): CartItemList? = productLinker

    override fun setValue(value: String?) {
        // On a parse error the call logs and returns, leaving the previous identifier and
        // selection untouched.
        val jobj = try {
            JsonParser.b(value).j()
        } catch (ex: JsonParseException) {
            ChunkedLogger.error("ViewTypeChoiceSubProduct", "setValue", ex)
            return
        }
        // Setting this re-resolves selectedProductState, and the collector then selects the
        // matching product and applies this JSON to it.
        selectedIdentifier.value = jobj
    }

    override fun addObserver(observer: ByteStreamCopier?) {
        controller?.addObserver(observer)
    }

    override fun setEnabled(enabled: Boolean) {
        fieldLayout?.fieldModels?.forEach {
            it.viewType.setEnabled(enabled)
        }
        // may be called by the base constructor before the properties are initialized
        @Suppress("SENSELESS_COMPARISON")
        if (productsById != null && productsById.value.keys.size == 1) {
            super.setEnabled(false)
        } else {
            super.setEnabled(enabled)
        }
    }

    override fun setHint(text: String?) {
    }

    fun queueJson(jobj: JsonObject) {
        // Queued objects wait until a product is resolved; the collector then applies them to the
        // linker and empties the list.
        pendingJsonObjects.value += jobj
    }

    fun selectProduct(choice: Choice?) {
        fun newProductWasSelected() {
            // A null choice, or one missing from productsById, skips all rebinding; only the
            // display value below changes.
            val selected = choice ?: return
            productsById.value[selected]?.let { productData ->
                val productData2 = JsonObject()

                // Values of the outgoing linker are captured before it is destroyed and queued at
                // the end, so the collector reapplies them to the new linker.
                productLinker?.writeValue(productData2, false, false)
                if (productLinker != null) {
                    // The old linker is paused before destruction only if it was resumed, matching
                    // the onPause and onResume pairing.
                    if (isResumed) {
                        productLinker?.pause()
                    }
                    productLinker?.destroy()
                }

                container!!.removeAllViews()
                container!!.visibility = View.GONE
                if (fieldLayout != null) {
                    fieldLayout!!.blockContainer.removeAllViews()
                    fieldLayout!!.blocks.clear()
                    fieldLayout!!.fieldModels.clear()
                }
                // The field's value is reset before the new layout is bound, so stale values from
                // the previous product are not kept.
                model.resetValue()
                productLinker = null
                fieldLayout!!.bind(productData.getLayout())
                productLinker =
                    ProductLinker(context, fieldLayout!!.fieldModels, productData, model.changeListeners)
                productLinker!!.isEmbedded = true
                productLinker!!.observers.add(this)
                // the container is only shown if one of the bound blocks has content
                var visibility = View.GONE
                for (block in fieldLayout!!.blocks)
                    if ((block as LayoutBlockView).b()) { visibility = View.VISIBLE; break }
                container!!.visibility = visibility
                if (isResumed) {
                    productLinker?.resume()
                }
                model.valueChosen = true

                // Listeners are notified only after the new linker is wired up and made visible.
                listeners.forEach { it.onValueChanged(productData.getDetails()) }
                selectionListener?.onProductSelected(productData)
                val jobj = JsonObject()
                jobj.p(
                    JsonParser.b(selected.getIdentifier()),
                    "identifier",
                )
                // Only the identifier is stored here, which replaces any fuller JSON set through
                // setValue.
                selectedIdentifier.value = jobj
                queueJson(productData2)
            }
        }

        newProductWasSelected()

        // Runs for every call, so a null or unknown choice still overwrites the display value.
        setDisplayValue(
            choice?.getName(),
            true,
        )
    }

    private var productLinker: ProductLinker? = null

    private var fieldLayout: ClientBlockBinder? = null

    var selectionListener: FieldModel.Listener? = null

    @Inject
    lateinit var productRepository: ProductRepositoryImpl

    @Inject
    lateinit var coDispatchers: CoDispatchers

    private val listeners = CopyOnWriteArraySet<ValueCallback2>()

    data class ActivityResult(
        val requestCode: Int,
        val resultCode: Int,
        val data: Intent,
    )

    private val scope = CoroutineScope(SupervisorJob())
    /**
     * Keys are Choice values built from each product's identifier JSON and name; associateBy keeps
     * load order, and a duplicate key keeps the last product.
     */
    private val productsById = MutableStateFlow<Map<Choice, ActionModel>>(emptyMap())
    private val selectedIdentifier = MutableStateFlow<JsonObject?>(null)

    // resolves the selected product from the stored identifier JSON
    private val selectedProductState = combine(
        productsById,
        selectedIdentifier,
    ) { products, json ->
        if (json != null) {
            // If the identifier cannot be read as a ProductIdentifier the result is null; for
            // example, JSON whose identifier equals product P's yields Pair(choice of P, P).
            val identifier = JsonUtils.gson.c(json.v("identifier"), ProductIdentifier::class.java)
            if (identifier != null) {
                products.entries.find { it.value.productIdentifier == identifier }
                    ?.let { Pair(it.key, it.value) }
            } else {
                null
            }
        } else {
            null
        }
    }.stateIn(scope + coDispatchers.io, SharingStarted.WhileSubscribed(), null)

    private val pendingActivityResults = MutableStateFlow<List<ActivityResult>>(emptyList())
    private val pendingJsonObjects = MutableStateFlow<List<JsonObject>>(emptyList())

    init {
        scope.launch(coDispatchers.io) {
            // A field content with no products leaves productsById empty, so the collector falls
            // into its prompt branch.
            val products = model.layoutField.getContent().getProducts() ?: return@launch
            val ids = products.map {
                // Each identifier value is encoded with kotlinx serialization, then decoded by
                // Gson into a ProductIdentifier for the repository query.
                JsonUtils.gson.f(ProductIdentifier::class.java, Json.encodeToString(it.getValue("identifier")))
            }
            productsById.value = productRepository.loadProducts(ids)
                .associateBy { Choice(it.productIdentifier.toJsonString(), it.getName()) }
        }

        scope.launch(coDispatchers.main) {
            // applies pending values and activity results once a product is selected
            combine(
                pendingJsonObjects,
                selectedProductState,
                pendingActivityResults,
            ) { jobjs, selected, results ->
                if (selected != null) {
                    // Re-selecting happens only when the shown name differs, which avoids
                    // rebuilding the linker on every emission of the other flows.
                    if (displayValue != selected.first.getName()) {
                        // Read before selectProduct, which replaces selectedIdentifier with an
                        // identifier-only object, so the full stored JSON is still applied to the
                        // new linker.
                        val storedJson = selectedIdentifier.value
                        selectProduct(selected.first)
                        productLinker?.applyValue(storedJson)
                    }
                    jobjs.forEach { jobj -> productLinker?.applyValue(jobj) }
                    // Emptying the list triggers one more pass, which finds nothing left to apply.
                    pendingJsonObjects.value = emptyList()
                    results.forEach { res ->
                        productLinker?.onActivityResult(
                            res.requestCode,
                            res.resultCode,
                            res.data,
                        )
                    }
                    pendingActivityResults.value = emptyList()
                } else {
                    // A sole product is picked automatically and the row disabled, since there is
                    // nothing to choose.
                    if (productsById.value.size == 1) {
                        selectProduct(productsById.value.keys.first())
                        setEnabled(false)
                    } else {
                        // The prompt falls back to the content's default value, then to the
                        // generic choice text once a value was chosen; with neither set, the
                        // prompt is empty.
                        val prompt = (
                            if (model.layoutField.getContent().getDefaultValue() != null) {
                                model.layoutField.getContent().getDefaultValue().toString()
                            } else if (model.valueChosen) {
                                context.resources.getString(R.string.eos_ms_choice_default_value)
                            } else {
                                null
                            }
                        ) ?: ""
                        // An empty prompt is still set, so the row never keeps a stale product
                        // name once the selection is lost.
                        setDisplayValue(prompt, true)
                    }
                }
            }.collect()
        }
    }
}
