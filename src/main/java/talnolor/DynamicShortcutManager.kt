package talnolor

/** The app's shortcut store and its shortcut tasks, under the name that the main activity uses. */
typealias DynamicShortcutManager = ShortcutRepository
