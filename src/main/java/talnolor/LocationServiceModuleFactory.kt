/*
 * Builds PermissionChecks from two PermissionChecker instances resolved from the given
 * SingleScope, told apart by the qualifiers "location" and "notification".
 */
package talnolor

import kotlin.jvm.internal.Reflection

class LocationServiceModuleFactory : (SingleScope, InjectionParams) -> PermissionChecks {
    override fun invoke(module: SingleScope, params: InjectionParams): PermissionChecks {
        // The "location" checker is passed first and the "notification" checker second.
        return PermissionChecks(
            module.resolve(
                Reflection.getOrCreateKotlinClass(PermissionChecker::class.java),
                Qualifiers.named("location"),
            ),
            module.resolve(
                Reflection.getOrCreateKotlinClass(PermissionChecker::class.java),
                Qualifiers.named("notification"),
            )
        )
    }
}
