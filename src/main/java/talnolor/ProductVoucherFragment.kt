/*
 * Lets the user type or scan a voucher code, checks it through the view model and opens the
 * product the voucher unlocks. A click on the continue button trims the input, keeps it in
 * mVoucherCode and calls checkVoucher. The collectors started in onCreate react to the view
 * model's loading count, errors and cart price response; that response leads to a field error, a
 * no-product dialog, or a call to loadVoucherProducts. Scan results move through shared
 * preferences under VOUCHER_LINK_URI: onActivityResult writes the value, onStart reads it into the
 * field, and onStop removes it.
 */
package talnolor

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import de.rendavia.mticket.BaseTickeosFragment
import de.rendavia.mticket.barcodescanner.BarcodeScannerFragment
import de.tickeos.mobile.android.R
import eos.uptrade.ui_components.EosUiButton
import eos.uptrade.ui_components.EosUiSearchField
import kotlinx.coroutines.launch

class ProductVoucherFragment : BaseTickeosFragment(), View.OnClickListener {

    val viewModel: ProductVoucherViewModel by viewModels { ProductVoucherViewModel.factory() }
    lateinit var rootView: View
    /**
     * Set from the trimmed input on click or from a link in onStart; the cart collector compares
     * vouchers against it, so it must hold a value before a cart response arrives.
     */
    lateinit var mVoucherCode: String
    lateinit var voucherInput: EosUiSearchField
    lateinit var continueButton: EosUiButton
    /**
     * Not assigned in this class; onActivityResult, onStart and onStop use it, so it must be set
     * before the fragment starts.
     */
    lateinit var sharedPrefsWrapper: SharedPrefsWrapper

    companion object {
        @JvmStatic
        fun isProductInCart(productVoucherFragment: ProductVoucherFragment, voucherProduct: VoucherProduct): Boolean {
            val products = (productVoucherFragment.cartContext as CartContextStorage).cartState.response.cart.products
            if (products.isNotEmpty()) {
                val iterator = products.iterator()
                while (iterator.hasNext()) {
                    if (iterator.next().productIdentifier == voucherProduct.productIdentifier) {
                        return true
                    }
                }
            }
            return false
        }

        @JvmStatic
        fun openProduct(productVoucherFragment: ProductVoucherFragment, product: ProductInfo) {
            productVoucherFragment.viewModel.finishLoading()
            val newInstance = ProductFragment(product, null)
            newInstance.getArgumentsBundle().putString("origin", "direct")
            productVoucherFragment.navigationHost.getNavigator().clear()
            productVoucherFragment.navigationHost.getNavigator().showFragment(newInstance, null, true, "ProductFragment")
        }
    }

    /**
     * Shows the message on the input field and also reports it to ErrorReporter under the "global"
     * key.
     */
    fun showVoucherError(message: String) {
        voucherInput.error = message
        ErrorReporter.getInstance().report("global", message)
    }

    override fun canHandleBack() = false

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 30 is the one given to the scanner in onRequestPermissionsResult. The
        // scanned text is only stored here and is applied by onStart. This result is not passed on
        // to super.
        if (requestCode == 30) {
            if (resultCode == -1 && data != null) {
                val stringExtra = data.getStringExtra(BarcodeScannerFragment.EXTRA_SCAN_RESULT)
                val parse = if (stringExtra != null) Uri.parse(stringExtra) else null
                sharedPrefsWrapper.putString(CustomerLanguageKey.VOUCHER_LINK_URI, parse.toString())
            }
            return
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onAttach(context: Context) {
        Injector.from(context).inject(this)
        super.onAttach(context)
    }

    override fun onClick(v: View) {
        if (v.id == R.id.continue_button) {
            val obj = voucherInput.text.toString()
            // The predicate removes every char up to and including space from both ends, so "
            // AB12\n" becomes "AB12".
            mVoucherCode = obj.trim { it <= ' ' }
            viewModel.checkVoucher(mVoucherCode)
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        lifecycleScope.launch {
            // The collectors run only while the fragment is STARTED, stop when it stops and are
            // started again on the next start.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.loadingCount.collect { count ->
                        val loading = count != 0
                        continueButton.setLoading(loading)
                        continueButton.isEnabled = !loading
                    }
                }
                launch {
                    viewModel.errors.collect { event ->
                        if (event.hasUnhandledContent()) {
                            // Consume the event so the error is shown only once
                            val content = event.content
                            event.content = null
                            // The cast assumes every error event carries a Throwable.
                            val error = content as Throwable
                            Dialogs.createErrorDialog(requireContext(), error).show()
                        }
                    }
                }
                launch {
                    viewModel.cartPriceResponse.collect { cartResponse ->
                        if (cartResponse != null) {
                            // A missing summary or a null error list counts as no errors.
                            val errors = cartResponse.cart.summary?.errors ?: emptyList()
                            if (errors.isEmpty()) {
                                // Needs an exact match with the trimmed code; if no voucher
                                // matches, the field shows the generic error.
                                val voucher = cartResponse.cart.vouchers.firstOrNull { it.voucherCode == mVoucherCode }
                                if (voucher != null) {
                                    val voucherProducts = voucher.voucherProducts
                                    // A valid voucher with no products ends loading before the
                                    // dialog appears, so the button is usable again.
                                    if (voucherProducts.isEmpty()) {
                                        viewModel.finishLoading()
                                        val builder = AlertDialogs.create(
                                            requireContext(),
                                            R.string.eos_ms_text_no_product_voucher_dialog_title,
                                            R.string.eos_ms_text_no_product_voucher_dialog_message
                                        )
                                        builder.setPositiveButton("OK", NoProductDialogListener(this@ProductVoucherFragment))
                                        builder.show()
                                    } else {
                                        // Loading is not finished here; the callback receives this
                                        // fragment and the same product list.
                                        viewModel.loadVoucherProducts(
                                            voucherProducts,
                                            VoucherProductsCallback(this@ProductVoucherFragment, voucherProducts)
                                        )
                                    }
                                } else {
                                    showVoucherError(resources.getString(R.string.eos_ms_text_product_voucher_dialog_error_message))
                                }
                            } else {
                                Logger.log(
                                    "ProductVoucherFragment",
                                    "handleCartPriceResponse cartResponse.getCart().getSummary().getErrors() != null"
                                )
                                var message = getString(R.string.eos_ms_text_product_voucher_dialog_error_message)
                                // One server error is shown as given. Zero or several, for example
                                // two, fall back to the generic message.
                                if (errors.size == 1) {
                                    message = errors[0].errorMessage
                                }
                                showVoucherError(message)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View {
        super.onCreateView(layoutInflater, viewGroup, bundle)
        rootView = layoutInflater.inflate(R.layout.eos_ms_fragment_product_voucher, viewGroup, false)
        voucherInput = rootView.findViewById<View>(R.id.tickeos_product_voucher_input) as EosUiSearchField
        continueButton = rootView.findViewById<View>(R.id.continue_button) as EosUiButton
        // With scanning enabled, the camera icon replaces the end icon and its click goes to
        // ScanIconClickListener. Otherwise no search icon is shown and only the clear action is
        // described.
        if (AppConfig.getCurrentBackend().isVoucherScanEnabled) {
            voucherInput.iconSearch = resources.getDrawable(R.drawable.eos_ui_ic_camera, requireContext().theme)
            voucherInput.endIconMode = -1
            voucherInput.iconSearchContentDescription = getString(R.string.eos_ms_text_product_voucher_contentDescription_scan_voucher_barcode)
            voucherInput.iconDeleteContentDescription = getString(R.string.eos_ms_text_product_voucher_contentDescription_clear_input)
            voucherInput.setEndIconOnClickListener(ScanIconClickListener(this))
        } else {
            voucherInput.iconSearch = null
            voucherInput.iconDeleteContentDescription =
                getString(R.string.eos_ms_text_product_voucher_contentDescription_clear_input)
        }
        continueButton.setOnClickListener(this)
        val menuProvider = ProductVoucherMenuProvider()
        val activity = requireActivity()
        // Tied to the view lifecycle, so the menu is active only while RESUMED and is removed with
        // the view.
        activity.addMenuProvider(menuProvider, viewLifecycleOwner, Lifecycle.State.RESUMED)

        return rootView
    }

    override fun onDestroyView() {
        val activity: Activity? = activity
        if (activity != null) {
            val currentFocus = activity.currentFocus
            // Hides the keyboard while the view still exists; nothing happens without both a
            // focused view and an input method manager.
            val inputMethodManager = activity.getSystemService("input_method") as InputMethodManager?
            if (currentFocus != null && inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(currentFocus.windowToken, 0)
            }
        }
        super.onDestroyView()
    }

    @SuppressLint("MissingSuperCall")
    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Empty grantResults means the request was interrupted, so nothing is shown. A value of 0
        // in grantResults[0] is PERMISSION_GRANTED. The scanner targets this fragment with code
        // 30, so its result reaches onActivityResult.
        if (requestCode == 250) {
            if (grantResults.isEmpty()) {
                return
            }
            if (grantResults[0] == 0) {
                val scanner = BarcodeScannerFragment()
                scanner.setTargetFragment(this, 30)
                showDialogFragment(scanner, "t70")
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, including right after a scan result has been stored.
        val string = sharedPrefsWrapper.getString(CustomerLanguageKey.VOUCHER_LINK_URI, null)
        if (string != null) {
            val parse = Uri.parse(string)
            // Only links whose host equals the backend's voucherHost are accepted; any other host,
            // including an unparsable value, gets the no-voucher message.
            if (AppConfig.getCurrentBackend().voucherHost == parse.host) {
                // The code is the second path segment: a path of /x/ABC gives the segments ["x",
                // "ABC"] and the code "ABC". A null result leaves the field unchanged.
                val code = ListHelper.get(1, parse.pathSegments) as String?
                if (code != null) {
                    mVoucherCode = code
                    voucherInput.setText(code)
                }
            } else {
                val string2 = getString(R.string.eos_ms_tickeos_barcode_contains_no_voucher)
                Dialogs.createMessageDialog(requireContext(), string2).show()
            }
        }
    }

    override fun onStop() {
        // Clearing the key here means a stored link is applied only on the next start after it was
        // written, not again later.
        sharedPrefsWrapper.remove(CustomerLanguageKey.VOUCHER_LINK_URI)
        super.onStop()
    }

    override fun setupToolbar() {
        // The toolbar uses its input mode and the product voucher headline.
        getToolbarController().showToolbarForInput()
        getToolbarController().setTitle(R.string.eos_ms_headline_product_voucher)
    }
}
