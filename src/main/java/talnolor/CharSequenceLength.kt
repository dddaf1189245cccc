/*
 * Holds a lambda that gives the length of any character sequence, for example 5 for "hello".
 */
package talnolor

val CharSequenceLength = { charSequence: CharSequence -> charSequence.length }
