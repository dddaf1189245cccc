/*
 * Holds four color sets named info, error, success and warning in one data class, which supplies
 * equality, copy and destructuring. Each set defaults to four ColorConstants.defaultColor entries,
 * so a caller can override only the sets it needs through named arguments or copy.
 */
package talnolor

public data class DesignSystemContextualColorsBadgeImpl(
    val info: CheckboxColors = CheckboxColors(
        ColorConstants.defaultColor,
        ColorConstants.defaultColor,
        ColorConstants.defaultColor,
        ColorConstants.defaultColor,
    ),
    val error: ContextualColorsBadgeErrorColors = ContextualColorsBadgeErrorColors(
        ColorConstants.defaultColor,
        ColorConstants.defaultColor,
        ColorConstants.defaultColor,
        ColorConstants.defaultColor,
    ),
    val success: NavigationColors = NavigationColors(
        ColorConstants.defaultColor,
        ColorConstants.defaultColor,
        ColorConstants.defaultColor,
        ColorConstants.defaultColor,
    ),
    val warning: ContextualColors3 = ContextualColors3(
        ColorConstants.defaultColor,
        ColorConstants.defaultColor,
        ColorConstants.defaultColor,
        ColorConstants.defaultColor,
    ),
)
