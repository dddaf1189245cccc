/*
 * Base fragment that builds its MessageContext view model in onCreate, after injection in
 * onAttach, and observes its messages once the view exists. Subclasses supply a screen name and
 * can show information screens, open links and pass history updates to the view model. The
 * lifecycle order onAttach, onCreate, onViewCreated is what lets the non-null assertions hold.
 */
package talnolor

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import de.rendavia.mticket.a
import de.tickeos.mobile.android.R

abstract class NavigationBaseFragment : a(), Tagged, ScreenNamed {
    var viewModel: MessageContext? = null
    var presenter: EosDialogActionHandler? = null

    @JvmField
    var viewModelFactory: ViewModelFactory6? = null
    /**
     * dismissDialog and onStop both dismiss it, and each does so only while it is showing.
     */
    var progressDialog: Dialog? = null
    var inlineMessageView: ViewGroup? = null

    /**
     * A null uri only shows a toast; otherwise the information screen gets the localized
     * information headline as its title.
     */
    fun showInformation(uri: String?) {
        if (uri != null) {
            val title = requireActivity().resources.getString(R.string.eos_ms_headline_information)
            val content = InformationContent(uri, title, false, false)
            a_4.x().a(
                content, null, true, "ViewInformationFragment")
            return
        }
        Toast.makeText(context, "Link Uri ERROR", Toast.LENGTH_SHORT).show()
    }

    fun openLink(uri: String?) {
        uri?.let{
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(uri)
            startActivity(intent)
        } ?: run {
            Toast.makeText(
                context,
                getString(R.string.eos_ms_error_toast_message_link_broken),
                Toast.LENGTH_SHORT
            ).show()
        }
    }
    fun dismissDialog() {
        progressDialog?.takeIf { it.isShowing }?.dismiss()
    }
  

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ServiceLocator.getService(context).inject(this)
    }
    override fun onStop() {
        super.onStop()
        progressDialog?.takeIf { it.isShowing }?.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewModelFactory1 = viewModelFactory
        // viewModelFactory must be set before onCreate runs, or this assertion throws.
        val viewModelProvider = ViewModelProvider(this, viewModelFactory1!!)
        viewModel = viewModelProvider.get(MessageContext::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        inlineMessageView = view.findViewById(R.id.message_inline)
        // Every new view starts with the inline message area hidden.
        inlineMessageView?.visibility = View.GONE
        // viewLifecycleOwner ties the observation to the view, so it ends when the view is
        // destroyed even if the fragment lives on.
        viewModel!!.messages.observe(viewLifecycleOwner, InAppMessageObserver(this))
    }
    abstract fun getScreenName(): String
    fun submitHistory(state: MessageHistory) {
        viewModel!!.updateHistory(state)
    }
}
