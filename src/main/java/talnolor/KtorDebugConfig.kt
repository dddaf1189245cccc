/*
 * Exposes flag, fixed at 0, as a static field. Initialisation compares platforms and parses the
 * io.ktor.development system property only when it is set.
 */
package talnolor

object KtorDebugConfig {
    @JvmField
    val flag: Int = 0

    init {
        // The results of these checks are discarded
        val mode: RuntimePlatform = RuntimePlatform.Jvm
        mode == mode
        mode == RuntimePlatform.OtherPlatform
        val property = System.getProperty("io.ktor.development")
        if (property != null) {
            property.toBoolean()
        }
    }
}
