package talnolor

/** The task that keeps the launcher's dynamic shortcuts in step, under the name its subclasses use. */
typealias DynamicShortcutUpdater = ShortcutUpdateTask
