/*
 * Installs composition-local values for a content lambda. Each provider opens a restart group and
 * a provider group, then works out a new local scope from the parent scope. It pushes the current
 * providersInvalid flag, runs content inside a group that carries the scope, then pops the flag
 * and clears providerCache. Finally it registers a restart block that runs the same call again.
 * The single-value form remembers the local's state holder. The multi-value form keeps the scope
 * and the provider map in two slots of a nested group, so it can compare them on recomposition.
 */
@file:Suppress("UNCHECKED_CAST")

package talnolor

/*
 * Provides a single value to [content], reusing the previous local scope where nothing changed.
 */
fun provideCompositionLocal(
    value: ValueHolder<*>,
    content: TwoArgFunction<Composer, Int, Unit>,
    composer: Composer,
    changed: Int,
) {
    // The restart group is what lets this call be run again on its own through the updateBlock set
    // at the end.
    val impl = composer.startRestartGroup(-1350970552)
    var scope: FlowSource = impl.currentCompositionLocalScope()
    impl.startGroup(201, ComposerKeys.provider)
    val remembered = impl.rememberedValue()
    // Composer.Empty means nothing has been remembered yet, which is the first composition.
    // Otherwise the slot holds the state from the last run.
    val oldState: StateHolder7<Any?>? = if (remembered == Composer.Empty) {
        null
    } else {
        remembered as StateHolder7<Any?>
    }
    val local = value.compositionLocal as CompositionLocal<Any?>
    val state = local.updatedStateOf(value as ValueHolder<Any?>, oldState)
    // Whether the state is unchanged decides two things: whether the remembered slot is rewritten,
    // and whether a skipping recomposition may keep the old scope.
    val unchanged = state == oldState
    if (!unchanged) {
        impl.updateRememberedValue(state)
    }
    val invalid: Boolean
    // When inserting there is no old scope to compare against, so invalid is false. A value that
    // cannot override leaves an entry the parent already has for this local.
    if (impl.inserting) {
        if (!value.canOverride) {
            if (!scope.containsKey(local)) {
                scope = scope.putValue(local, state)
            }
        } else {
            scope = scope.putValue(local, state)
        }
        impl.writerHasProvider = true
        invalid = false
    } else {
        val reader = impl.reader
        val oldScope = reader.auxAt(reader.currentGroup, reader.groups) as FlowSource
        // The new state is written only when not skipping or when it changed, and only where
        // override is allowed or the key is absent. Otherwise the old scope is reused, unless
        // providers are already invalid, in which case the parent's scope stands.
        if ((!impl.skipping || !unchanged) && (value.canOverride || !scope.containsKey(local))) {
            scope = scope.putValue(local, state)
        } else if (!impl.providersInvalid) {
            scope = oldScope
        }
        // Identity comparison: any new scope object, or reuse mode, marks the descendants' locals
        // invalid.
        invalid = impl.reusing || oldScope !== scope
    }
    if (invalid && !impl.inserting) {
        impl.recordProviderUpdate(scope)
    }
    val invalidStack = impl.providersInvalidStack
    // The previous flag is saved here and restored after content runs, so this provider's invalid
    // state applies only to its own content.
    invalidStack.push(if (impl.providersInvalid) 1 else 0)
    impl.providersInvalid = invalid
    impl.providerCache = scope
    impl.start(202, 0, ComposerKeys.compositionLocalMap, scope)
    // Example: changed = 48 gives 48 shr 3 = 6, and 6 and 0xe = 6.
    content.invoke(impl, changed shr 3 and 0xe)
    // The two ends close the local-map group and then the provider group, in the reverse of the
    // order they were opened.
    impl.end(false)
    impl.end(false)
    impl.providersInvalid = invalidStack.pop() != 0
    impl.providerCache = null
    val restartScope = impl.endRestartGroup()
    if (restartScope != null) {
        // The restart block reruns the call with the same value and content. It sets the lowest
        // changed bit before passing it through ChangedFlags.update.
        restartScope.updateBlock = { nextComposer: Composer, _: Int ->
            provideCompositionLocal(value, content, nextComposer, ChangedFlags.update(changed or 1))
        }
    }
}

/*
 * Provides several values to [content]; the provided values are stored in their own group so that
 * an unchanged set lets the whole group be skipped.
 */
fun provideCompositionLocals(
    vararg values: ValueHolder<*>,
    content: TwoArgFunction<Composer, Int, Unit>,
    composer: Composer,
    changed: Int,
) {
    val impl = composer.startRestartGroup(-1390796515)
    val parentScope: FlowSource = impl.currentCompositionLocalScope()
    impl.startGroup(201, ComposerKeys.provider)
    val providerValuesKey = ComposerKeys.providerValues
    val scope: FlowSource
    val invalid: Boolean
    if (impl.inserting) {
        // On insert, the providers are built against an empty previous map and then laid over the
        // parent scope.
        val currentProviders = ProviderMaps.build(values, parentScope, LocalMapImpl.EMPTY)
        val builder = parentScope.builder()
        builder.putAll(currentProviders)
        scope = builder.build()
        // Slot 0 holds the merged scope and slot 1 holds the provider map. Recomposition reads
        // them back by these indices with groupGet.
        impl.startGroup(204, providerValuesKey)
        impl.nextSlot()
        impl.updateValue(scope)
        impl.nextSlot()
        impl.updateValue(currentProviders)
        impl.end(false)
        impl.writerHasProvider = true
        invalid = false
    } else {
        val reader = impl.reader
        val oldScope = reader.groupGet(reader.currentGroup, 0) as FlowSource
        val valuesReader = impl.reader
        val oldValues = valuesReader.groupGet(valuesReader.currentGroup, 1) as FlowSource
        val currentProviders = ProviderMaps.build(values, parentScope, oldValues)
        // An equal provider map while skipping, and not reusing, lets the whole values group be
        // skipped. Its node count is still added to groupNodeCount.
        if (impl.skipping && !impl.reusing && oldValues == currentProviders) {
            impl.groupNodeCount += impl.reader.skipGroup()
            scope = oldScope
            invalid = false
        } else {
            val builder = parentScope.builder()
            builder.putAll(currentProviders)
            scope = builder.build()
            impl.startGroup(204, providerValuesKey)
            impl.nextSlot()
            impl.updateValue(scope)
            impl.nextSlot()
            impl.updateValue(currentProviders)
            impl.end(false)
            // Unlike the single-value form, this uses structural inequality, so an equal rebuilt
            // scope does not invalidate descendants.
            invalid = impl.reusing || scope != oldScope
        }
    }
    if (invalid && !impl.inserting) {
        impl.recordProviderUpdate(scope)
    }
    val invalidStack = impl.providersInvalidStack
    invalidStack.push(if (impl.providersInvalid) 1 else 0)
    impl.providersInvalid = invalid
    impl.providerCache = scope
    impl.start(202, 0, ComposerKeys.compositionLocalMap, scope)
    content.invoke(impl, changed shr 3 and 0xe)
    impl.end(false)
    impl.end(false)
    impl.providersInvalid = invalidStack.pop() != 0
    impl.providerCache = null
    val restartScope = impl.endRestartGroup()
    if (restartScope != null) {
        restartScope.updateBlock = { nextComposer: Composer, _: Int ->
            provideCompositionLocals(
                *values,
                content = content,
                composer = nextComposer,
                changed = ChangedFlags.update(changed or 1)
            )
        }
    }
}

/**
 * Unlike createCompositionLocal, this calls OpaqueKey.ensureLoaded before passing defaultFactory
 * to the key constructor.
 */
fun <T> createStateHolder(defaultFactory: NoArgFunction<T>): CompositionLocalKey<T> {
    OpaqueKey.ensureLoaded()
    return CompositionLocalKey(defaultFactory)
}

fun <T> createCompositionLocal(defaultFactory: NoArgFunction<T>): StaticCompositionLocalKey<T> {
    return StaticCompositionLocalKey(defaultFactory)
}
