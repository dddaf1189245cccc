package talnolor

class UserMessageActionUi(val action: NavigationAction3, val title: UiText2) {
    override
    fun equals(other: Any?): Boolean
        = this === other || other is UserMessageActionUi && action == other.action && title == other.title

    // icon and iconContentDescription are always null and contribute 0 to the hash.
    override
    /**
     * Same as hashing all four fields with two zeros: (31*a + t)*31*31.
     */
    fun hashCode(): Int
        = (31 * action.hashCode() + title.hashCode()) * 961

    override
    fun toString(): String
        = "UserMessageActionUi(action=${action}, title=${title}, icon=null, iconContentDescription=null)"
}
