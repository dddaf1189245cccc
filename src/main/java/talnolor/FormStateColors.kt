/*
 * Holds one ColorSet for each form state: default, active, selected and error.
 */
package talnolor

data class FormStateColors(
    val default: ColorSet,
    val active: ColorSet,
    val selected: ColorSet,
    val error: ColorSet,
){
    constructor() : this(
        ColorSet(),
        ColorSet(),
        ColorSet(),
        ColorSet(),
    )
}
