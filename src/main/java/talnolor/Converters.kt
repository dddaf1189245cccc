/*
 * Pairs save and restore lambdas for three text settings, storing each as a list or an Int and
 * casting it back on restore; the SaveScope argument is never used.
 */
package talnolor

/**
 * Restore rebuilds the value from the enabled flag alone; the SupportMode(0) written into the
 * second slot is discarded.
 */
@JvmField
val textStyleDefaultsSaver = NavHostConfig(
    save = { _: SaveScope, value: TextStyleDefaults ->
        listOf<Any?>(value.enabled, SupportMode(0))
    },
    restore = { saved: Any? ->
        val list = saved as List<Any>
        val enabled = (list[0] as Boolean?)!!
        // The second element is only checked for presence
        (list[1] as SupportMode?)!!
        TextStyleDefaults(enabled)
    })

@JvmField
val textAlignDefaultsSaver = NavHostConfig(
    save = { _: SaveScope, value: TextAlignDefaults -> value.value },
    restore = { saved: Any? -> TextAlignDefaults(saved as Int) })

/**
 * Element order must match on both sides: the wrapped kind comes first and the enabled flag
 * second.
 */
@JvmField
val textMotionHolderSaver = NavHostConfig(
    save = { _: SaveScope, value: TextMotionHolder ->
        listOf<Any?>(
            TextMotionHolder.Value(value.kind),
            value.enabled)
    },
    restore = { saved: Any? ->
        val list = saved as List<Any>
        val kind = (list[0] as TextMotionHolder.Value?)!!.kind
        val enabled = (list[1] as Boolean?)!!
        TextMotionHolder(kind, enabled)
    })
