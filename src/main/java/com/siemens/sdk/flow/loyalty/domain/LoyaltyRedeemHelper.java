/*
 * Builds the loyalty redeem screen and balance banner, and works out the discount for whatever
 * campaigns the user ticks. getLoyaltyRedeemView stores the original price, inflates the layout
 * and attaches a LoyaltyRedeemAdapter over the active campaigns. Each checkbox change reaches
 * RedeemListener, whose updatePrice totals the selected discounts, refreshes the discount and
 * final-price labels and rebuilds the LoyaltyEvent list returned by getCurrentSelection. The apply
 * button reports the original price and latest discount to the OnApplyLoyaltyListener.
 * getUnitBalance sums or lists account and counter balances, and getUnitBalanceBanner shows the
 * first balance with an icon that keeps pulsing.
 */
package com.siemens.sdk.flow.loyalty.domain;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.bumptech.glide.Glide;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.siemens.sdk.flow.R;
import com.siemens.sdk.flow.loyalty.data.LoyaltyCampaignInfo;
import com.siemens.sdk.flow.loyalty.data.LoyaltyEvent;
import com.siemens.sdk.flow.loyalty.data.LoyaltyTierType;
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucher;
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucherType;
import com.siemens.sdk.flow.trm.TrmFeature;
import com.siemens.sdk.flow.utils.Utils;

import androidx.appcompat.view.ContextThemeWrapper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class LoyaltyRedeemHelper {

    private static final String TAG = LoyaltyRedeemHelper.class.getSimpleName();
    Button applyButton;
    Context ctx;
    RelativeLayout content;
    /**
     * Last discount shown, already capped at the original price; the apply button sends this
     * value.
     */
    double discount;
    TextView discount_tv;
    Typeface font;
    LayoutInflater inflater;
    OnApplyLoyaltyListener applyListener;
    LayoutInflater bannerInflater;
    /**
     * Null until the first checkbox change; after that, each change replaces it with a fresh list.
     */
    List<LoyaltyEvent> currentSelection = null;
    TextView title;
    /**
     * Price given to getLoyaltyRedeemView; every discount in updatePrice is computed against it.
     */
    double originalPrice;
    /**
     * Final price after the latest selection, never below zero.
     */
    double price;


    TextView price_tv;
    Utils utils;
    /**
     * Formats balances with at most two decimals and no trailing zeros, so 12.50 prints as 12.5
     * and 3.0 as 3.
     */
    private final DecimalFormat decimalFormat = new DecimalFormat("#.##");

    public LoyaltyRedeemHelper(Context ctx) {
        Log.i(TAG, "LoyaltyRedeemHelper: constructor");
        this.ctx = ctx;

        font = Typeface.createFromAsset(ctx.getAssets(), "OpenSans-CondLight.ttf");

        // Glide.get builds Glide's shared instance from the application context if it does not
        // exist yet.
        Glide.get(this.ctx.getApplicationContext());

        utils = Utils.getInstance();
        decimalFormat.setMaximumFractionDigits(2);


    }

    /**
     * Returns the first tier whose id equals the campaign's tier id, or null when none matches.
     */
    private LoyaltyTierType getActiveTierType(LoyaltyCampaignInfo campaignInfo) {
        LoyaltyTierType benefitType = null;
        List<LoyaltyTierType> loyalties = campaignInfo.getLoyaltyCampaignRef().getLoyaltyRewardType().getLoyaltyTierGroup().getLoyaltyTierTypes();
        int tierID = campaignInfo.getLoyaltyTierId();

        for (LoyaltyTierType tierType : loyalties) {
            if (tierType.getId() == tierID) {
                benefitType = tierType;
                break;
            }
        }
        return benefitType;
    }

    /**
     * Caps a discount at the price: a discount of 30 on a price of 20 gives 20.
     */
    private double getEffectiveDiscount(double discount, double price) {
        return Math.min(price, discount);
    }

    /**
     * Template event for the current app and user at the present time. Callers replace the label
     * with the campaign name and set the type, value and campaign reference.
     */
    private LoyaltyEvent getLe() {
        LoyaltyEvent le = new LoyaltyEvent();
        le.setAppId(utils.LibBuildConfig().getApplicationId());
        le.setUserId(utils.getRandomUserId());
        le.setEventDate(new Date());
        le.setEventLabel("discount");
        return le;
    }

    /**
     * Reinflates the layout on every call, so each call replaces content and the label fields that
     * updatePrice later writes to; only the inflater is kept between calls.
     */
    private void initViews(final double price, OnLoyaltyRedeemChangedListener listener) {


        ContextThemeWrapper themedContext = new ContextThemeWrapper(ctx, R.style.AppBaseTheme_Toolbar);
        if (inflater == null) {
            inflater = (LayoutInflater) themedContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        content = (RelativeLayout) inflater.inflate(R.layout.loyalty_redeem, null);
        title = content.findViewById(R.id.loy_redeem_title_tv);
        title.setTypeface(font);

        price_tv = content.findViewById(R.id.loy_redeem_price_tv);

        discount_tv = content.findViewById(R.id.loy_redeem_discount_tv);
        applyButton = content.findViewById(R.id.loy_redeem_apply_button);

        // Both labels start from the undiscounted state: zero discount and the full price.
        discount_tv.setText(String.format(ctx.getString(R.string.trans_loy_redeem_total_discount), 0.0, ctx.getResources().getString(R.string.trans_loy_primary_monetary_sign)));
        price_tv.setText(String.format(ctx.getString(R.string.trans_loy_final_price), price, ctx.getResources().getString(R.string.trans_loy_primary_monetary_sign)));

        price_tv.setTypeface(font);
        discount_tv.setTypeface(font);

        RecyclerView recyclerview = content.findViewById(R.id.loy_redeem_rv);
        // The lambda captures the price parameter, so it reports the original price, while
        // discount is read from the field at click time.
        applyButton.setOnClickListener(view -> {
            if (applyListener != null) {
                applyListener.onApply(price, discount);
            }
        });

        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(ctx);
        recyclerview.setLayoutManager(mLinearLayoutManager);
        recyclerview.addItemDecoration(new DividerItemDecoration(recyclerview.getContext(), 1));
        // The adapter gets its own RedeemListener, which also passes selection changes on to the
        // listener given to this method.
        recyclerview.setAdapter(new LoyaltyRedeemAdapter(ctx, utils.getActiveLoyaltyCampaignInfo(), new RedeemListener() {
            @Override
            public void onItemChanged(List<LoyaltyCampaignInfo> list, Map<Integer, Boolean> map, double d) {
                super.onItemChanged(list, map, d);
                if (listener != null) {
                    listener.onItemChanged(list, map, d);
                }
            }
        }, price));
    }

    /**
     * Fills the banner's label and balance text from the first balance of getUnitBalance. It
     * returns that balance so the caller can decide visibility and pulse speed.
     */
    private LoyaltyBalance setBannerValues(View root, String unit, boolean accumulate) {
        final TextView label = root.findViewById(R.id.con_main_loyalty_placeholder_balance_label);
        final TextView balance = root.findViewById(R.id.con_main_loyalty_placeholder_balance_label_value);
        label.setTypeface(font);
        balance.setTypeface(font);
        // Uses only the first balance; with aggregate false and no active campaigns the list is
        // empty and an empty balance is used.
        List<LoyaltyBalance> unitBalances = getUnitBalance(unit, accumulate);
        LoyaltyBalance balances = unitBalances.isEmpty() ? new LoyaltyBalance() : unitBalances.get(0);
        // When the balance has no unit of its own, the requested unit is shown instead.
        if (balances.getAccountUnit() == null) {
            balance.setText(decimalFormat.format(balances.getAccount()) + " " + unit);
        } else {
            balance.setText(decimalFormat.format(balances.getAccount()) + " " + balances.getAccountUnit());
        }

        label.setText(ctx.getResources().getString(R.string.trans_loy_my_discount_balance));
        return balances;
    }

    private void updateDiscountLabel(double d, String s) {
        discount = d;
        discount_tv.setText(String.format(ctx.getString(R.string.trans_loy_redeem_total_discount), d, s));
    }

    /**
     * Selected positions come from the map's keys and index into list. Each campaign gets a
     * discount type: its reward target ref, or 3 when that is null. Campaign type 3 forces 3, and
     * any campaign with vouchers forces 4, overriding both. Types 1 to 4 add to the running total
     * and add one event; any other type adds nothing.
     */
    private void updatePrice(List<LoyaltyCampaignInfo> list, Map<Integer, Boolean> map, double price) {
        Log.i(TAG, "updatePrice: " + map.toString());

        double discount = 0.0;
        List<LoyaltyEvent> list2 = new ArrayList<>();
        for (Integer integer : map.keySet()) {
            LoyaltyCampaignInfo campaignInfo = list.get((int) integer);
            // The account value is the default amount; for campaign type 3 it is replaced by the
            // active tier's benefit value.
            double discountValue = campaignInfo.getLoyaltyAccount().getAccountValue();
            if (campaignInfo.getLoyaltyCampaignRef().getCampaignType() == 3) {

                LoyaltyTierType activeTierType = getActiveTierType(campaignInfo);

                // Throws NullPointerException when no tier matches the campaign's tier id.
                discountValue = Objects.requireNonNull(activeTierType).getBenefitValue();
            }
            int dscType;

            if (campaignInfo.getLoyaltyCampaignRef().getLoyaltyRewardType().getRewardTargetRef() != null) {
                dscType = campaignInfo.getLoyaltyCampaignRef().getLoyaltyRewardType().getRewardTargetRef();
            } else {
                dscType = 3;
            }


            //tierTypes
            if (campaignInfo.getLoyaltyCampaignRef().getCampaignType() == 3) {
                dscType = 3;
            }

            if (campaignInfo.getLoyaltyVouchers() != null && campaignInfo.getLoyaltyVouchers().size() > 0) {
                dscType = 4;
            }

            switch (dscType) {
                case 1:
                    // fixed amount from the account
                    discount += discountValue;
                    LoyaltyEvent le1 = getLe();

                    // The event value is capped at the original price: an account value of 50 on a
                    // price of 30 records 30, while the full 50 still goes into the total.
                    le1.setEventValue(getEffectiveDiscount(discountValue, originalPrice));

                    le1.setEventType(2);
                    le1.setEventTypeParams("campaignInfoRef==" + campaignInfo.getId());
                    le1.setEventLabel(campaignInfo.getLoyaltyCampaignRef().getName());
                    list2.add(le1);
                    break;
                case 2:
                case 3:
                    // percentage of the original price
                    double percentDiscount = (discountValue / 100) * originalPrice;
                    // A value of 15 on a price of 80 adds 12.
                    discount += percentDiscount;
                    LoyaltyEvent le = getLe();

                    // This caps only this campaign's share.
                    le.setEventValue(getEffectiveDiscount(percentDiscount, originalPrice));

                    le.setEventType(2);
                    le.setEventTypeParams("campaignInfoRef==" + campaignInfo.getId());
                    le.setEventLabel(campaignInfo.getLoyaltyCampaignRef().getName());
                    list2.add(le);
                    break;

                case 4:
                    // One event covers the whole campaign. Vouchers whose type is not found, or
                    // whose use case is neither 2 nor 3, add nothing.
                    LoyaltyEvent le2 = getLe();
                    double voucherDiscount = 0.0;
                    for (LoyaltyVoucher voucher : campaignInfo.getLoyaltyVouchers()) {

                        LoyaltyVoucherType voucherType = utils.getLoyaltyVoucherTypesById(voucher.getVoucherTypeRef());
                        if (voucherType == null) {
                            continue;
                        }
                        if (voucherType.getVoucherTypeO().getUseCase() == 2) {

                            discount += voucherType.getVoucherValue().doubleValue();
                            voucherDiscount += voucherType.getVoucherValue().doubleValue();

                            // Records the capped sum of this campaign's voucher values.
                            le2.setEventValue(getEffectiveDiscount(voucherDiscount, originalPrice));
                        } else if (voucherType.getVoucherTypeO().getUseCase() == 3) {

                            // Use case 3 takes the voucher value as a percent of the original
                            // price: 20 on a price of 50 adds 10.
                            discount += ((voucherType.getVoucherValue().doubleValue() * originalPrice) / 100);
                            voucherDiscount += ((voucherType.getVoucherValue().doubleValue() * originalPrice) / 100);
                            le2.setEventValue(getEffectiveDiscount(voucherDiscount, originalPrice));
                        }

                    }


                    le2.setEventType(2);
                    le2.setEventTypeParams("campaignInfoRef==" + campaignInfo.getId());
                    le2.setEventLabel(campaignInfo.getLoyaltyCampaignRef().getName());
                    list2.add(le2);
                    break;
                default:
                    break;
            }
        }
        // The total is rounded to two places and capped at the original price for display, and the
        // final price is floored at zero. Selections worth 5 and 8 on a price of 80 show 13.00 and
        // 67.00, while a total of 100 shows 80.00 and 0.00.
        updateDiscountLabel(Math.min(Utils.round(discount, 2).doubleValue(), originalPrice), ctx.getResources().getString(R.string.trans_loy_primary_monetary_sign));
        updatePriceLabel(Math.max(Utils.round(originalPrice - discount, 2).doubleValue(), 0d), ctx.getResources().getString(R.string.trans_loy_primary_monetary_sign));
        Log.i(TAG, "updatePrice lel: " + utils.getGson().toJson(list2));
        // Holds one event per selected campaign of types 1 to 4, in the map's iteration order.
        currentSelection = new ArrayList<>(list2);

    }

    private void updatePriceLabel(double d, String str) {
        price = d;
        price_tv.setText(String.format(ctx.getString(R.string.trans_loy_final_price), d, str));
    }

    /**
     * Returns null before any selection change, and an empty list once every box has been cleared
     * again.
     */
    public List<LoyaltyEvent> getCurrentSelection() {
        return currentSelection;
    }

    public int getLoyaltyCount() {
        return utils.getActiveLoyaltyCampaignInfo().size();
    }

    /**
     * Counts active campaigns whose reward type has status 1.
     */
    public int getLoyaltyRedeemCount() {
        int count = 0;
        for (LoyaltyCampaignInfo campaignInfo : utils.getActiveLoyaltyCampaignInfo()) {
            if (campaignInfo.getLoyaltyCampaignRef().getLoyaltyRewardType().getStatus() == 1) {
                count++;
            }

        }
        return count;
    }


    /**
     * Must run before any selection change, since updatePrice reads originalPrice and writes to
     * the labels built by initViews.
     */
    public View getLoyaltyRedeemView(double price, OnLoyaltyRedeemChangedListener listener) {
        this.originalPrice = price;
        initViews(price, listener);
        return content;
    }

    /**
     * Adds up voucher counts over active campaigns, skipping campaigns whose voucher list is null.
     */
    public int getLoyaltyVoucherCount() {
        int count = 0;
        for (LoyaltyCampaignInfo campaignInfo : utils.getActiveLoyaltyCampaignInfo()) {
            if (campaignInfo.getLoyaltyVouchers() != null) {
                count += campaignInfo.getLoyaltyVouchers().size();
            }

        }
        return count;
    }

    /**
     * With aggregate true it returns one balance summing each visible account and counter whose
     * unit label, resolved through getParameterFromConfig2 for "en", equals unit, or all of them
     * when unit is null; the stored unit is the last matching label. With aggregate false it
     * returns one balance per active campaign, matching on the raw units label and titled with the
     * campaign label; parts that do not match stay at zero and null.
     */
    public List<LoyaltyBalance> getUnitBalance(String unit, boolean aggregate) {
        List<LoyaltyCampaignInfo> list = utils.getActiveLoyaltyCampaignInfo();
        ArrayList<LoyaltyBalance> arrayList = new ArrayList<>();
        if (aggregate) {
            LoyaltyBalance balance1 = new LoyaltyBalance();
            balance1.setCounter(0.0);
            balance1.setAccount(0.0);
            if (unit != null) {
                // The title names the requested unit, or gives a generic discount title when unit
                // is null.
                balance1.setTitle("Your " + unit + " balance: ");
            } else {
                balance1.setTitle("Your discount balance: ");
            }
            for (LoyaltyCampaignInfo campaignInfo : list) {

                String accountUnit = utils.getParameterFromConfig2(campaignInfo.getLoyaltyCampaignRef().getLoyaltyAccountType().getUnitsLabel(), "en", "");
                if (campaignInfo.getLoyaltyCampaignRef().getLoyaltyAccountType().getVisibility() == 1) {
                    // Accounts and counters are checked separately, so one campaign can add to
                    // either or both.
                    if (unit == null || accountUnit.equals(unit)) {
                        balance1.setAccount(balance1.getAccount() + campaignInfo.getLoyaltyAccount().getAccountValue());
                        balance1.setAccountUnit(accountUnit);
                    }

                }
                String counterUnit = utils.getParameterFromConfig2(campaignInfo.getLoyaltyCampaignRef().getLoyaltyCounterType().getUnitsLabel(), "en", "");
                if (campaignInfo.getLoyaltyCampaignRef().getLoyaltyCounterType().getVisibility() == 1) {
                    if (unit == null || counterUnit.equals(unit)) {
                        balance1.setCounter(balance1.getCounter() + campaignInfo.getLoyaltyCounter().getCounterValue());
                        balance1.setCounterUnit(counterUnit);
                    }
                }

            }
            arrayList.add(balance1);
        } else {

            for (LoyaltyCampaignInfo campaignInfo : list) {

                LoyaltyBalance balance = new LoyaltyBalance();

                if (campaignInfo.getLoyaltyCampaignRef().getLoyaltyAccountType().getVisibility() == 1) {
                    if (unit == null || (campaignInfo.getLoyaltyCampaignRef().getLoyaltyAccountType().getUnitsLabel().equals(unit))) {
                        balance.setAccount((campaignInfo).getLoyaltyAccount().getAccountValue());
                        balance.setAccountUnit((campaignInfo).getLoyaltyCampaignRef().getLoyaltyAccountType().getUnitsLabel());
                    }


                }
                if (campaignInfo.getLoyaltyCampaignRef().getLoyaltyCounterType().getVisibility() == 1) {
                    if (unit == null || (campaignInfo.getLoyaltyCampaignRef().getLoyaltyCounterType().getUnitsLabel().equals(unit))) {
                        balance.setCounter((campaignInfo).getLoyaltyCounter().getCounterValue());
                        balance.setCounterUnit((campaignInfo).getLoyaltyCampaignRef().getLoyaltyCounterType().getUnitsLabel());
                    }

                }

                balance.setTitle((campaignInfo).getLoyaltyCampaignRef().getCampaignLabel());
                arrayList.add(balance);
            }

        }

        return arrayList;
    }

    /**
     * Inflates a fresh banner and always adds it to view, which must be a ViewGroup. view itself
     * is shown only when the loyalty TRM feature is enabled and the first balance is above zero,
     * and is hidden otherwise.
     */
    public void getUnitBalanceBanner(View view, String unit, boolean accumulate) {

        if (bannerInflater == null) {

            bannerInflater = LayoutInflater.from(ctx);
        }
        final View root = bannerInflater.inflate(R.layout.loyalty_balance_banner, null, false);

        LoyaltyBalance balance = setBannerValues(root, unit, accumulate);

        if (TrmFeature.Companion.isEnabled(ctx, TrmFeature.LOYALTY) && balance.getAccount() > 0) {
            view.setVisibility(View.VISIBLE);

            // a higher balance makes the icon pulse faster
            final int bpm = 60000 / (int) Math.min((balance.getAccount() + 2) * 5, 180);
            final int halfBeatTime = bpm / 15;

            // Duration grows with balance up to 30 and never falls below 100 ms: at balance 10 it
            // is (int)(66 × 2.25) = 148 ms.
            int animationTime = Math.max((int) (halfBeatTime * (1d + Math.min(balance.getAccount(), 30d) / 8d)), 100);

            YoYo.with(Techniques.Pulse)
                    .delay(bpm)
                    .repeat(1)
                    .onEnd(new YoYo.AnimatorCallback() {
                        @Override
                        public void call(Animator animator) {
                            LoyaltyBalance balance = setBannerValues(root, unit, accumulate);
                            final int bpm = 60000 / (int) Math.min((balance.getAccount() + 2) * 5, 180);
                            final int halfBeatTime = bpm / 15;
                            int animationTime = Math.max((int) (halfBeatTime * (1d + Math.min(balance.getAccount(), 30d) / 8d)), 100);
                            YoYo.with(Techniques.Pulse)
                                    .delay(bpm)
                                    .onEnd(this)
                                    .duration(animationTime)
                                    .repeat(1)
                                    .playOn(root.findViewById(R.id.con_main_loyalty_placeholder_balance_icon));
                        }
                    })
                    .duration(animationTime)
                    .playOn(root.findViewById(R.id.con_main_loyalty_placeholder_balance_icon));
        } else {
            view.setVisibility(View.GONE);
        }
        ((ViewGroup) view).addView(root);
    }

    /**
     * Only one apply listener is kept; a later call replaces it.
     */
    public void setApplyListener(OnApplyLoyaltyListener listener) {
        this.applyListener = listener;
    }

    public interface OnApplyLoyaltyListener {
        void onApply(double price, double discount);
    }

    /**
     * Holds one balance line: account and counter values, their units and a title. As an inner
     * class, each instance belongs to a helper instance.
     */
    public class LoyaltyBalance {
        double account;
        String accountUnit;
        double counter;
        String counterUnit;
        String title;

        public LoyaltyBalance() {
        }

        public double getAccount() {
            return account;
        }

        public void setAccount(double account) {
            this.account = account;
        }

        public String getAccountUnit() {
            return accountUnit;
        }

        public void setAccountUnit(String accountUnit) {
            this.accountUnit = accountUnit;
        }

        public double getCounter() {
            return counter;
        }

        public void setCounter(double counter) {
            this.counter = counter;
        }

        public void setCounterUnit(String counterUnit) {
            this.counterUnit = counterUnit;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Routes adapter changes into updatePrice; initViews subclasses it to also forward each change
     * to the caller's listener. onApplyPressed does nothing.
     */
    public class RedeemListener extends OnLoyaltyRedeemChangedListener {


        @Override
        public void onApplyPressed(double d, double d2) {

        }

        @Override
        public void onItemChanged(List<LoyaltyCampaignInfo> list, Map<Integer, Boolean> map, double d) {
            Log.i(TAG, "onItemChanged: " + d);
            updatePrice(list, map, d);
        }
    }

}
