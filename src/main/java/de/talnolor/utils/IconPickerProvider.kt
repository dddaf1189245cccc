/*
 * Supplies an icon picker factory under the fixed KEY. Each getValue call builds a new
 * IconPickerFactoryImplementation from the stored navigation provider, the result callback and
 * this key.
 */
package de.talnolor.utils

import android.content.Context
import android.os.Bundle
import haf.NavigationProvider
import haf.IconPickerFactory
import haf.ResultCallback
import haf.ValueProvider

class IconPickerProvider(
    private val viewNavigation: NavigationProvider,
    private val lifecycleOwner: ResultCallback,
) : ValueProvider<IconPickerFactory> {
    override val key = KEY

    /**
     * The declared return type is the concrete implementation, which is narrower than the
     * interface's type.
     */
    override suspend fun getValue(context: Context, viewModelArguments: Bundle?): IconPickerFactoryImplementation {
        return IconPickerFactoryImplementation(viewNavigation, lifecycleOwner, key)
    }

    companion object {
        const val KEY = "HAF.KEY_ICON_PICKER_PROVIDER"
    }
}
