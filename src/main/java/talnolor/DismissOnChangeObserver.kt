package talnolor

/**
 * Ein Observer, der das übergebene [FavoriteLocationDialogFragment]
 * schließt, sobald ein neuer Wert gemeldet wird.
 */
class DismissOnChangeObserver(val sheet: FavoriteLocationDialogFragment) : ValueObserver<kotlin.Unit> {

    override fun onChanged(it: kotlin.Unit) {
        // Dismisses on every emitted value, repeats included.
        sheet.dismiss()
    }
}
