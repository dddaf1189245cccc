/*
 * Defines four properties for the "Shortcut" entry: variant (with LegKind.DEFAULT passed as its
 * default), nullable text, an icon flag and an item count. Its content is one fixed prebuilt
 * composable lambda.
 */
package talnolor

import androidx.compose.runtime.Composer

object ShortcutItem2 : ComposableBase() {
    override val headerText: String = "Shortcut"
    val variantProperty =
        getEnumProperty("variant", LegKind.DEFAULT)
    val textProperty = getNullableStringProperty("text")
    val hasIconProperty = getBooleanProperty("hasIcon")
    val itemCountProperty = getItemCountProperty()

    override fun ContextualContent(): TwoArgFunction<Composer, Int, Unit> =
        `ComposableSingletons$ShortcutItemComposables`.`lambda-3998250925`
}
