package talnolor

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import de.talnolor.booking.service.GeoLocation

/** Shows the map button once the usage's start is known; a click shows that place on a map. */
class MapButtonBinder(private val button: Button, private val fragment: Fragment) : Observer<Pair<GeoLocation?, GeoLocation?>?> {
    override fun onChanged(value: Pair<GeoLocation?, GeoLocation?>?) {
        val start = value?.first
        button.visibility = if (start == null) View.GONE else View.VISIBLE
        button.setOnClickListener {
            start?.let { fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("geo:${it.lat},${it.lng}"))) }
        }
    }
}
