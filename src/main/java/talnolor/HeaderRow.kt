/*
 * Holds a header row's height, its untyped elements and an optional background.
 */
package talnolor

data class HeaderRow(val height: DimensionValue, val elements: ArrayList<*>, val background: RowBackground?)
