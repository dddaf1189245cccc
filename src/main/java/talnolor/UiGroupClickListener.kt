/*
 * On click, opens a StbOptionsFragment for the captured OptionGroup, passing it as a JSON parcel
 * argument, then has the navigator show the group's tooltip.
 */
package talnolor

import android.os.Bundle
import android.view.View
import de.talnolor.utils.JsonParcel

class UiGroupClickListener(
    val host: OptionClickListener,
    val uiGroup: OptionGroup,
    val navigator: OptionsUiBuilder
) : View.OnClickListener {
    override fun onClick(view: View) {
        val parentFragment = host.fragment
        val fragment = StbOptionsFragment()
        val bundle = Bundle()
        // The group is wrapped together with its serializer so it can be stored in the Bundle as a
        // Parcelable.
        bundle.putParcelable(
            "de.talnolor.arguments.UI_GROUP",
            JsonParcel(JsonParcel.Payload.FromSerializableX(uiGroup, OptionGroup.serializer()))
        )
        fragment.arguments = bundle
        // Pushes onto the parent fragment's navigation before the navigator handles the group's
        // tooltip.
        ViaRequestNavigator.of(parentFragment).showScreen(fragment, 7)
        navigator.showTooltip(uiGroup)
    }
}
