/*
 * Composable section content that passes the section state's content to renderSection, together
 * with a TitleSubtitleItem action that is kept in the composer.
 */
package talnolor

class SectionContentLambda4(val _contextBinder: SectionScreen) : (SectionScope, uy1, Int) -> Unit {

    override fun invoke(p1: SectionScope, p2: uy1, p3: Int) {
        val scope = p1
        val composer = p2
        var flags = p3
        // When bits 0x6 are clear, the scope is marked 4 if it changed and 2 if it did not.
        if ((flags and 6) == 0) {
            flags = flags or if (composer.K(scope)) 4 else 2
        }
        // Flags 18 may skip. Flags 20 gives 16 here and renders.
        if ((flags and 0x13) == 18 && composer.h()) {
            composer.D()
        } else {
            composer.L(-304813948)
            val listscope = _contextBinder.sectionState().content
            composer.L(5004770)
            val changed = composer.y(_contextBinder)
            var titlesubtitleitem = composer.w()
            // The action is rebuilt only when _contextBinder changed or nothing has been stored
            // yet.
            if (changed || titlesubtitleitem === uy1.a.a) {
                titlesubtitleitem = TitleSubtitleItem(_contextBinder)
                composer.q(titlesubtitleitem)
            }
            @Suppress("UNCHECKED_CAST")
            val action = titlesubtitleitem as () -> Any?
            composer.F()
            _contextBinder.renderSection(scope, listscope, action, composer, flags and 0xe)
            composer.F()
        }
    }
}
