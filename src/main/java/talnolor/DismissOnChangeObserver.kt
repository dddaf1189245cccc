package talnolor

/**
 * Ein Observer, der das übergebene [FavoriteLocationDialogFragment]
 * schließt, sobald ein neuer Wert gemeldet wird.
 */
class DismissOnChangeObserver(val sheet: FavoriteLocationDialogFragment) : ValueObserver<Unit> {

    override fun onChanged(it: Unit) {
        // Dismisses on every emitted value, repeats included.
        sheet.dismiss()
    }
}
