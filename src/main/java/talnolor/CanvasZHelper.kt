/*
 * Turns Z-ordered drawing on or off for a Canvas. On API 29 and above it calls the public
 * enableZ/disableZ methods. On older versions it looks up the Canvas barrier methods by reflection
 * once, caches them in this object's fields, and invokes the matching one on each call. Lookup or
 * invoke failures are swallowed, so the call then has no effect.
 */
package talnolor

import android.annotation.SuppressLint
import android.graphics.Canvas
import android.os.Build
import java.lang.reflect.Method

internal object CanvasZHelper {

    /**
     * Set after the first lookup attempt, whether it succeeded or threw, so the lookup is never
     * retried.
     */
    private var reflectionInitialized = false
    private var insertReorderBarrierMethod: Method? = null
    private var insertInorderBarrierMethod: Method? = null

    @SuppressLint("SoonBlockedPrivateApi", "PrivateApi")
    fun setZEnabled(canvas: Canvas, isZEnabled: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (isZEnabled) {
                canvas.enableZ()
            } else {
                canvas.disableZ()
            }
            return
        }
        if (!reflectionInitialized) {
            try {
                // On API 28 the lookup goes through a reflective call to Class.getDeclaredMethod
                // instead of calling it directly.
                if (Build.VERSION.SDK_INT == 28) {
                    val getDeclaredMethodMethod = Class::class.java.getDeclaredMethod(
                        "getDeclaredMethod",
                        String::class.java,
                        emptyArray<Class<*>>().javaClass
                    )
                    insertReorderBarrierMethod = getDeclaredMethodMethod.invoke(
                        Canvas::class.java,
                        "insertReorderBarrier",
                        emptyArray<Class<*>>()
                    ) as Method
                    insertInorderBarrierMethod = getDeclaredMethodMethod.invoke(
                        Canvas::class.java,
                        "insertInorderBarrier",
                        emptyArray<Class<*>>()
                    ) as Method
                } else {
                    insertReorderBarrierMethod = Canvas::class.java.getDeclaredMethod("insertReorderBarrier")
                    insertInorderBarrierMethod = Canvas::class.java.getDeclaredMethod("insertInorderBarrier")
                }
                // The flag is set here only when both methods were found. The catch below also
                // sets it when a lookup throws.
                insertReorderBarrierMethod?.let { insertReorderBarrierMethod ->
                    insertInorderBarrierMethod?.let { insertInorderBarrierMethod ->
                        insertReorderBarrierMethod.isAccessible = true
                        insertInorderBarrierMethod.isAccessible = true
                        reflectionInitialized = true
                    }
                }
            } catch (e: ReflectiveOperationException) {
                // do nothing
                reflectionInitialized = true
            }
        }

        // If the lookup failed, the cached methods may be null, and the safe calls then do
        // nothing.
        try {
            if (isZEnabled) {
                insertReorderBarrierMethod?.invoke(canvas)
            }
            if (!isZEnabled) {
                insertInorderBarrierMethod?.invoke(canvas)
            }
        } catch (e: ReflectiveOperationException) {
            // do nothing
        }
    }
}
