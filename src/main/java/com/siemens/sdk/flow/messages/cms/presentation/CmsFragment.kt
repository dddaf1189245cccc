/*
 * Displays one banner as a title, a message and an optional "more" button inside a bottom sheet.
 * newInstance copies the banner's name, description and click parameters into the arguments
 * bundle. onCreateView reads them back through the title, message and link getters to fill the
 * inflated views. The cancel button closes the enclosing sheet, so the fragment must be added as a
 * child of a BottomSheetDialogFragment.
 */
package com.siemens.sdk.flow.messages.cms.presentation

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
import com.siemens.sdk.flow.databinding.FragmentCmsLayoutBinding
import com.siemens.sdk.flow.trm.data.json.campaign.Banner
import androidx.core.os.bundleOf

class CmsFragment : Fragment() {
    private lateinit var titleTv: TextView
    private lateinit var messageTv: TextView
    private lateinit var moreBtn: LinearLayout
    private lateinit var cancelBtn: ImageView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentCmsLayoutBinding.inflate(inflater, container, false)
        titleTv = binding.cmsTitleTv
        messageTv = binding.cmsMessageTv
        moreBtn = binding.cmsMoreBtn
        cancelBtn = binding.cmsCancelBtn
        titleTv.text = title
        messageTv.text = message
        cancelBtn.setOnClickListener { onCancelClick() }
        // A null or empty link leaves the button with its layout-defined visibility and no click
        // handler; a non-empty one is parsed as a URI and opened by whichever activity handles
        // ACTION_VIEW.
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
     * newInstance always stores non-null strings, so this exception only fires for instances
     * created some other way; requireArguments itself throws if no arguments were set at all.
     */
    private val title: String
        get() = requireArguments().getString(TITLE) ?: throw IllegalArgumentException("Argument title required")

    private val message: String
        get() = requireArguments().getString(MESSAGE) ?: throw IllegalArgumentException("Argument message required")

    private val link: String?
        get() = requireArguments().getString(LINK)

    /**
     * Throws ClassCastException when the parent is not a BottomSheetDialogFragment, and
     * IllegalStateException when there is no parent fragment.
     */
    private fun onCancelClick() {
        (requireParentFragment() as BottomSheetDialogFragment).dismiss()
    }

    companion object {
        private const val FRAGMENT = "fragment"
        private const val MESSAGE = "message"
        private const val LINK = "LINK"
        private const val TITLE = "title"

        fun newInstance(banner: Banner): CmsFragment {
            val fragment = CmsFragment()

            // Missing banner fields become empty strings, so a banner without a name shows a blank
            // title instead of failing, and a null clickParams leaves the more button unwired.
            val title = banner.name ?: ""
            val message = banner.description ?: ""
            val link = banner.clickParams ?: ""

            fragment.arguments = bundleOf(
                Pair(FRAGMENT, "cmsFragment"),
                Pair(TITLE, title),
                Pair(MESSAGE, message),
                Pair(LINK, link)
            )
            return fragment
        }
    }
}
