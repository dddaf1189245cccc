/*
 * Station board header list entry: wraps the "StationBoardHeader" message container in a section
 * adapter and supplies the header layout.
 */
package talnolor

import android.content.Context
import de.talnolor.android.R

class StationBoardHeaderProvider(c: Context): ListEntry {

    val headerView: SectionViewAdapter =
        SectionViewAdapter(
            c,
            MessageMappings
                .getInstance(c)
                .getContainer("StationBoardHeader"),
            null
        )

    override fun getLayoutId(): Int = R.layout.haf_view_stationtable_header_message_view
}
