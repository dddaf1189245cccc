/*
 * Hashes a message's string form with its index appended, so "abc" at index 2 hashes "abc2".
 */
package talnolor

class Sha256MessageHasher(private val sha256HashGenerator: StringTransform) : MessageHasher {

    override fun hash(index: Int, messageContent: MessageContent) =
        sha256HashGenerator.transform("" + messageContent + index)
}
