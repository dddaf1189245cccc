/*
 * Defines an alert dialog entry on ComposableBase: the header text "AlertDialog", two string and
 * three boolean properties fetched by name through the base helpers, and content supplied by
 * DialogComposables2.
 */
package talnolor

object AlertDialogDefinition : ComposableBase() {

    override val headerText: String = "AlertDialog"

    @JvmField
    val titleProperty = getStringProperty("Title")

    @JvmField
    val textProperty = getStringProperty("Text")

    @JvmField
    val alignButtonsHorizontalProperty = getBooleanProperty("alignButtonsHorizontal")

    @JvmField
    val hasTwoButtonsProperty = getBooleanProperty("hasTwoButtons")

    @JvmField
    val showDialogProperty = getBooleanProperty("showDialog")

    override fun Content() = DialogComposables2.dialogContent
}
