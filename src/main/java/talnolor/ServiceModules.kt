/*
 * Holds a set of registries, each built by InstanceRegistries.create from one dependency object,
 * and nested factories that each build one component from a Scope. Each factory ignores its
 * InjectionParameters and asks the scope for every constructor argument by class with a null
 * qualifier. It casts each result and returns a new instance on every call. A lookup whose value
 * has the wrong type fails the cast with ClassCastException, and a null value fails the cast to a
 * non-null type. The registries are JVM static fields, so all of them are built together, in
 * declaration order, when the object is first loaded.
 */
package talnolor

import android.content.Context

object ServiceModules {

    /**
     * Each registry is built from a fresh dependency object created right here, so no two fields
     * share one.
     */
    @JvmField
    val contextSingle = InstanceRegistries.create(
        DependencyModule3()
    )

    @JvmField
    val defaultSingle = InstanceRegistries.create(
        DefaultDefinition()
    )

    @JvmField
    val compositeSingle = InstanceRegistries.create(

        ServiceModule()
    )
    @JvmField
    val formatterSingle = InstanceRegistries.create(FormatterDependencies(1))
    @JvmField
    val valueServiceSingle = InstanceRegistries.create(ValueServiceDependencies(1))


    @JvmField
    val instructionSingle = InstanceRegistries.create(SwitchLambda4(2))

    @JvmField
    val navigationStatusSingle = InstanceRegistries.create(
        DependencyModule(1)
    )
    @JvmField
    val liveNavigationSingle = InstanceRegistries.create(LiveNavigationDependencies(1))

    @JvmField
    val tripProgressSingle = InstanceRegistries.create(TripProgressDependencies())


    @JvmField
    val textProviderSingle = InstanceRegistries.create(
        TextProviderDependencies(1)
    )

    @JvmField
    val toggleSingle = InstanceRegistries.create(
        ToggleDependencies()
    )

    @JvmField
    val instructionTextSingle = InstanceRegistries.create(
        InstructionTextDependencies()
    )


    @JvmField
    val locationCheckSingle = InstanceRegistries.create(LocationCheckDependencies())


    @JvmField
    val tripInfoSingle = InstanceRegistries.create(

        TripInfoDependencies()
    )

    @JvmField
    val supplementarySingle = InstanceRegistries.create(

        SupplementaryDependencies()
    )


    @JvmField
    val ticketMetaSingle = InstanceRegistries.create(
        TicketMetaLambda(0)
    )


    @JvmField
    val dependencyModuleSingle = InstanceRegistries.create(

        DependencyModule2()
    )

    @JvmField
    val sharedSingle = InstanceRegistries.create(

        SharedDependencies(1)
    )


    /**
     * Needs a Context in the scope; the component gets the same Context object the scope returned.
     */
    class ContextProvider : TwoArgFunction<Scope, InjectionParameters, Any> {
        override fun invoke(scope: Scope, params: InjectionParameters): Any {
            val context = scope.get(Context::class, null) as Context
            return ContextComponent(context)
        }
    }


    /**
     * Uses neither scope nor params, so no lookup can fail here; it still returns a fresh
     * DefaultComponent on each call.
     */
    class DefaultFactory : TwoArgFunction<Scope, InjectionParameters, Any> {
        override fun invoke(scope: Scope, params: InjectionParameters): Any {
            return DefaultComponent()
        }

    }

    /**
     * Makes the same two lookups as ArrivalDepartureTextProviderFactory, in the same order, but
     * builds an ArrivalDepartureTimeProvider.
     */
    class ArrivalDepartureTimeProviderFactory : TwoArgFunction<Scope, InjectionParameters, Any> {
        override fun invoke(scope: Scope, params: InjectionParameters): Any {
            return ArrivalDepartureTimeProvider(
                scope.get(TimeInfoSource::class, null) as TimeInfoSource,
                scope.get(ProductMetaProvider::class, null) as ProductMetaProvider
            )
        }

    }

    /**
     * Only a ValidityCheck is needed from the scope.
     */
    class ArrivalDepartureFormatterFactory : TwoArgFunction<Scope, InjectionParameters, Any> {
        override fun invoke(scope: Scope, params: InjectionParameters): Any {
            return ArrivalDepartureFormatter(
                scope.get(ValidityCheck::class, null) as ValidityCheck
            )
        }
    }


    /**
     * Needs only a ValueProvider, which TripLocationCheckerFactory also reads from the scope.
     */
    class ValueBackedServiceFactory : TwoArgFunction<Scope, InjectionParameters, Any> {
        override fun invoke(scope: Scope, params: InjectionParameters): Any {
            val valueProvider = scope.get(ValueProvider::class, null) as ValueProvider
            return ValueBackedService(
                valueProvider
            )
        }

    }

    /**
     * The seven lookups run left to right, so the first missing or wrongly typed dependency stops
     * the build before later ones are requested.
     */
    class InstructionTextBuilderFactory : TwoArgFunction<Scope, InjectionParameters, Any> {
        override fun invoke(scope: Scope, params: InjectionParameters): Any {
            return InstructionTextBuilder(
                scope.get(InstructionSource::class, null) as InstructionSource,
                scope.get(InstructionContext::class, null) as InstructionContext,
                scope.get(ItemFilter::class, null) as ItemFilter,
                scope.get(InstructionProcessor::class, null) as InstructionProcessor,
                scope.get(LayoutMetrics::class, null) as LayoutMetrics,
                scope.get(TextLayoutFactory::class, null) as TextLayoutFactory,
                scope.get(FormattingOptions::class, null) as FormattingOptions,
            )
        }

    }

    /**
     * Looks up NetworkStatusObserver, SuspendingSource2, PermissionStatusChecker and
     * NavigationStartHandler in that order; the first three also feed TripInfoLoaderFactory.
     */
    class NavigationStatusTrackerFactory : TwoArgFunction<Scope, InjectionParameters, Any> {
        override fun invoke(scope: Scope, params: InjectionParameters): Any {
            return NavigationStatusTracker(
                scope.get(NetworkStatusObserver::class, null) as NetworkStatusObserver,
                scope.get(SuspendingSource2::class, null) as SuspendingSource2,
                scope.get(PermissionStatusChecker::class, null) as PermissionStatusChecker,
                scope.get(NavigationStartHandler::class, null) as NavigationStartHandler,
            )
        }
    }

    /**
     * Needs fifteen dependencies from the scope, Context first; if any one is absent or mistyped,
     * the whole build fails.
     */
    class LiveNavigationManagerFactory : TwoArgFunction<Scope, InjectionParameters, Any> {
        override fun invoke(scope: Scope, params: InjectionParameters): Any {

            return LiveNavigationManager(
                scope.get(Context::class, null) as Context,
                scope.get(NavigationSettings::class, null) as NavigationSettings,
                scope.get(Resolver::class, null) as Resolver,
                scope.get(LocationSource::class, null) as LocationSource,
                scope.get(TripStateStore::class, null) as TripStateStore,
                scope.get(JourneyDataProvider::class, null) as JourneyDataProvider,
                scope.get(JourneyPlanProvider::class, null) as JourneyPlanProvider,
                scope.get(GeoDistanceCalculator2::class, null) as GeoDistanceCalculator2,
                scope.get(LocationFormatter::class, null) as LocationFormatter,
                scope.get(MapController::class, null) as MapController,
                scope.get(ItemFactory2::class, null) as ItemFactory2,
                scope.get(ProgressCalculator::class, null) as ProgressCalculator,
                scope.get(InstructionTextSource::class, null) as InstructionTextSource,
                scope.get(TaskHandle::class, null) as TaskHandle,
                scope.get(NavigationEventBus::class, null) as NavigationEventBus,
            )
        }
    }

    /**
     * Needs a TripProvider and a JourneyNotifier, looked up in that order.
     */
    class TripProgressCalculatorFactory : TwoArgFunction<Scope, InjectionParameters, Any> {
        override fun invoke(scope: Scope, params: InjectionParameters): Any {

            return TripProgressCalculator(
                scope.get(TripProvider::class, null) as TripProvider,
                scope.get(JourneyNotifier::class, null) as JourneyNotifier,
            )
        }
    }

    /**
     * Builds from the same TimeInfoSource and ProductMetaProvider as the time provider factory
     * above.
     */
    class ArrivalDepartureTextProviderFactory : TwoArgFunction<Scope, InjectionParameters, Any> {
        override fun invoke(scope: Scope, params: InjectionParameters): Any {
            return ArrivalDepartureTextProvider(
                scope.get(TimeInfoSource::class, null) as TimeInfoSource,
                scope.get(ProductMetaProvider::class, null) as ProductMetaProvider,
            )
        }
    }

    /**
     * Wraps the scope's Toggleable in a ToggleStateHolder.
     */
    class ToggleStateHolderFactory : TwoArgFunction<Scope, InjectionParameters, Any> {
        override fun invoke(scope: Scope, params: InjectionParameters): Any {
            return ToggleStateHolder(
                scope.get(Toggleable::class, null) as Toggleable,
            )
        }
    }

    /**
     * Looks up Service2 before ToggleStateSource; if the first lookup fails, the second is never
     * requested.
     */
    class IndividualTransportInstructionTextFactory : TwoArgFunction<Scope, InjectionParameters, Any> {
        override fun invoke(scope: Scope, params: InjectionParameters): Any {
            return IndividualTransportInstructionText(
                scope.get(Service2::class, null) as Service2,
                scope.get(ToggleStateSource::class, null) as ToggleStateSource,
            )
        }
    }

    /**
     * Combines the GeoDistanceCalculator2 also used by LiveNavigationManagerFactory with the
     * ValueProvider also used by ValueBackedServiceFactory.
     */
    class TripLocationCheckerFactory : TwoArgFunction<Scope, InjectionParameters, Any> {
        override fun invoke(scope: Scope, params: InjectionParameters): Any {
            return TripLocationChecker(
                scope.get(GeoDistanceCalculator2::class, null) as GeoDistanceCalculator2,
                scope.get(ValueProvider::class, null) as ValueProvider,
            )
        }

    }

    /**
     * Makes six lookups; the first three are the same types NavigationStatusTrackerFactory uses,
     * here with SuspendingSource2 first.
     */
    class TripInfoLoaderFactory : TwoArgFunction<Scope, InjectionParameters, Any> {
        override fun invoke(scope: Scope, params: InjectionParameters): Any {
            return TripInfoLoader(
                scope.get(SuspendingSource2::class, null) as SuspendingSource2,
                scope.get(NetworkStatusObserver::class, null) as NetworkStatusObserver,
                scope.get(PermissionStatusChecker::class, null) as PermissionStatusChecker,
                scope.get(CallHandler::class, null) as CallHandler,
                scope.get(ProductMapper::class, null) as ProductMapper,
                scope.get(TripValidator::class, null) as TripValidator,
            )
        }
    }

}
