/*
 * Declares an open subclass of CurrencyFormatter, built from a context, with no members.
 */
package talnolor

import android.content.Context

open class ContextWrapperBase(context: Context) : CurrencyFormatter(context)
