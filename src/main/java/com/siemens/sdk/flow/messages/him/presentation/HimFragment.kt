/*
 * Renders a banner in a bottom sheet as a title, a message, a close button and, when a link
 * exists, a "more" button. The banner fields travel through the arguments bundle built in
 * newInstance and are read back by the private getters during onCreateView. Dismissal goes through
 * the parent fragment, which must be a BottomSheetDialogFragment.
 */
package com.siemens.sdk.flow.messages.him.presentation

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.siemens.sdk.flow.databinding.FragmentHimLayoutBinding
import com.siemens.sdk.flow.trm.data.json.campaign.Banner
import androidx.core.os.bundleOf

class HimFragment : Fragment() {
    private lateinit var titleTv: TextView
    private lateinit var messageTv: TextView
    private lateinit var moreBtn: LinearLayout
    private lateinit var cancelBtn: ImageView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentHimLayoutBinding.inflate(inflater, container, false)
        titleTv = binding.himTitleTv
        messageTv = binding.himMessageTv
        moreBtn = binding.himMoreBtn
        cancelBtn = binding.himCancelBtn
        titleTv.text = title
        messageTv.text = message

        // The cast throws ClassCastException if this fragment is hosted anywhere other than inside
        // a BottomSheetDialogFragment.
        cancelBtn.setOnClickListener {
            (requireParentFragment() as BottomSheetDialogFragment).dismiss()
        }

        // Only a non-empty link wires the click and shows the button; otherwise the button keeps
        // whatever visibility the layout declares.
        link?.let { link ->
            if (link.isNotEmpty()) {
                moreBtn.setOnClickListener {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
                }
                moreBtn.visibility = View.VISIBLE
            }
        }

        return binding.root
    }

    /**
     * Because newInstance substitutes empty strings for null fields, this throw is reached only
     * when the arguments were built without the title key.
     */
    private val title: String
        get() = requireArguments().getString(TITLE) ?: throw IllegalArgumentException("Argument title required")

    private val message: String
        get() = requireArguments().getString(MESSAGE) ?: throw IllegalArgumentException("Argument message required")

    private val link: String?
        get() = requireArguments().getString(LINK)

    companion object {
        private const val FRAGMENT = "fragment"
        private const val MESSAGE = "message"
        private const val LINK = "LINK"
        private const val TITLE = "title"

        fun newInstance(banner: Banner): HimFragment {
            val fragment = HimFragment()

            // For example, a banner with description null and clickParams null gets an empty
            // message and no visible more button.
            val title = banner.name ?: ""
            val message = banner.description ?: ""
            val link = banner.clickParams ?: ""

            fragment.arguments = bundleOf(
                Pair(FRAGMENT, "himFragment"),
                Pair(TITLE, title),
                Pair(MESSAGE, message),
                Pair(LINK, link)
            )
            return fragment
        }
    }
}
