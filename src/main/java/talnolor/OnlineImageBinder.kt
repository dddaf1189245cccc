package talnolor

import android.view.View
import androidx.fragment.app.Fragment
import de.talnolor.ui.view.OnlineImageView

/** Shows the image at the given URL; without one the view is gone. */
class OnlineImageBinder(private val view: OnlineImageView, private val fragment: Fragment) : (Any?) -> Any? {
    override fun invoke(url: Any?) {
        if (fragment.view == null) return
        view.setImageUrl(url as String?)
        view.visibility = if (url == null) View.GONE else View.VISIBLE
    }
}
