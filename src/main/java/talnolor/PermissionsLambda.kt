package talnolor

class PermissionsLambda(
    private val action: (NavigationAction4) -> Unit
) : (Map<String, Boolean>) -> Unit {
    override operator fun invoke(permissionsMap: Map<String, Boolean>) {
        permissionsMap.forEach {
            // Each denied permission is reported first; AllGranted is sent afterwards only
            // when no permission was denied.
            if (!it.value) action(NavigationAction4.PermissionDenied(it.key))
        }
        if (permissionsMap.values.all { it }) action(NavigationAction4.AllGranted)
    }

}
