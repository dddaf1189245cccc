package talnolor

/**
 * Message colors of the design system.
 *
 * @property info colors for info messages
 * @property error colors for error messages
 * @property success colors for success messages
 * @property warning colors for warning messages
 */
data class ColorsMessage(
    val info: DesignSystemMessageColors = DesignSystemMessageColors(Color3.DEFAULT),
    val error: ErrorBorderColor = ErrorBorderColor(Color3.DEFAULT),
    val success: MessageSuccessColors = MessageSuccessColors(Color3.DEFAULT),
    val warning: DisabledColors = DisabledColors(Color3.DEFAULT),
) {
    /**
     * The text names DesignSystemGlobalColorsMessageImpl rather than this class, so log output and
     * any string matching keep that name; changing it alters every printed value.
     */
    override fun toString(): String =
        "DesignSystemGlobalColorsMessageImpl(info=" + info + ", error=" + error + ", success=" + success +
            ", warning=" + warning + ")"
}
