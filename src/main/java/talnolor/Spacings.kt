/*
 * Declares a static local for Defaults.instance and two paddings; each value of the small one is
 * half the large.
 */
@file:JvmName("Spacings")

package talnolor

@JvmField
val LocalDefaults = StaticLocal { Defaults.instance }

@JvmField
val largePadding = Padding(
    0.16f, 0.24f, 0.08f, 0.24f
)

@JvmField
val smallPadding = Padding(
    0.08f, 0.12f, 0.04f, 0.12f
)
