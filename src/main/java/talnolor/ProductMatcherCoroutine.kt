/*
 * Finds the products matching a library product in the caller's coroutine context, then switches
 * to the main dispatcher to report the outcome. The listener is told first, and a tracking event
 * is logged afterwards with the same result.
 */
package talnolor

import kotlinx.coroutines.withContext

class ProductMatcherCoroutine(
    val wrapper: BindingHolder,
    val libraryProduct: TickeosLibraryProduct,
    val productRequest: ProductMatchRequest,
) {

    suspend fun getBaseProductByProduct() {
        val result = wrapper.tickeosLibraryProductMatcher.findMatchingProducts(
            productIdentifier = libraryProduct.productIdentifier,
            subProducts = libraryProduct.getSubProducts()
        )

        withContext(wrapper.coDispatchers.main) {
            // Success needs both a non-null base product and no illegal fallback; either failing
            // gives RESULT_FAIL, which is what this variable holds.
            val fallback = (result.baseProduct != null && !result.isIllegalMoticsFallback).let {
                if (it) TrackingKind.Result.RESULT_SUCCESS else TrackingKind.Result.RESULT_FAIL
            }

            // The listener gets true only for RESULT_SUCCESS, so it cannot disagree with the
            // logged result.
            productRequest.resultListener.onResult(fallback == TrackingKind.Result.RESULT_SUCCESS)

            LibraryInternal.logEvent(
                productRequest.context,
                ProductErrorEvent(
                    TrackingKind.Kind.KIND_TEST,
                    "purchaseableProduct",
                    TrackingJson.createBase(productRequest.context).apply {
                        // The request's libraryProduct is serialized here, not the constructor's,
                        // and it goes under the key "libraryProduct".
                        p(
                            TrackingJson.serializer.p(
                                TickeosLibraryProduct::class.java,
                                productRequest.libraryProduct,
                            ),
                            "libraryProduct"
                        )
                        // The request's productData is converted to JSON and placed under the key
                        // "productData".
                        p(
                            TrackingJson.toJson(productRequest.productData),
                            "productData"
                        )
                    },
                    fallback,
                    null
                )
            )
        }
    }
}
