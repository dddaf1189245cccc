package talnolor

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

internal object MainThreadHandler {
    @Volatile
    private var choreographer: Choreographer? = null

    val mainThreadFlag = 0

    /**
     * Creation errors are caught and leave dispatcher null instead of failing object
     * initialization.
     */
    private val dispatcher: MainDispatcher? = run {
        val factory = try {
            val handler = createHandler(Looper.getMainLooper())
            Result.success(AndroidMainDispatcher(handler))
        } catch (t: Throwable) {
            Result.failure(t)
        }
        factory.getOrNull()
    }

    // Handler(looper, async=true) avoids the sync barriers that Choreographer uses:
    // messages posted here are not delayed behind pending frame barriers.
    fun createHandler(looper: Looper): Handler {
        // From API 28, the static Handler.createAsync is looked up and called reflectively.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                .invoke(null, looper) as Handler
        }

        // Only NoSuchMethodException is caught here. Other reflection errors propagate to the
        // caller.
        try {
            val constructor = Handler::class.java.getDeclaredConstructor(
             Looper::class.java,
             Handler.Callback::class.java,
             Boolean::class.javaPrimitiveType
            )
            // Passing true as the last argument requests asynchronous messages.
            return constructor.newInstance(looper, null, true)
        } catch (e: NoSuchMethodException) {
            // Constructor not available: fall back to a plain handler
        }

        return Handler(looper)
    }
}
