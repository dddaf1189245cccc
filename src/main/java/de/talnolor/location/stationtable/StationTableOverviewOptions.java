/*
 * Inflates an options panel for the station table with two pairs of radio buttons, a
 * ProductFilterBar and one or two background views, then gives each of them a listener that holds
 * this view. The countdownEnabled and lineSelected flags drive the checked state of both button
 * pairs through updateCheckedStates, and onLayout makes the buttons in each column pair equally
 * wide. Product availability and selection pass straight through to the filter bar. A change in
 * the panel's own visibility sets the accessibility importance of the owning fragment's overview
 * container through the visibility callback.
 */
package de.talnolor.location.stationtable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;

import androidx.constraintlayout.widget.ConstraintLayout;

import de.talnolor.android.R;
import de.talnolor.location.stationtable.view.ProductFilterBar;
import de.talnolor.model.BitFlags;
import de.talnolor.model.ProductFilter;
import de.talnolor.utils.ViewUtils;

import talnolor.GroupResolver;
import talnolor.OptionsCheckedListener;
import talnolor.OverviewCheckedListener;
import talnolor.OverviewTouchListener;
import talnolor.OverviewVisibilityCallback;
import talnolor.ProductMaskCallback;
import talnolor.ProductSearchCallback;
import talnolor.SmartFilterListener;
import talnolor.StationTableCheckListener;
import talnolor.TimesCheckedListener;

import java.util.List;

public class StationTableOverviewOptions extends ConstraintLayout {
    public static final int DEFAULT_MODE = 0;
    public final RadioButton chronoButton;
    public OptionsCallback callback;
    public final RadioButton countdownButton;
    public boolean countdownEnabled;
    public boolean lineSelected;
    public final RadioButton lineButton;
    public final ProductFilterBar productFilterBar;
    public ProductMaskCallback selectionChangedListener;
    public final RadioButton timesButton;
    public final View transportsLayout;
    public VisibilityCallback visibilityCallback;

    public interface OptionsCallback {
    }

    public interface VisibilityCallback {
    }

    public StationTableOverviewOptions(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater.from(getContext()).inflate(R.layout.haf_view_stationtable_overview_options, this, true);
        // opts_blackbg is used without a null check, so the inflated layout must contain it;
        // opts_blackbg2 is optional and shares the same touch listener instance.
        View findViewById = findViewById(R.id.opts_blackbg);
        OverviewTouchListener overviewTouchListener = new OverviewTouchListener(this);
        findViewById.setOnTouchListener(overviewTouchListener);
        View findViewById2 = findViewById(R.id.opts_blackbg2);
        if (findViewById2 != null) {
            findViewById2.setOnTouchListener(overviewTouchListener);
        }
        this.countdownButton = (RadioButton) findViewById(R.id.opts_countdown);
        this.timesButton = (RadioButton) findViewById(R.id.opts_times);
        this.lineButton = (RadioButton) findViewById(R.id.opts_line);
        this.chronoButton = (RadioButton) findViewById(R.id.opts_chrono);
        this.transportsLayout = findViewById(R.id.opts_transports_layout);
        this.productFilterBar = (ProductFilterBar) findViewById(R.id.check_products_filter);
        // Listeners are attached only after all four buttons and the filter bar are assigned, so
        // each callback can reach any of them.
        this.timesButton.setOnCheckedChangeListener(new TimesCheckedListener(this));
        this.countdownButton.setOnCheckedChangeListener(new StationTableCheckListener(this));
        this.chronoButton.setOnCheckedChangeListener(new OptionsCheckedListener(this));
        this.lineButton.setOnCheckedChangeListener(new OverviewCheckedListener(this));
        this.productFilterBar.setSelectionChangedListener(new ProductSearchCallback(this));
        this.productFilterBar.setOnItemClickListener(new SmartFilterListener());
        // Runs after the listeners are attached, so setting the initial checked states may fire
        // them; both flags start false, which makes times and chrono the checked buttons.
        updateCheckedStates();
        setClickable(true);
    }

    /**
     * Keeps each pair mutually exclusive: XOR with true negates the flag, so countdown and times
     * always get opposite values, and so do line and chrono.
     */
    public final void updateCheckedStates() {
        this.countdownButton.setChecked(this.countdownEnabled);
        this.timesButton.setChecked(true ^ this.countdownEnabled);
        this.lineButton.setChecked(this.lineSelected);
        this.chronoButton.setChecked(true ^ this.lineSelected);
    }

    @Override
    public final void onLayout(boolean z, int i, int i2, int i3, int i4) {
        super.onLayout(z, i, i2, i3, i4);
        // Gives countdown and line the larger of their two widths, then does the same for times
        // and chrono; the first button's measured width is compared with the second's current
        // width, e.g. 120 and 90 make both 120.
        int max = Math.max(this.countdownButton.getMeasuredWidth(), this.lineButton.getWidth());
        this.countdownButton.setWidth(max);
        this.lineButton.setWidth(max);
        int max2 = Math.max(this.timesButton.getMeasuredWidth(), this.chronoButton.getWidth());
        this.timesButton.setWidth(max2);
        this.chronoButton.setWidth(max2);
    }

    @Override
    public final void onVisibilityChanged(View view, int i) {
        super.onVisibilityChanged(view, i);
        // Only the panel's own visibility counts, not an ancestor's. Visibility 0 is View.VISIBLE:
        // while the panel shows, the container gets importance 4 (no-hide-descendants), hiding it
        // and its children from accessibility services, otherwise 0 (auto). The callback is cast
        // to OverviewVisibilityCallback, so setVisibilityCallback must be given that type.
        if (view == this && this.visibilityCallback != null) {
            ((OverviewVisibilityCallback) this.visibilityCallback).fragment.overviewContainer.setImportantForAccessibility(i == 0 ? 4 : 0);
        }
    }

    /**
     * Passes the mask and filter list through with GroupType.STB_RESULT, which makes the bar
     * rebuild its toggle buttons.
     */
    public void setAvailableProducts(BitFlags bitFlags, List<ProductFilter> list) {
        ProductFilterBar productFilterBar = this.productFilterBar;
        if (productFilterBar != null) {
            productFilterBar.setAvailableProducts(bitFlags, GroupResolver.GroupType.STB_RESULT, list);
        }
    }

    public void setCallback(OptionsCallback optionsCallback) {
        this.callback = optionsCallback;
    }

    /**
     * Looks up the countdown/times group by id on every call and shows or hides it.
     */
    public void setCountdownVisibility(boolean z) {
        ViewUtils.setVisible(findViewById(R.id.opts_time_layout), z);
    }

    public void setGroupVisibilty(boolean z) {
        ViewUtils.setVisible(findViewById(R.id.opts_grouping_layout), z);
    }

    /**
     * Only stores the listener; nothing in this class calls it.
     */
    public void setOnSelectionChangedListener(ProductMaskCallback productMaskCallback) {
        this.selectionChangedListener = productMaskCallback;
    }

    public void setProductFilterVisibilty(boolean z) {
        View view = this.transportsLayout;
        if (view != null) {
            ViewUtils.setVisible(view, z);
        }
    }

    /**
     * Skips the call when the very same BitFlags object is already selected; the bar refreshes its
     * buttons without notifying its selection listener.
     */
    public void setSelectedProducts(BitFlags bitFlags) {
        ProductFilterBar productFilterBar = this.productFilterBar;
        if (bitFlags != productFilterBar.selectedProducts) {
            productFilterBar.setSelectedProducts(bitFlags);
        }
    }

    public void setVisibilityCallback(VisibilityCallback visibilityCallback) {
        this.visibilityCallback = visibilityCallback;
    }
}
