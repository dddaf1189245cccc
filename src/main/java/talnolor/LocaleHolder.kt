/*
 * Immutable holder that exposes one Locale as a read-only property.
 */
package talnolor

import java.util.Locale

class LocaleHolder(val locale: Locale)
