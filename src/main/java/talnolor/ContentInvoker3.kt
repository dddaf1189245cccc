package talnolor

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlin.jvm.internal.Lambda

// Restarts ContentView with the captured state when its scope recomposes.
public class ContentInvoker3(val state: ContentModel, val changed: Int) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, ignored: Int) {
        // Setting the lowest changed bit forces this restart to recompose instead of being
        // skipped.
        ContentView(state, composer, updateChangedFlags(changed or 0b1))
    }
}
