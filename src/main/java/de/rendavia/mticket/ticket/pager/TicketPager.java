/*
 * Inflates the ticket pager layout into this container and looks up its ViewPager and circle page
 * indicator. When the current backend enables beacon scanning and coarse location permission is
 * granted, it also takes a scanner instance that all pagers share. On detach it clears the pager's
 * adapter and removes the ticket adapter from that scanner. The other public fields are set by
 * outside code; within this file only ticketAdapter is read, and only on detach.
 */
package de.rendavia.mticket.ticket.pager;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import de.rendavia.mticket.view.pageindicator.TickeosCirclePageIndicator;
import de.tickeos.mobile.android.R;

import talnolor.AppConfig;
import talnolor.BleBeaconScanner;
import talnolor.ListAdapter;
import talnolor.ReceiverRegistry;
import talnolor.TicketPageChangeListener;
import talnolor.Ticket2;

/**
 * Container for the view pager, which holds the different pages of a ticket.
 */
public class TicketPager extends RelativeLayout {

    public final ViewPager viewPager;
    public final TickeosCirclePageIndicator pageIndicator;
    public TicketBarcodeRenderer pagerCallback;
    public ListAdapter ticketAdapter;

    public TicketPageChangeListener ticketInfo;
    public View.OnClickListener webviewClickListener;

    public boolean loaded = false;

    public Ticket2 ticketModel;

    public String ticketCode;

    public BleBeaconScanner locationManager;

    public TicketPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // inflate the view to this container
        final LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing true for attachToRoot adds the inflated children straight to this layout, so the
        // findViewById calls below can find them.
        inflater.inflate(R.layout.eos_ms_tickeos_ticket_pager, this, true);

        viewPager = (ViewPager) findViewById(R.id.tickeos_ticket_view_pager);
        pageIndicator = (TickeosCirclePageIndicator) findViewById(R.id.tickeos_ticket_page_indicator);

        // Both conditions must hold; otherwise locationManager stays null and onDetachedFromWindow
        // skips unregistering.
        if(AppConfig.getCurrentBackend().isBeaconScanEnabled() && ReceiverRegistry.checkPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // lazily create the shared scanner instance
            if (BleBeaconScanner.instance == null) {
                // The instance sits in a static field, so the first pager to get here creates it
                // and later pagers reuse the same object.
                BleBeaconScanner.instance = new BleBeaconScanner();
            }
            this.locationManager = BleBeaconScanner.instance;
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        if (viewPager != null) {
            // Clearing the adapter makes the ViewPager let go of its pages once this view leaves
            // the window.
            viewPager.setAdapter(null);
        }

        if(locationManager != null) {
            // The scanner outlives this view, so the ticket adapter is removed from it here.
            locationManager.removeListener(getContext(), ticketAdapter);
        }
        super.onDetachedFromWindow();
    }

    public void setOnWebviewClickListener(final View.OnClickListener clickListener) {
        this.webviewClickListener = clickListener;
    }
}
