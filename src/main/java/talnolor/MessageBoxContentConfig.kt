package talnolor

/**
 * Content shown inside a message box below its text, such as a button or a link.
 */
interface MessageBoxContentConfig
