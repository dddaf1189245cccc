/*
 * Wraps each ComposableNode in a new NavigationBackStackObserver that shares the navigator held by
 * this mapper.
 */
package talnolor

import androidx.navigation.fragment.b

class BackStackEntryMapper(val navigator: b) :
    Function1<ComposableNode, NavigationBackStackObserver> {
  public override fun invoke(entry: ComposableNode): NavigationBackStackObserver =
      NavigationBackStackObserver(navigator, entry)
}
