/*
 * Suspend lambda taking a route and an arrival estimate: invoke copies both into a fresh instance
 * and runs invokeSuspend at once. That returns a BannerInfo pairing them, or null when the route
 * is null.
 */
package talnolor;

@CoroutineMetadata(className = "com.siemens.live.navigation.core.api.LiveNavigationFacade$getBannerInfo$2", fileName = "LiveNavigationFacade.kt", lineNumbers = {}, methodName = "invokeSuspend")
public final class BannerInfoCollector extends SuspendLambda implements TriFunction {
    // Route captured for one invocation; null makes invokeSuspend return null.
    public OriginDestination L$0;
    public EstimatedTimeOfArrival L$1;

    public BannerInfoCollector(int arity, Continuation2 continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        OriginDestination originDestination = (OriginDestination) obj;
        EstimatedTimeOfArrival estimatedTimeOfArrival = (EstimatedTimeOfArrival) obj2;
        Continuation2 continuation = (Continuation2) obj3;
        // A new instance per call keeps the captured values of separate calls apart.
        BannerInfoCollector bannerInfoCollector = new BannerInfoCollector(3, continuation);
        bannerInfoCollector.L$0 = originDestination;
        bannerInfoCollector.L$1 = estimatedTimeOfArrival;
        return bannerInfoCollector.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the resumed value carries a failure.
        ResultKt.throwOnFailure(obj);
        OriginDestination route = this.L$0;
        // The arrival estimate may be null; only the route is required.
        EstimatedTimeOfArrival appMetaInfo = this.L$1;
        if (route != null) {
            return new BannerInfo(route, appMetaInfo);
        }
        return null;
    }
}
