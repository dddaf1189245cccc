/*
 * Adapts a launcher's caller contract to a Unit-input ActivityResultContract, so launching needs
 * no argument.
 */
package talnolor

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

internal class ActivityResultAdapter(
	private val contract: ContactsPermissionLauncher<Any?, Any?>
) : ActivityResultContract<Unit, Any?>() {
	/**
	 * The launcher's stored permission is passed to the caller contract as its input.
	 */
	override fun createIntent(context: Context, input: Unit): Intent = contract
		.callerContract.createIntent(context, contract.permission)

	override fun parseResult(resultCode: Int, intent: Intent?): Any? =
		contract.callerContract.parseResult(resultCode, intent)
}
