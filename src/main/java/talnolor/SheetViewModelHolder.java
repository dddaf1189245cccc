/*
 * Holds a ViewModelHolder reference for a sheet, set once at construction.
 */
package talnolor;

public final class SheetViewModelHolder {
    public final ViewModelHolder viewModelHolder;

    public SheetViewModelHolder(SheetState2 scaffoldState, ViewModelHolder viewModelHolder) {
        this.viewModelHolder = viewModelHolder;
    }
}
