/*
 * Pairs a server with an optional drawable; data class equality compares both.
 */
package talnolor

import android.graphics.drawable.Drawable

data class TConnectDisplayItem(val tConnectServer: TConnectServer, val drawable: Drawable?)
