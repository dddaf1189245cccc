/*
 * Binds each active loyalty campaign to a row with a checkbox named after the campaign and a value
 * text, and tracks which rows are checked. The value is the active tier's benefit percent for
 * campaign type 3, the summed worth of the campaign's vouchers at the given price when it has
 * vouchers, and otherwise the account value with its unit label. Checked positions live in a map
 * keyed by adapter position. Every toggle updates that map and then hands the full campaign list,
 * the map and the price to the listener, which recomputes totals.
 */
package com.siemens.sdk.flow.loyalty.domain;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.siemens.sdk.flow.R;
import com.siemens.sdk.flow.loyalty.data.LoyaltyCampaignInfo;
import com.siemens.sdk.flow.loyalty.data.LoyaltyTierType;
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucher;
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucherType;
import com.siemens.sdk.flow.utils.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoyaltyRedeemAdapter extends RecyclerView.Adapter<LoyaltyRedeemAdapter.ViewHolder> {

    private static final String TAG = LoyaltyRedeemAdapter.class.getSimpleName();
    /**
     * Static so the static ViewHolder can read it through getFont(); each new adapter reloads it
     * from the asset, replacing the typeface an earlier adapter set.
     */
    private static Typeface font;
    private final OnLoyaltyRedeemChangedListener listener;
    /**
     * Holds only checked positions; a missing key means unchecked, so the map's size is the number
     * of selected rows.
     */
    private final Map<Integer, Boolean> checkedItems = new HashMap<>();
    private final Context ctx;
    private final List<LoyaltyCampaignInfo> list;
    /**
     * Price that percentage vouchers are taken from, also passed back to the listener on each
     * toggle.
     */
    private final double price;
    private final Utils utils;

    public LoyaltyRedeemAdapter(Context ctx, List<LoyaltyCampaignInfo> arrayList, OnLoyaltyRedeemChangedListener listener, double price) {
        this.ctx = ctx;
        this.list = arrayList;
        this.price = price;
        this.listener = listener;

        font = Typeface.createFromAsset(ctx.getAssets(), "OpenSans-CondLight.ttf");
        utils = Utils.getInstance();
    }

    public static Typeface getFont() {
        return font;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ViewHolder holder, int i) {
        LoyaltyCampaignInfo campaignInfo = list.get(i);
        holder.namecb.setText(campaignInfo.getLoyaltyCampaignRef().getName());
        // A recycled holder still carries the previous row's listener, so clearing it first keeps
        // setChecked below from writing into checkedItems or notifying the listener.
        holder.namecb.setOnCheckedChangeListener(null);
        holder.namecb.setChecked(checkedItems.containsKey(i));
        holder.namecb.setTag(i);

        // tier campaign: show the benefit of the active tier
        if (campaignInfo.getLoyaltyCampaignRef().getCampaignType() == 3) {
            // This local list shadows the adapter's list field inside this branch only.
            List<LoyaltyTierType> list = (campaignInfo).getLoyaltyCampaignRef().getLoyaltyRewardType().getLoyaltyTierGroup().getLoyaltyTierTypes();
            int i2 = (campaignInfo).getLoyaltyTierId();
            holder.value.setText("");
            for (LoyaltyTierType tier : list) {
                // Without a matching tier id the value text stays empty.
                if (tier.getId() == i2) {
                    holder.value.setText(tier.getBenefitValue() + " %");
                }
            }
        } else if ((campaignInfo).getLoyaltyVouchers() != null && (campaignInfo).getLoyaltyVouchers().size() > 0) {
            // Use case 2 adds the voucher value as is, and use case 3 takes it as a percent of
            // price. A voucher of 5 plus one of 10 at price 40 gives 5 + 4 = 9.00. Vouchers whose
            // type is not found add nothing.
            double value = 0;
            for (LoyaltyVoucher voucher : (campaignInfo).getLoyaltyVouchers()) {
                LoyaltyVoucherType type = utils.getLoyaltyVoucherTypesById(voucher.getVoucherTypeRef());
                if (type == null) {
                    continue;
                }
                if (type.getVoucherTypeO().getUseCase() == 2) {
                    value += type.getVoucherValue().doubleValue();
                } else if (type.getVoucherTypeO().getUseCase() == 3) {
                    value += (type.getVoucherValue().doubleValue() * price) / 100;
                }
            }
            holder.value.setText(String.format("%.2f %s", value, ctx.getResources().getString(R.string.trans_loy_primary_monetary_sign)));

        } else {
            // Campaigns with neither a tier nor vouchers show their account balance with the unit
            // label resolved by utils.getLabel.
            holder.value.setText(String.format("%.2f %s", (campaignInfo).getLoyaltyAccount().getAccountValue(), utils.getLabel((campaignInfo).getLoyaltyCampaignRef().getLoyaltyAccountType().getUnitsLabel())));
        }
        // The listener is set after the tag so that it reads the current position; the checkbox
        // state is restored from the checked map before the listener is set.
        holder.namecb.setOnCheckedChangeListener((compoundButton, z) -> {
            Integer tag = (Integer) compoundButton.getTag();
            Log.i(TAG, "onCheckedChanged position: " + tag + ", " + z);
            if (z) {
                checkedItems.put(tag, z);
            } else {
                checkedItems.remove(tag);
            }
            // The listener gets the live checkedItems map itself, so it also reflects later
            // toggles.
            listener.onItemChanged(list, checkedItems, price);
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The cast requires the layout's root to be a RelativeLayout, which the ViewHolder
        // constructor takes.
        return new ViewHolder((RelativeLayout) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.loyalty_redeem_item, viewGroup, false));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        CheckBox namecb;

        public TextView value;

        /**
         * Looks up the checkbox and value text once per inflated row and applies the shared font
         * to both.
         */
        public ViewHolder(RelativeLayout relativeLayout) {
            super(relativeLayout);

            namecb = relativeLayout.findViewById(R.id.loy_red_item_name_cb);
            value = relativeLayout.findViewById(R.id.loy_red_item_value_tv);

            namecb.setTypeface(getFont());
            value.setTypeface(getFont());
        }
    }
}
