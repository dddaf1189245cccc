/*
 * Frame layout that inflates a payment-logo layout into itself during construction and keeps its
 * image view. setPaymentLogo then makes the frame visible and shows the given drawable.
 */
package de.rendavia.mticket.buyticket.payment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import de.tickeos.mobile.android.R;

public class PaymentLogoView extends FrameLayout {

    public ImageView logoView;

    public PaymentLogoView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setupView(context);
    }

    public void setPaymentLogo(Drawable drawable) {
        // 0 is View.VISIBLE, so calling this reveals a frame that the layout may have hidden.
        setVisibility(0);
        this.logoView.setImageDrawable(drawable);
    }

    public void setupView(Context context) {
        // Inflates with attachToRoot set to true, so the children go into this frame. The img_logo
        // lookup only works after this step.
        LayoutInflater.from(context).inflate(R.layout.eos_ms_tickeos_payment_logo_view, this, true);
        this.logoView = (ImageView) findViewById(R.id.img_logo);
    }
}
