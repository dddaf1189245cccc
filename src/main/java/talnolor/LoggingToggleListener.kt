/*
 * Writes each checked-state change of a compound button to the logging_enabled preference, and the
 * !! throws if prefs is null.
 */
package talnolor

import android.content.SharedPreferences
import android.widget.CompoundButton
import androidx.core.content.edit

class LoggingToggleListener(private val prefs: SharedPreferences?) : CompoundButton.OnCheckedChangeListener {
  public override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
    prefs!!.edit { putBoolean("logging_enabled", isChecked) }
  }

}
