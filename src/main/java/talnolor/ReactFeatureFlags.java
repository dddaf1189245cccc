/*
 * Redeclares forty-five boolean getters of React Native's feature flag provider, each with
 * @Override and @Retained, and adds no members of its own. An implementation answers each getter
 * with whether that flag is on, and can be used wherever a ReactNativeFeatureFlagsProvider is
 * expected.
 */
package talnolor;

import com.facebook.react.internal.featureflags.ReactNativeFeatureFlagsProvider;

public interface ReactFeatureFlags extends ReactNativeFeatureFlagsProvider {

  @Override
  @Retained
  public boolean commonTestFlag();

  @Override
  @Retained
  public boolean enableFabricRenderer();

  @Override
  @Retained
  public boolean enableBridgelessArchitecture();

  @Override
  @Retained
  public boolean useRuntimeShadowNodeReferenceUpdate();

  @Override
  @Retained
  public boolean enableDeletionOfUnmountedViews();

  @Override
  @Retained
  public boolean enableLayoutAnimationsOnAndroid();

  @Override
  @Retained
  public boolean enableLayoutAnimationsOnIOS();

  @Override
  @Retained
  public boolean enableEagerRootViewAttachment();

  @Override
  @Retained
  public boolean enableFabricLogs();

  @Override
  @Retained
  public boolean enableIOSViewClipToPaddingBox();

  @Override
  @Retained
  public boolean enableAccumulatedUpdatesInRawPropsAndroid();

  @Override
  @Retained
  public boolean useFabricInterop();

  @Override
  @Retained
  public boolean useNativeViewConfigsInBridgelessMode();

  @Override
  @Retained
  public boolean excludeYogaFromRawProps();

  @Override
  @Retained
  public boolean enableEventEmitterRetentionDuringGesturesOnAndroid();

  @Override
  @Retained
  public boolean useAlwaysAvailableJSErrorHandling();

  @Override
  @Retained
  public boolean fixMountingCoordinatorReportedPendingTransactionsOnAndroid();

  @Override
  @Retained
  public boolean enablePreciseSchedulingForPremountItemsOnAndroid();

  @Override
  @Retained
  public boolean enableCppPropsIteratorSetter();

  @Override
  @Retained
  public boolean useOptimizedEventBatchingOnAndroid();

  @Override
  @Retained
  public boolean disableEventLoopOnBridgeless();

  @Override
  @Retained
  public boolean enableReportEventPaintTime();

  @Override
  @Retained
  public boolean useTurboModuleInterop();

  @Override
  @Retained
  public boolean useRawPropsJsiValue();

  @Override
  @Retained
  public boolean completeReactInstanceCreationOnBgThreadOnAndroid();

  @Override
  @Retained
  public boolean enableLongTaskAPI();

  @Override
  @Retained
  public boolean initEagerTurboModulesOnNativeModulesQueueAndroid();

  @Override
  @Retained
  public boolean useTurboModules();

  @Override
  @Retained
  public boolean traceTurboModulePromiseRejectionsOnAndroid();

  @Override
  @Retained
  public boolean disableMountItemReorderingAndroid();

  @Override
  @Retained
  public boolean enableGranularShadowTreeStateReconciliation();

  @Override
  @Retained
  public boolean enableNewBackgroundAndBorderDrawables();

  @Override
  @Retained
  public boolean lazyAnimationCallbacks();

  @Override
  @Retained
  public boolean enablePropsUpdateReconciliationAndroid();

  @Override
  @Retained
  public boolean enableViewRecycling();

  @Override
  @Retained
  public boolean fixMappingOfEventPrioritiesBetweenFabricAndReact();

  @Override
  @Retained
  public boolean enableSynchronousStateUpdates();

  @Override
  @Retained
  public boolean enableFixForViewCommandRace();

  @Override
  @Retained
  public boolean loadVectorDrawablesOnImages();

  @Override
  @Retained
  public boolean useOptimisedViewPreallocationOnAndroid();

  @Override
  @Retained
  public boolean useImmediateExecutorInAndroidBridgeless();

  @Override
  @Retained
  public boolean fixDifferentiatorEmittingUpdatesWithWrongParentTag();

  @Override
  @Retained
  public boolean enableUIConsistency();

  @Override
  @Retained
  public boolean fuseboxEnabledRelease();

  @Override
  @Retained
  public boolean enableImagePrefetchingAndroid();
}
