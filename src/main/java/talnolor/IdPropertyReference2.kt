/*
 * Returns a bound reference to the given receiver's _id property.
 */
package talnolor

fun IdPropertyReference2(receiver: FromNodeXHolder) = receiver::_id
