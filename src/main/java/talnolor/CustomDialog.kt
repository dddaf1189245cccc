/*
 * Builds Material alert dialog builders themed with the theme declared for TickeosActivity. Each
 * builder comes preset with a title and a positive button that has no click listener. The message
 * helpers delegate to createDefaultDialog, and callers still create and show the dialog.
 */
package talnolor

import androidx.appcompat.view.ContextThemeWrapper
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import de.rendavia.mticket.TickeosActivity
import de.tickeos.mobile.android.R

fun createMessageDialog(message: Int, context: Context): MaterialAlertDialogBuilder =
  createDefaultDialog(context).setMessage(message)

fun createDefaultDialog(context: Context): MaterialAlertDialogBuilder {
  var themed: Context = context
  try {
    // Reads the activity's manifest theme; if the lookup throws, the error is logged and the plain
    // context is kept.
    val activityInfo = context.packageManager.getActivityInfo(ComponentName(context, TickeosActivity::class.java), 0)
    themed = ContextThemeWrapper(context, activityInfo.theme)
  } catch (e: PackageManager.NameNotFoundException) {
    ChunkedLogger.logThrowable("CustomDialog", e)
  }

  // Uses the info title by default, so callers only add a message.
  return MaterialAlertDialogBuilder(themed)
    .setPositiveButton(R.string.eos_ms_dialog_set, null as DialogInterface.OnClickListener?)
    .setTitle(R.string.eos_ms_info)
}

/**
 * Repeats the theming of createDefaultDialog but takes the title as a parameter.
 */
fun createTitledMessageDialog(context: Context, title: Int, message: Int): MaterialAlertDialogBuilder {
  var themed: Context = context
  try {
    val activityInfo = context.packageManager.getActivityInfo(ComponentName(context, TickeosActivity::class.java), 0)
    themed = ContextThemeWrapper(context, activityInfo.theme)
  } catch (e: PackageManager.NameNotFoundException) {
    ChunkedLogger.logThrowable("CustomDialog", e)
  }

  return MaterialAlertDialogBuilder(themed)
    .setPositiveButton(R.string.eos_ms_dialog_set, null as DialogInterface.OnClickListener?)
    .setTitle(title)
    .setMessage(message)
}

fun createDialogWithMessage(context: Context, message: String): MaterialAlertDialogBuilder =
  createDefaultDialog(context).setMessage(message)
