/*
 * Drives a product list screen for one selected category. Each category change goes into a
 * replaying shared flow, which is combined with the product tree from the use case and exposed as
 * categoryFlow LiveData. The current category is restored from SavedStateHandle and saved back to
 * it, and the headline is posted again after every change. Errors from the combined flow are
 * posted once through error. loadingState is true when a shown product needs a security provider
 * whose setup failed.
 */
package talnolor

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import de.tickeos.mobile.android.R
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine

public class ProductListViewModel(

    fillCategoryTreeWithProductsUseCase: FlowProvider,

    private val savedStateHandle: SavedStateHandle,

    private val setupTicketSecurityProvider: SetupTicketSecurityProviderUseCase,

) : ViewModel() {

    public data class Headline(val categoryTitle: String, @StringRes public val headlineResource: Int)

    private val mutableHeadline = MutableLiveData<Headline>()
    public val headline: LiveData<Headline> = mutableHeadline
    private val mutableError = MutableLiveData<OneShotEvent<Throwable>>()
    public val error: LiveData<OneShotEvent<Throwable>> = mutableError
    private val mutableLoading = MutableLiveData<Boolean>()
    public val loading: LiveData<Boolean> = mutableLoading

    private val loadingState = MutableStateFlow(false)

    public val loadingStateFlow: LiveData<Boolean> = loadingState.asLiveData()

    /**
     * Replays the latest category to new collectors; when the buffer is full the oldest pending
     * category is dropped.
     */
    private val categoryBuffer = MutableSharedFlow<ProductCategory?>(1, 2, BufferOverflow.DROP_OLDEST)

    /**
     * Read once at construction; it is an empty list when nothing was saved under CATEGORY_PATH.
     */
    public val categoryPath: ArrayList<ProductCategory> = savedStateHandle.get<ArrayList<ProductCategory>>("CATEGORY_PATH") ?: arrayListOf()

    private val mutableReload = MutableLiveData<Boolean>()
    public val reload: LiveData<Boolean> = mutableReload

    public var currentCategory: ProductCategory? = savedStateHandle.get<ProductCategory>("ROOT_CATEGORY")


    /**
     * combine emits only after both flows have emitted once, then again on each change of either
     * flow. After catch posts an error, the flow completes.
     */
    public val categoryFlow: LiveData<List<ProductTreeItem>> = combine(categoryBuffer, fillCategoryTreeWithProductsUseCase.getFlow()) { category, products ->
        combineCategory(category, products)
    }.catch { throwable -> mutableError.postValue(OneShotEvent(throwable)) }.asLiveData()

    init {

        // Both callbacks post false, so network changes only ever clear the loading flag.
        LibraryInternal.addNetworkListener(object : NetworkListener {
            override fun onNetworkAvailable() {
                mutableLoading.postValue(false)
            }

            override fun onNetworkLost() {
                mutableLoading.postValue(false)
            }

        })

        // Seeds the buffer so categoryFlow starts from the restored category. tryEmit always
        // succeeds here because the buffer drops its oldest entry when full.
        categoryBuffer.tryEmit(currentCategory)

        updateHeadline()

    }

    private suspend fun combineCategory(
        category: ProductCategory?,
        products: List<ProductTreeItem>,
    ): List<ProductTreeItem> {

        // A null category, or one whose id is not in the tree, shows the whole tree and clears
        // loading.
        if (category == null || !containsCategory(products, category.id)) {

            loadingState.value = false

            return products

        }

        // Reached only after containsCategory returned true for this id.
        val children = findSubtree(products, category.id)!!

        // Setup runs only for products that need a provider that is not set up, and any stops at
        // the first failed setup. For example, with two such products where the first setup
        // succeeds and the second fails, setup runs twice and true is emitted.
        loadingState.emit(children.any {

            ((it as? ProductItem)?.product?.run {

                requiresSecurityProvider && !isSecurityProviderSetUp

            } ?: false) && !setupTicketSecurityProvider.execute().isSuccessful

        })

        return children

    }

    public fun updateCategory(category: ProductCategory?) {

        // Saving it under ROOT_CATEGORY lets init restore it when the saved state is used again.
        currentCategory = category

        savedStateHandle["ROOT_CATEGORY"] = category

        categoryBuffer.tryEmit(category)

        updateHeadline()

    }

    public fun updateHeadline() {

        val category = currentCategory

        if (category == null) {

            // With no category, the headline has an empty title and the tickets string resource.
            mutableHeadline.postValue(Headline("", R.string.eos_ms_headline_tickets))

            return

        }

        // A category headline carries its title, empty when the title is null, with 0 as the
        // resource.
        mutableHeadline.postValue(Headline(category.title.orEmpty(), 0))

    }

}
