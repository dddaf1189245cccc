package talnolor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun CoroutineScope.listenForThemeChanges() {
    launch {
        // Suspends until the theme setting holds a value, then applies it once; later changes are
        // not observed.
        val flow = ThemeProvider.instance().settings.theme.awaitValue()
        ThemeUpdater.applyTheme(flow)
    }
}
