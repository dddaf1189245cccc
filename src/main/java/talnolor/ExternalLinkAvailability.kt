package talnolor

import android.content.Context
import android.content.Intent
import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Whether this link can be followed on this device. An inter-app link can when an installed app
 * has its id or an app views its URL, as ExternalLinkHandler2 tries them, or else when its
 * alternative link can; every other link opens in the app itself and always can. The package
 * manager is asked off the main thread.
 */
suspend fun ContentModel.isAvailable(context: Context): Boolean = withContext(Dispatchers.IO) {
    when (val link = this@isAvailable) {
        is InterApp -> {
            val packageManager = context.packageManager
            packageManager.getLaunchIntentForPackage(link.url) != null ||
                (link.url.isNotEmpty() && Intent(Intent.ACTION_VIEW, Uri.parse(link.url)).resolveActivity(packageManager) != null) ||
                link.alternativeLink?.isAvailable(context) == true
        }
        else -> true
    }
}
