/*
 * Plain holder for an exit's manoeuvre text, optional name and label.
 */
package talnolor

data class EntranceExit(
    val manoeuvreText: String,
    val name: String?,
    val label: String?
)
