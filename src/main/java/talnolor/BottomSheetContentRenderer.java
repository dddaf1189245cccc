/*
 * Builds the date-time picker's sheet content. It reads the fragment's view model and turns its
 * selection, departure flag and UI state streams into state tied to the composer. It then hands
 * them, with the fragment, to a PickerSheetContent shown in a bottom sheet through
 * SheetScaffold.show.
 */
package talnolor;

public final class BottomSheetContentRenderer implements TwoArgFunction {
    public final DateTimePickerFragment fragment;

    public BottomSheetContentRenderer(DateTimePickerFragment pickerFragment) {
        this.fragment = pickerFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        uy1 composer = (uy1) obj;
        // When the low two bits of the second argument equal 2 and composer.h() returns true, only
        // composer.D() runs and no sheet is built.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.h()) {
            composer.D();
        } else {
            DateTimePickerFragment fragment = this.fragment;
            amb selection = StateUtils.toState(DateTimePickerFragment.requireViewModel(fragment).selection, composer);
            amb departureFlag = StateUtils.toState(((DateTimePickerViewModel) fragment.viewModel.getValue()).departureFlag, composer);
            amb uiState = StateUtils.toState(((DateTimePickerViewModel) fragment.viewModel.getValue()).uiState, composer);
            SheetScaffold.show(null, SheetType.BOTTOM_SHEET, null, null, false,
                    ComposableLambdas.create(2018024163, new PickerSheetContent(fragment, selection, departureFlag, uiState), composer),
                    composer, 196656, 29);
        }
        return ghi.a;
    }
}
