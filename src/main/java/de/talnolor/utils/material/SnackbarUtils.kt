@file:JvmName("SnackbarUtils")

package de.talnolor.utils.material

import android.view.View
import androidx.annotation.StringRes
import com.google.android.material.snackbar.Snackbar
import de.talnolor.android.utils.material.R

/**
 * Shows a snackbar with text accent colored text.
 *
 * @param message the message to be shown in the snackbar.
 * @param duration the duration the snackbar should be shown, [Snackbar.LENGTH_LONG] by default.
 * @param actionLabel the label to use for the action or null, which is also the default.
 * @param action the action to perform on click or null, which is also the default.
 *
 * @return the created snackbar.
 */
fun View.showSnackbar(
    message: String,
    duration: Int = Snackbar.LENGTH_LONG,
    actionLabel: String? = null,
    action: (() -> Unit)? = null
): Snackbar = createSnackbar(message, duration).apply {
    // A null label leaves the snackbar without an action, so the lambda is only reachable when a
    // label is given; a null action makes the click a no-op.
    setAction(actionLabel) { action?.invoke() }
    show()
}

/**
 * Creates a snackbar with the given message and correct text color.
 * It uses the color `R.color.haf_text_accent` for the text.
 *
 * @param messageResId the resource id for the message to be shown in the snackbar.
 * @param duration the duration this snackbar should be shown for.
 *
 * @return the created snackbar.
 */
fun View.createSnackbar(@StringRes messageResId: Int, duration: Int): Snackbar =
    createSnackbar(context.getText(messageResId), duration)

/**
 * Creates a snackbar with the given message and correct text color.
 * It uses the color `R.color.haf_text_accent` for the text.
 *
 * @param text the message to be shown in the snackbar.
 * @param duration the duration this snackbar should be shown for.
 *
 * @return the created snackbar.
 */
fun View.createSnackbar(text: CharSequence, duration: Int): Snackbar =
    Snackbar.make(this, text, duration).apply {
        // Every snackbar built through these helpers gets the accent text color, including those
        // from the resource id overload.
        setTextColor(context.getColor(R.color.haf_text_accent))
    }
