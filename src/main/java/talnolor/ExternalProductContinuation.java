/*
 * Runs a coroutine body that sets a ProductViewModel's product from a Bundle entry. It first
 * raises the view model's loading count, then reads the parcelable ActionModel stored under
 * EXTERNAL_BASE_PRODUCT and publishes it to quickBuyTypeState. A missing entry publishes a
 * ProductNotFound event to priceState, and any thrown error publishes a ProductFailure event
 * there. The loading count is lowered in a finally block, so it is restored on every path once the
 * increment has run.
 */
package talnolor;

import android.os.Bundle;

@DebugMetadata(c = "de.rendavia.mticket.buyticket.product.ProductViewModel$setProductByExternalProduct$1", f = "ProductViewModel.kt", l = {}, m = "invokeSuspend")
public final class ExternalProductContinuation extends SuspendLambda implements TwoArgFunction {
    public Object L$0;
    public final ProductViewModel this$0;
    public final Bundle $arguments;

    public ExternalProductContinuation(ProductViewModel productViewModel, Bundle bundle, Continuation2<? super ExternalProductContinuation> completion) {
        super(2, (Continuation2) completion);
        this.this$0 = productViewModel;
        this.$arguments = bundle;
    }

    @Override
    public final Continuation2<Unit> create(Object obj, Continuation2<?> completion) {
        // A fresh instance is built for each start, and the scope argument is stored in L$0, where
        // invokeSuspend reads it back.
        ExternalProductContinuation externalProductContinuation = new ExternalProductContinuation(this.this$0, this.$arguments, (Continuation2) completion);
        externalProductContinuation.L$0 = obj;
        return (Continuation2<Unit>) (Continuation2) externalProductContinuation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke creates a fresh instance and runs its body straight through, because the body
        // contains no suspending calls.
        return ((ExternalProductContinuation) (Object) create((CoroutineScope2) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        KProperty[] kPropertyArr;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.b(obj);
        CoroutineScope2 coroutineScope2 = (CoroutineScope2) this.L$0;
        kPropertyArr = ProductViewModel.$$delegatedProperties;
        ProductViewModel productViewModel = this.this$0;
        final MutableStateFlow priceState = productViewModel.priceState;
        // The increment comes before the try, so the decrement in finally only ever pairs with an
        // increment that succeeded.
        productViewModel.incrementLoading();
        try {
            try {
                ActionModel actionModel = (ActionModel) BundleCompat.getParcelableCompat(this.$arguments, "EXTERNAL_BASE_PRODUCT", ActionModel.class);
                // For example, a bundle without the key yields null, which takes the
                // ProductNotFound branch rather than the failure branch.
                if (actionModel != null) {
                    final MutableStateFlow quickBuyTypeState = productViewModel.quickBuyTypeState;
                    quickBuyTypeState.getClass();
                    quickBuyTypeState.k(null, actionModel);
                } else {
                    OneShotEvent oneShotEvent = new OneShotEvent(ProductResult.ProductNotFound.INSTANCE);
                    priceState.getClass();
                    priceState.k(null, oneShotEvent);
                }
            } catch (Throwable th) {
                OneShotEvent oneShotEvent2 = new OneShotEvent(new ProductResult.ProductFailure(th));
                priceState.getClass();
                priceState.k(null, oneShotEvent2);
            }
        } finally {
            productViewModel.decrementLoading();
        }
        return Unit.INSTANCE;
    }
}
