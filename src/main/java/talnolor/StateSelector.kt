/*
 * Returns the sheet's current position from its anchored state and ignores the save scope.
 */
package talnolor

object StateSelector : Function2<StateSaveScope, SheetStateHolder, SheetPosition> {
  override fun invoke(scope: StateSaveScope, state: SheetStateHolder): SheetPosition {
    return state.anchoredState.currentValueState.getValue() as SheetPosition
  }
}
