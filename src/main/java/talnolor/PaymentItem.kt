/*
 * Holds an optional card image, a required title headline and an optional subtitle with value
 * equality. equals compares all three fields in order, hashCode folds their hashes with multiplier
 * 31 and uses 0 for a null image or subtitle, and toString lists all three.
 */
package talnolor

data class PaymentItem(
    val image: CardImage?,
    val title: Headline,
    val subtitle: Headline?
) {
    override fun toString(): String {
        return "PaymentItem(image=" + this.image + ", title=" + this.title + ", subtitle=" + this.subtitle + ")"
    }

    override fun hashCode(): Int {
        val imageHash = if (image != null) image.hashCode() else 0
        val titleHash = title.hashCode()
        val subtitleHash = if (subtitle != null) subtitle.hashCode() else 0
        return (imageHash * 31 + titleHash) * 31 + subtitleHash
    }

    override fun equals(other: Any?): Boolean {
        return if (this === other) true
        else if (other !is PaymentItem) false
        else {
            if (image != other.image) false
            else if (title != other.title) false
            else subtitle == other.subtitle
        }
    }
}
