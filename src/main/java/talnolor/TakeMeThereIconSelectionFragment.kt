package talnolor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.common.R
import de.talnolor.data.history.SmartLocationResourceProvider

/**
 * Screen for choosing the icon of a take-me-there entry from the app's icon set; the icon of the
 * argument "TakeMeThereIconSelectionScreen.icon" is shown selected. The chosen icon key is sent
 * back to the caller as a fragment result under the request key passed in the arguments, under
 * the same key as the preset icon.
 */
class TakeMeThereIconSelectionFragment : EventHost() {

    private var requestKey: String? = null

    /**
     * The key of the icon tapped on this screen; null while none was tapped.
     */
    private var chosenIcon: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestKey = arguments?.getString("TakeMeThereIconSelectionScreen.requestKey")
        setScreenTitle(R.string.haf_takemethere_menu_icon)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val provider = SmartLocationResourceProvider(inflater.context)
        val presetIcon = arguments?.getString("TakeMeThereIconSelectionScreen.icon")
        return RecyclerView(inflater.context).apply {
            layoutManager = GridLayoutManager(context, COLUMNS)
            adapter = IconAdapter(provider, presetIcon)
        }
    }

    /**
     * The result is delivered on every destroy, with no icon key when none was tapped, so the
     * caller always gets a reply for its request key.
     */
    override fun onDestroy() {
        val key = requestKey
        if (key != null) {
            val bundle = Bundle()
            chosenIcon?.let { bundle.putString("TakeMeThereIconSelectionScreen.icon", it) }
            parentFragmentManager.setFragmentResult(key, bundle)
        }
        super.onDestroy()
    }

    private fun onIconClicked(iconKey: String) {
        chosenIcon = iconKey
        ViaRequestNavigator.of(this).navigateBack()
    }

    private inner class IconAdapter(
        val provider: SmartLocationResourceProvider,
        val presetIcon: String?
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount(): Int = provider.iconCount

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val imageView = ImageView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                adjustViewBounds = true
            }
            return object : RecyclerView.ViewHolder(imageView) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val imageView = holder.itemView as ImageView
            val iconKey = provider.getIconId(position)
            imageView.setImageDrawable(provider.getDrawable(position))
            imageView.isSelected = iconKey != null && iconKey == presetIcon
            imageView.contentDescription = provider.getText(position)
            imageView.setOnClickListener { if (iconKey != null) onIconClicked(iconKey) }
        }
    }

    companion object {
        private const val COLUMNS = 4
    }
}
