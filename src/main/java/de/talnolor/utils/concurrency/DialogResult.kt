package de.talnolor.utils.concurrency

/** How an [alert] ended: by one of its three buttons, or dismissed without one. */
enum class DialogResult {
    POSITIVE,
    NEGATIVE,
    NEUTRAL,
    DISMISSED,
}
