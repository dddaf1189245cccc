/*
 * Factory that unpacks an OpenHelper configuration field by field and builds a new
 * FrameworkOpenHelper from it on every create call.
 */
package talnolor

class ContextConfigCreator : OpenHelper.Factory {
  override fun create(configuration: OpenHelper.Configuration): OpenHelper {
    val name = configuration.name
    val callback = configuration.callback
    val context = configuration.context
    val useNoBackupDirectory = configuration.useNoBackupDirectory
    val allowDataLossOnRecovery = configuration.allowDataLossOnRecovery
    return FrameworkOpenHelper(context, name, callback, useNoBackupDirectory, allowDataLossOnRecovery)
  }
}
