package talnolor

import android.view.View

/**
 * Equality uses only noticeType, so two notices with different texts or listeners compare equal.
 */
data class Notice(
        val noticeType: NoticeType = NoticeType.UNDEFINED,
        val iconRes: Int = 0,
        val noticeRes: Int = 0,
        val actionButtonTextRes: Int = 0,
        val showActionButton: Boolean = false,
        var isFirstEntry: Boolean = false,
        var onActionButtonClickListener: View.OnClickListener? = null,
        var onCloseButtonClickListener: View.OnClickListener? = null,
        val showCloseButton: Boolean = true,
        val noticeText: String? = null,
        val actionButtonText: String? = null
) {

    //Notices are equal if they have the same notice type
    override fun equals(other: Any?): Boolean {
        // Notices with the same noticeType are equal, so collections treat them as one notice.
        return if (other is Notice) {
            other.noticeType == noticeType
        } else {
            super.equals(other)
        }
    }

    /**
     * Hashes only noticeType, so equal notices always get the same hash code.
     */
    override fun hashCode(): Int {
        return noticeType.hashCode()
    }
}
