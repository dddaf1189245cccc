/*
 * Holds one nullable Boolean per React Native feature flag and answers each flag accessor from its
 * own field, calling the ReactNativeFeatureFlagsCxxInterop method of the same name only while that
 * field is null. The fields are the whole cache state: null means not yet read, while TRUE or
 * FALSE means answered. Because they are public, code that assigns a field before the first call
 * decides that flag's answer without any native call. Assigning null makes the next accessor call
 * read the interop again.
 */
package talnolor;

import com.facebook.react.internal.featureflags.ReactNativeFeatureFlagsCxxInterop;

/** Caches each feature flag value after reading it once from the native interop. */
public final class FeatureFlagsCache implements ReactFeatureFlags {

  /**
   * Every field starts null, so the first call of the matching accessor goes to the native
   * interop, and the boxed result is kept here afterwards.
   */
  public Boolean commonTestFlag;
  public Boolean completeReactInstanceCreationOnBgThreadOnAndroid;
  public Boolean disableEventLoopOnBridgeless;
  public Boolean disableMountItemReorderingAndroid;
  public Boolean enableAccumulatedUpdatesInRawPropsAndroid;
  public Boolean enableBridgelessArchitecture;
  public Boolean enableCppPropsIteratorSetter;
  public Boolean enableDeletionOfUnmountedViews;
  public Boolean enableEagerRootViewAttachment;
  public Boolean enableEventEmitterRetentionDuringGesturesOnAndroid;
  public Boolean enableFabricLogs;
  public Boolean enableFabricRenderer;
  public Boolean enableFixForViewCommandRace;
  public Boolean enableGranularShadowTreeStateReconciliation;
  public Boolean enableIOSViewClipToPaddingBox;
  public Boolean enableImagePrefetchingAndroid;
  public Boolean enableLayoutAnimationsOnAndroid;
  public Boolean enableLayoutAnimationsOnIOS;
  public Boolean enableLongTaskAPI;
  public Boolean enableNewBackgroundAndBorderDrawables;
  public Boolean enablePreciseSchedulingForPremountItemsOnAndroid;
  public Boolean enablePropsUpdateReconciliationAndroid;
  public Boolean enableReportEventPaintTime;
  public Boolean enableSynchronousStateUpdates;
  public Boolean enableUIConsistency;
  public Boolean enableViewRecycling;
  public Boolean excludeYogaFromRawProps;
  public Boolean fixDifferentiatorEmittingUpdatesWithWrongParentTag;
  public Boolean fixMappingOfEventPrioritiesBetweenFabricAndReact;
  public Boolean fixMountingCoordinatorReportedPendingTransactionsOnAndroid;
  public Boolean fuseboxEnabledRelease;
  public Boolean initEagerTurboModulesOnNativeModulesQueueAndroid;
  public Boolean lazyAnimationCallbacks;
  public Boolean loadVectorDrawablesOnImages;
  public Boolean traceTurboModulePromiseRejectionsOnAndroid;
  public Boolean useAlwaysAvailableJSErrorHandling;
  public Boolean useFabricInterop;
  public Boolean useImmediateExecutorInAndroidBridgeless;
  public Boolean useNativeViewConfigsInBridgelessMode;
  public Boolean useOptimisedViewPreallocationOnAndroid;
  public Boolean useOptimizedEventBatchingOnAndroid;
  public Boolean useRawPropsJsiValue;
  public Boolean useRuntimeShadowNodeReferenceUpdate;
  public Boolean useTurboModuleInterop;
  public Boolean useTurboModules;

  /**
   * Trace: with the field null and the interop returning true, TRUE is stored and true returned;
   * later calls read TRUE and skip the native call.
   */
  @Override
  public final boolean commonTestFlag() {
    Boolean method_value = commonTestFlag;
    return method_value != null
        ? method_value
        : (commonTestFlag = ReactNativeFeatureFlagsCxxInterop.commonTestFlag());
  }

  /**
   * A false answer is stored as FALSE, which is not null, so a false flag is also fetched from the
   * interop only once.
   */
  @Override
  public final boolean completeReactInstanceCreationOnBgThreadOnAndroid() {
    Boolean method_value = completeReactInstanceCreationOnBgThreadOnAndroid;
    return method_value != null
        ? method_value
        : (completeReactInstanceCreationOnBgThreadOnAndroid =
            ReactNativeFeatureFlagsCxxInterop.completeReactInstanceCreationOnBgThreadOnAndroid());
  }

  /**
   * Copying the field into a local first means the null test and the returned value come from the
   * same read.
   */
  @Override
  public final boolean disableEventLoopOnBridgeless() {
    Boolean method_value = disableEventLoopOnBridgeless;
    return method_value != null
        ? method_value
        : (disableEventLoopOnBridgeless =
            ReactNativeFeatureFlagsCxxInterop.disableEventLoopOnBridgeless());
  }

  /**
   * If other code assigns this public field before the first call, that value is returned and the
   * interop is never asked.
   */
  @Override
  public final boolean disableMountItemReorderingAndroid() {
    Boolean method_value = disableMountItemReorderingAndroid;
    return method_value != null
        ? method_value
        : (disableMountItemReorderingAndroid =
            ReactNativeFeatureFlagsCxxInterop.disableMountItemReorderingAndroid());
  }

  /**
   * The parenthesised assignment stores the interop result and is itself the value returned on the
   * first call.
   */
  @Override
  public final boolean enableAccumulatedUpdatesInRawPropsAndroid() {
    Boolean method_value = enableAccumulatedUpdatesInRawPropsAndroid;
    return method_value != null
        ? method_value
        : (enableAccumulatedUpdatesInRawPropsAndroid =
            ReactNativeFeatureFlagsCxxInterop.enableAccumulatedUpdatesInRawPropsAndroid());
  }

  /**
   * Writing null into the field resets this flag, so the next call reads the interop again and
   * caches the new answer.
   */
  @Override
  public final boolean enableBridgelessArchitecture() {
    Boolean method_value = enableBridgelessArchitecture;
    return method_value != null
        ? method_value
        : (enableBridgelessArchitecture =
            ReactNativeFeatureFlagsCxxInterop.enableBridgelessArchitecture());
  }

  /**
   * Only this accessor reads or fills the enableCppPropsIteratorSetter field; no other accessor
   * shares it.
   */
  @Override
  public final boolean enableCppPropsIteratorSetter() {
    Boolean method_value = enableCppPropsIteratorSetter;
    return method_value != null
        ? method_value
        : (enableCppPropsIteratorSetter =
            ReactNativeFeatureFlagsCxxInterop.enableCppPropsIteratorSetter());
  }

  /**
   * The boolean result comes from unboxing the cached Boolean, which the test above has shown to
   * be non-null on this branch.
   */
  @Override
  public final boolean enableDeletionOfUnmountedViews() {
    Boolean method_value = enableDeletionOfUnmountedViews;
    return method_value != null
        ? method_value
        : (enableDeletionOfUnmountedViews =
            ReactNativeFeatureFlagsCxxInterop.enableDeletionOfUnmountedViews());
  }

  /**
   * After the first call the answer stays fixed for this cache object until the field is changed
   * from outside.
   */
  @Override
  public final boolean enableEagerRootViewAttachment() {
    Boolean method_value = enableEagerRootViewAttachment;
    return method_value != null
        ? method_value
        : (enableEagerRootViewAttachment =
            ReactNativeFeatureFlagsCxxInterop.enableEagerRootViewAttachment());
  }

  /**
   * Field, accessor and called interop method share one name, which is how each cached value stays
   * tied to its flag.
   */
  @Override
  public final boolean enableEventEmitterRetentionDuringGesturesOnAndroid() {
    Boolean method_value = enableEventEmitterRetentionDuringGesturesOnAndroid;
    return method_value != null
        ? method_value
        : (enableEventEmitterRetentionDuringGesturesOnAndroid =
            ReactNativeFeatureFlagsCxxInterop.enableEventEmitterRetentionDuringGesturesOnAndroid());
  }

  /**
   * Two calls on a fresh object: the first reaches the interop, the second returns the stored
   * Boolean unboxed.
   */
  @Override
  public final boolean enableFabricLogs() {
    Boolean method_value = enableFabricLogs;
    return method_value != null
        ? method_value
        : (enableFabricLogs = ReactNativeFeatureFlagsCxxInterop.enableFabricLogs());
  }

  /**
   * Returns exactly what the interop returned on first use, or whatever was put into the field
   * before that.
   */
  @Override
  public final boolean enableFabricRenderer() {
    Boolean method_value = enableFabricRenderer;
    return method_value != null
        ? method_value
        : (enableFabricRenderer = ReactNativeFeatureFlagsCxxInterop.enableFabricRenderer());
  }

  /**
   * The interop is consulted lazily, when this accessor is first called, not when the cache object
   * is built.
   */
  @Override
  public final boolean enableFixForViewCommandRace() {
    Boolean method_value = enableFixForViewCommandRace;
    return method_value != null
        ? method_value
        : (enableFixForViewCommandRace =
            ReactNativeFeatureFlagsCxxInterop.enableFixForViewCommandRace());
  }

  /**
   * Null is the only not-yet-read marker; a stored TRUE or FALSE is returned as it is.
   */
  @Override
  public final boolean enableGranularShadowTreeStateReconciliation() {
    Boolean method_value = enableGranularShadowTreeStateReconciliation;
    return method_value != null
        ? method_value
        : (enableGranularShadowTreeStateReconciliation =
            ReactNativeFeatureFlagsCxxInterop.enableGranularShadowTreeStateReconciliation());
  }

  /**
   * Holds no platform test of its own; the value is whatever the interop answers for this flag.
   */
  @Override
  public final boolean enableIOSViewClipToPaddingBox() {
    Boolean method_value = enableIOSViewClipToPaddingBox;
    return method_value != null
        ? method_value
        : (enableIOSViewClipToPaddingBox =
            ReactNativeFeatureFlagsCxxInterop.enableIOSViewClipToPaddingBox());
  }

  /**
   * A field set to TRUE by other code makes this return true even if the interop would answer
   * false.
   */
  @Override
  public final boolean enableImagePrefetchingAndroid() {
    Boolean method_value = enableImagePrefetchingAndroid;
    return method_value != null
        ? method_value
        : (enableImagePrefetchingAndroid =
            ReactNativeFeatureFlagsCxxInterop.enableImagePrefetchingAndroid());
  }

  /**
   * The first call stores the interop answer here; each later call, while the field stays set, is
   * just a field read and an unboxing.
   */
  @Override
  public final boolean enableLayoutAnimationsOnAndroid() {
    Boolean method_value = enableLayoutAnimationsOnAndroid;
    return method_value != null
        ? method_value
        : (enableLayoutAnimationsOnAndroid =
            ReactNativeFeatureFlagsCxxInterop.enableLayoutAnimationsOnAndroid());
  }

  /**
   * Independent of enableLayoutAnimationsOnAndroid: each flag has its own field and its own
   * interop call.
   */
  @Override
  public final boolean enableLayoutAnimationsOnIOS() {
    Boolean method_value = enableLayoutAnimationsOnIOS;
    return method_value != null
        ? method_value
        : (enableLayoutAnimationsOnIOS =
            ReactNativeFeatureFlagsCxxInterop.enableLayoutAnimationsOnIOS());
  }

  /**
   * Returns a primitive boolean, so callers never see the null that marks an unread flag.
   */
  @Override
  public final boolean enableLongTaskAPI() {
    Boolean method_value = enableLongTaskAPI;
    return method_value != null
        ? method_value
        : (enableLongTaskAPI = ReactNativeFeatureFlagsCxxInterop.enableLongTaskAPI());
  }

  /**
   * The cached Boolean is kept for the life of this object; nothing in this class clears it.
   */
  @Override
  public final boolean enableNewBackgroundAndBorderDrawables() {
    Boolean method_value = enableNewBackgroundAndBorderDrawables;
    return method_value != null
        ? method_value
        : (enableNewBackgroundAndBorderDrawables =
            ReactNativeFeatureFlagsCxxInterop.enableNewBackgroundAndBorderDrawables());
  }

  /**
   * Trace: the interop answers false, the field becomes FALSE and the call returns false; the
   * second call returns false from the field.
   */
  @Override
  public final boolean enablePreciseSchedulingForPremountItemsOnAndroid() {
    Boolean method_value = enablePreciseSchedulingForPremountItemsOnAndroid;
    return method_value != null
        ? method_value
        : (enablePreciseSchedulingForPremountItemsOnAndroid =
            ReactNativeFeatureFlagsCxxInterop.enablePreciseSchedulingForPremountItemsOnAndroid());
  }

  /**
   * Reading the public field directly yields null until this accessor, or other code, has filled
   * it.
   */
  @Override
  public final boolean enablePropsUpdateReconciliationAndroid() {
    Boolean method_value = enablePropsUpdateReconciliationAndroid;
    return method_value != null
        ? method_value
        : (enablePropsUpdateReconciliationAndroid =
            ReactNativeFeatureFlagsCxxInterop.enablePropsUpdateReconciliationAndroid());
  }

  /**
   * The interop result is autoboxed when stored, and the assignment's Boolean value is unboxed
   * again for the return.
   */
  @Override
  public final boolean enableReportEventPaintTime() {
    Boolean method_value = enableReportEventPaintTime;
    return method_value != null
        ? method_value
        : (enableReportEventPaintTime =
            ReactNativeFeatureFlagsCxxInterop.enableReportEventPaintTime());
  }

  /**
   * At most one interop call happens each time this field goes from null to a value.
   */
  @Override
  public final boolean enableSynchronousStateUpdates() {
    Boolean method_value = enableSynchronousStateUpdates;
    return method_value != null
        ? method_value
        : (enableSynchronousStateUpdates =
            ReactNativeFeatureFlagsCxxInterop.enableSynchronousStateUpdates());
  }

  /**
   * The answer is stored on the first call, so repeated checks of this flag cost only a field
   * read.
   */
  @Override
  public final boolean enableUIConsistency() {
    Boolean method_value = enableUIConsistency;
    return method_value != null
        ? method_value
        : (enableUIConsistency = ReactNativeFeatureFlagsCxxInterop.enableUIConsistency());
  }

  /**
   * Two separate cache objects each read the interop once, since the cached values live in
   * instance fields.
   */
  @Override
  public final boolean enableViewRecycling() {
    Boolean method_value = enableViewRecycling;
    return method_value != null
        ? method_value
        : (enableViewRecycling = ReactNativeFeatureFlagsCxxInterop.enableViewRecycling());
  }

  /**
   * Returns the field's value when it is set, whether it came from the interop or from an outside
   * assignment.
   */
  @Override
  public final boolean excludeYogaFromRawProps() {
    Boolean method_value = excludeYogaFromRawProps;
    return method_value != null
        ? method_value
        : (excludeYogaFromRawProps = ReactNativeFeatureFlagsCxxInterop.excludeYogaFromRawProps());
  }

  /**
   * The stored answer is returned unboxed; the branch that calls the interop runs only while the
   * field is null.
   */
  @Override
  public final boolean fixDifferentiatorEmittingUpdatesWithWrongParentTag() {
    Boolean method_value = fixDifferentiatorEmittingUpdatesWithWrongParentTag;
    return method_value != null
        ? method_value
        : (fixDifferentiatorEmittingUpdatesWithWrongParentTag =
            ReactNativeFeatureFlagsCxxInterop.fixDifferentiatorEmittingUpdatesWithWrongParentTag());
  }

  /**
   * Reads the field once, falls back to the interop when it is null and keeps that answer for
   * later calls.
   */
  @Override
  public final boolean fixMappingOfEventPrioritiesBetweenFabricAndReact() {
    Boolean method_value = fixMappingOfEventPrioritiesBetweenFabricAndReact;
    return method_value != null
        ? method_value
        : (fixMappingOfEventPrioritiesBetweenFabricAndReact =
            ReactNativeFeatureFlagsCxxInterop.fixMappingOfEventPrioritiesBetweenFabricAndReact());
  }

  /**
   * The longer call is only wrapped across lines; it is the same store-and-return step as in the
   * other accessors.
   */
  @Override
  public final boolean fixMountingCoordinatorReportedPendingTransactionsOnAndroid() {
    Boolean method_value = fixMountingCoordinatorReportedPendingTransactionsOnAndroid;
    return method_value != null
        ? method_value
        : (fixMountingCoordinatorReportedPendingTransactionsOnAndroid =
            ReactNativeFeatureFlagsCxxInterop
                .fixMountingCoordinatorReportedPendingTransactionsOnAndroid());
  }

  /**
   * A TRUE or FALSE written before first use replaces the interop answer for this flag.
   */
  @Override
  public final boolean fuseboxEnabledRelease() {
    Boolean method_value = fuseboxEnabledRelease;
    return method_value != null
        ? method_value
        : (fuseboxEnabledRelease = ReactNativeFeatureFlagsCxxInterop.fuseboxEnabledRelease());
  }

  /**
   * First use stores the native value; afterwards this accessor does no native work while the
   * field is set.
   */
  @Override
  public final boolean initEagerTurboModulesOnNativeModulesQueueAndroid() {
    Boolean method_value = initEagerTurboModulesOnNativeModulesQueueAndroid;
    return method_value != null
        ? method_value
        : (initEagerTurboModulesOnNativeModulesQueueAndroid =
            ReactNativeFeatureFlagsCxxInterop.initEagerTurboModulesOnNativeModulesQueueAndroid());
  }

  /**
   * The field doubles as a has-been-read marker: null before the interop answer is kept, non-null
   * after.
   */
  @Override
  public final boolean lazyAnimationCallbacks() {
    Boolean method_value = lazyAnimationCallbacks;
    return method_value != null
        ? method_value
        : (lazyAnimationCallbacks = ReactNativeFeatureFlagsCxxInterop.lazyAnimationCallbacks());
  }

  /**
   * For a fresh object the result equals the interop result; later results equal the stored field.
   */
  @Override
  public final boolean loadVectorDrawablesOnImages() {
    Boolean method_value = loadVectorDrawablesOnImages;
    return method_value != null
        ? method_value
        : (loadVectorDrawablesOnImages =
            ReactNativeFeatureFlagsCxxInterop.loadVectorDrawablesOnImages());
  }

  /**
   * Caching keeps repeated checks of this flag from crossing into native code more than once per
   * fill of the field.
   */
  @Override
  public final boolean traceTurboModulePromiseRejectionsOnAndroid() {
    Boolean method_value = traceTurboModulePromiseRejectionsOnAndroid;
    return method_value != null
        ? method_value
        : (traceTurboModulePromiseRejectionsOnAndroid =
            ReactNativeFeatureFlagsCxxInterop.traceTurboModulePromiseRejectionsOnAndroid());
  }

  /**
   * Setting the field to FALSE before any call forces false here without consulting the interop.
   */
  @Override
  public final boolean useAlwaysAvailableJSErrorHandling() {
    Boolean method_value = useAlwaysAvailableJSErrorHandling;
    return method_value != null
        ? method_value
        : (useAlwaysAvailableJSErrorHandling =
            ReactNativeFeatureFlagsCxxInterop.useAlwaysAvailableJSErrorHandling());
  }

  /**
   * Answered from the field when it is non-null, otherwise from the interop, whose answer is then
   * kept.
   */
  @Override
  public final boolean useFabricInterop() {
    Boolean method_value = useFabricInterop;
    return method_value != null
        ? method_value
        : (useFabricInterop = ReactNativeFeatureFlagsCxxInterop.useFabricInterop());
  }

  /**
   * The return expression has just two outcomes: the cached value, or the newly stored interop
   * value.
   */
  @Override
  public final boolean useImmediateExecutorInAndroidBridgeless() {
    Boolean method_value = useImmediateExecutorInAndroidBridgeless;
    return method_value != null
        ? method_value
        : (useImmediateExecutorInAndroidBridgeless =
            ReactNativeFeatureFlagsCxxInterop.useImmediateExecutorInAndroidBridgeless());
  }

  /**
   * Storing happens before returning, so the value returned on first use is also what later calls
   * see.
   */
  @Override
  public final boolean useNativeViewConfigsInBridgelessMode() {
    Boolean method_value = useNativeViewConfigsInBridgelessMode;
    return method_value != null
        ? method_value
        : (useNativeViewConfigsInBridgelessMode =
            ReactNativeFeatureFlagsCxxInterop.useNativeViewConfigsInBridgelessMode());
  }

  /**
   * Distinct from useOptimizedEventBatchingOnAndroid below; each accessor reads and caches only
   * its own flag.
   */
  @Override
  public final boolean useOptimisedViewPreallocationOnAndroid() {
    Boolean method_value = useOptimisedViewPreallocationOnAndroid;
    return method_value != null
        ? method_value
        : (useOptimisedViewPreallocationOnAndroid =
            ReactNativeFeatureFlagsCxxInterop.useOptimisedViewPreallocationOnAndroid());
  }

  /**
   * A reset to null by other code makes the following call fetch and store the interop value anew.
   */
  @Override
  public final boolean useOptimizedEventBatchingOnAndroid() {
    Boolean method_value = useOptimizedEventBatchingOnAndroid;
    return method_value != null
        ? method_value
        : (useOptimizedEventBatchingOnAndroid =
            ReactNativeFeatureFlagsCxxInterop.useOptimizedEventBatchingOnAndroid());
  }

  /**
   * The value read from the interop on the first call stays cached here for later calls.
   */
  @Override
  public final boolean useRawPropsJsiValue() {
    Boolean method_value = useRawPropsJsiValue;
    return method_value != null
        ? method_value
        : (useRawPropsJsiValue = ReactNativeFeatureFlagsCxxInterop.useRawPropsJsiValue());
  }

  /**
   * No argument or other field affects the answer; it depends only on this field and the interop.
   */
  @Override
  public final boolean useRuntimeShadowNodeReferenceUpdate() {
    Boolean method_value = useRuntimeShadowNodeReferenceUpdate;
    return method_value != null
        ? method_value
        : (useRuntimeShadowNodeReferenceUpdate =
            ReactNativeFeatureFlagsCxxInterop.useRuntimeShadowNodeReferenceUpdate());
  }

  /**
   * Separate from useTurboModules: the two flags have separate fields, so caching one leaves the
   * other unread.
   */
  @Override
  public final boolean useTurboModuleInterop() {
    Boolean method_value = useTurboModuleInterop;
    return method_value != null
        ? method_value
        : (useTurboModuleInterop = ReactNativeFeatureFlagsCxxInterop.useTurboModuleInterop());
  }

  /**
   * As with the rest, returns the stored Boolean when it is set and otherwise the interop answer,
   * which is now stored.
   */
  @Override
  public final boolean useTurboModules() {
    Boolean method_value = useTurboModules;
    return method_value != null
        ? method_value
        : (useTurboModules = ReactNativeFeatureFlagsCxxInterop.useTurboModules());
  }
}
