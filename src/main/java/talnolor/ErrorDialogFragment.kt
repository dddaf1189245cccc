/*
 * Shows an error dialog built from an Error passed in the fragment arguments and reports the
 * outcome to the parent fragment manager through the fragment-result API. onCreate must run before
 * onCreateDialog, because the dialog reads the lateinit handleResult that onCreate sets. A result
 * is sent only when the arguments carry a request key.
 */
package talnolor

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle

import androidx.fragment.app.DialogFragment

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import de.rendavia.mobility.core.R

import talnolor.HandleResult.Error

public class ErrorDialogFragment : DialogFragment() {
    public lateinit var handleResult: Error

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When no Error parcelable is stored under HANDLE_RESULT_KEY, or there are no arguments at
        // all, a default Error is used so the dialog can still be built.
        this.handleResult = this.arguments?.getParcelableCompat(HANDLE_RESULT_KEY,
            Error::class.java) ?: Error(null, "An error occurred", Throwable("No error was supplied"))
    }

    public override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = MaterialAlertDialogBuilder(this.requireContext())
        val title = this.handleResult.title
        // The generic error string is used both when the title is null and when converting it to
        // text yields null.
        builder.setTitle(if (title != null) title.toText(this.requireContext()) ?: this.requireContext().getText(R.string.eos_mob_core__error) else this.requireContext().getText(R.string.eos_mob_core__error))
        builder.setMessage(this.handleResult.message.toText(this.requireContext()))
        builder.setPositiveButton(17039370, CancelDialogListener())
        if (this.handleResult.allowRetry) {
            // The retry button is added only when the Error allows a retry.
            builder.setNegativeButton(R.string.eos_mob_core__retry, RetryDialogClickListener(this))
        }
        return builder.create()
    }

    public fun sendResult(recoverAction: RecoverAction) {
        val args = this.arguments
        if (args != null) {
            val key = args.getString("de.rendavia.mobility.core.ui.REQUEST_KEY")
            if (key != null) {
                // The result bundle starts as a copy of all the arguments, so the receiver sees
                // them alongside the success flag and the recover action.
                val data = Bundle(args)
                data.putBoolean("de.rendavia.mobility.core.ui.RESULT_SUCCESS", true)
                data.putSerializable("de.rendavia.mobility.core.ui.RECOVER_ACTION", recoverAction)
                this.parentFragmentManager.setFragmentResult(key, data)
            }
        }
    }

    public override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Dismissing the dialog by cancelling reports RecoverAction.NONE; RESULT_SUCCESS is still
        // set to true by sendResult.
        this.sendResult(RecoverAction.NONE)
    }

    public companion object {
        /**
         * The key is prefixed with the class name so it does not clash with other argument keys in
         * the same bundle.
         */
        @JvmField
        public val HANDLE_RESULT_KEY: String = ErrorDialogFragment::class.java.name + ".HANDLE_RESULT"
    }
}
