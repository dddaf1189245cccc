package talnolor

import android.view.ViewGroup
import android.view.ViewStub
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.tariff.TariffInfoBoxContent
import de.talnolor.tariff.TariffInfoBoxContentView
import de.talnolor.tariff.TariffInfoBoxGroupDefinition

/**
 * The header of a tariff list opened for one tariff info box: the box itself, or, when [group] is
 * given and holds the box among others, all boxes of the group side by side, to swipe between,
 * starting at the box.
 */
class SwitchingConsumer(
    private val infoBox: TariffInfoBoxContent,
    private val group: TariffInfoBoxGroupDefinition?,
) : ViewStubInflater() {

    override fun inflate(headerStub: ViewStub) {
        headerStub.layoutResource = R.layout.haf_tariff_header_info_box
        val container = headerStub.inflate() as ViewGroup
        val boxes = group?.tariffInfoBoxDefinitions.orEmpty()
        // The box travels as a copy, so it is found in its group by its texts.
        val position = boxes.indexOfFirst {
            it.tariffInfoBoxContent.name == infoBox.name && it.tariffInfoBoxContent.description == infoBox.description
        }
        if (position < 0 || boxes.size < 2) {
            val view = TariffInfoBoxContentView(container.context)
            view.setTariffInfoBox(infoBox, "TariffDetailsHeaderInfo", true)
            container.addView(view)
        } else {
            val pager = RecyclerView(container.context)
            pager.layoutManager = LinearLayoutManager(container.context, RecyclerView.HORIZONTAL, false)
            pager.adapter = TariffInfoAdapter(boxes)
            PagerSnapHelper().attachToRecyclerView(pager)
            pager.scrollToPosition(position)
            container.addView(pager)
        }
    }
}
