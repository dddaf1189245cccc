/*
 * A shared no-argument function object returning defaultPlatformTextStyle, read anew at each call.
 */
package talnolor

class DefaultStateProvider2 : () -> PlatformTextStyle? {
    override operator fun invoke() = defaultPlatformTextStyle

    companion object {
        val instance = DefaultStateProvider2()
    }
}
