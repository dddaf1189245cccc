/*
 * Returns the held Context cast to Application; scope and args are ignored.
 */
package talnolor

import android.app.Application
import android.content.Context

class ApplicationDefinition (
    private val context: Context
) : (SingleScope, EventArgs) -> Application {
    override fun invoke(scope: SingleScope, args: EventArgs): Application = context as Application
}
