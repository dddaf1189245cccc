package talnolor

import com.siemens.live.navigation.core.presentation.service.LiveNavigationService

/**
 * Resolves the navigation scope from the given LiveNavigationService in the priority below:
 * - [ActivityScopeComponent]
 * - [ScopeComponent]
 * - [ContainerComponent]
 * - the root scope of [GlobalContainer]
 */
public fun LiveNavigationService.resolveNavigationScope(): SingleScope {
    // Checks run in the listed order, so an instance that is both kinds resolves through the first
    // match.
    return when (val instance = this) {
        is ActivityScopeComponent -> instance.scope()
        is ScopeComponent -> instance.scope()
        is ContainerComponent -> instance.getContainer().context.scope
        else -> (GlobalContainer.current ?: throw IllegalStateException("KoinApplication has not been started")).context.scope
    }
}
