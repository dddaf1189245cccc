/*
 * A tariff entry view that handles tickets using the default button text differently from
 * TariffEntryView. In that case the price goes on the button and the description, detail and info
 * texts are hidden. Other tickets fall back to the base class, with the button disabled when
 * details are off. A listener is attached only when the definition has an external link.
 * setTariffDefinition runs the base binding first and then adjusts clickability and the optional
 * cart icon.
 */
package de.talnolor.tariff

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import de.talnolor.android.R
import de.talnolor.app.MainConfig
import de.talnolor.utils.TariffUtils
import de.talnolor.utils.ViewUtils
import talnolor.NetworkUtils
import talnolor.TariffSelectListener

open class SimpleTariffEntryView : TariffEntryView {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    final override fun getLayoutId(): Int = R.layout.haf_view_tariff_entry_simple

    /**
     * Returns early, leaving the button untouched, when there is no ticket definition. With
     * default text and either no price or details off, the button is hidden and the whole view
     * stops being clickable.
     */
    final override fun appendButtonDescription(descBuilder: StringBuilder) {
        val tariffDefinition = tariffDefinition?.tariffTicketDefinition
        val button = button.value

        val usingDefaultText = tariffDefinition?.isUsingDefaultButtonText ?: return

        if (usingDefaultText) {
            if (tariffDefinition.priceText.isNullOrEmpty() || !showDetails) {
                ViewUtils.setVisible(button, false)
                isClickable = false
                return
            }

            val isTextEmpty = TextUtils.isEmpty(tariffDefinition.priceText)
            ViewUtils.setTextAndVisible(button, tariffDefinition.priceText, !isTextEmpty)

            if (!isTextEmpty) {
                // The end symbol is chosen by TariffUtils from the builder's current content, so
                // it must follow the price.
                descBuilder.append(tariffDefinition.priceText)
                descBuilder.append(TariffUtils.getContentDescEndSymbol(descBuilder))
            }
        } else {
            // Non-default text uses the base description. The button is then disabled, not hidden,
            // when details are off.
            super.appendButtonDescription(descBuilder)
            if (button != null && !showDetails) {
                button.isEnabled = false
            }
        }
    }

    /**
     * The hiding only applies while showDetails is true. With details off, even default-text
     * tickets go through the base binding.
     */
    final override fun bindTexts(descBuilder: StringBuilder) {
        val tariffDefinition = tariffDefinition?.tariffTicketDefinition

        // Without a ticket definition or with the default button text, the detail texts are hidden
        if ((tariffDefinition == null || tariffDefinition.isUsingDefaultButtonText) && showDetails) {
            ViewUtils.setVisible(descriptionView.value, false)
            ViewUtils.setVisible(detailView.value, false)
            ViewUtils.setVisible(infoView.value, false)
        } else {
            super.bindTexts(descBuilder)
        }
    }

    /**
     * A definition without an external link gets no listener, and its clickable state is left as
     * it was.
     */
    override fun setTariffClickListener(onTariffActionListener: TariffEntryView.OnTariffActionListener) {
        val tariffDefinition = tariffDefinition
        if (tariffDefinition != null) {
            tariffDefinition.externalLink?.let { externalLink ->
                setOnClickListener(
                    TariffSelectListener(onTariffActionListener, externalLink)
                )
            }
        } else {
            isClickable = false
        }
    }

    override fun setTariffDefinition(
        tariffDefinition: TariffDefinition?,
        appendConnectionView: Boolean
    ) {
        super.setTariffDefinition(tariffDefinition, appendConnectionView)
        // Clickability is only ever turned on here, never off. Offline or with details off, the
        // earlier state stays.
        if (showDetails && NetworkUtils.isOnline(context)) {
            isClickable = true
        }

        button.value?.let {
            // The cart drawable goes in the end position. It is never cleared here if a later call
            // fails these checks.
            if (showDetails &&
                MainConfig.instance.getBoolean("SIMPLE_TARIFF_LAYOUT_WITH_ICON", false)
            ) {
                it.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    context.getDrawable(R.drawable.haf_ic_cart),
                    null
                )
                it.compoundDrawablePadding = context.resources.getDimensionPixelSize(R.dimen.haf_medium)
            }
        }
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
