/*
 * Exposes the view navigation passed to its constructor as a read-only property.
 */
package talnolor

class FavoriteDialogLocationBinder(
    lifecycleOwner: androidx.fragment.app.FragmentActivity,
    talnolorViewNavigation: ViewNavigation,
    fragmentResultOwner: androidx.fragment.app.FragmentManager
) {

    val navigation: ViewNavigation = talnolorViewNavigation

}
