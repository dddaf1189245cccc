package talnolor

import android.content.Context

open class AppContextBase(context: Context) : CurrencyFormatter(context)
