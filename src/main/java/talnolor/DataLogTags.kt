/*
 * Holds the shared data log tag, built once by TagUtils.tagWithPrefix from "Data".
 */
package talnolor

val DATA_TAG: String = TagUtils.tagWithPrefix("Data")
