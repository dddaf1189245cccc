package talnolor

import android.content.Intent
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One activity result that `BaseTickeosFragment` keeps (also across recreation) until it hands
 * it on to its own `onActivityResult`.
 */
@Parcelize
class ActivityResultEntry(
    @JvmField val reqCode: Int,
    @JvmField val resultCode: Int,
    @JvmField val localIntent: Intent?,
) : Parcelable
