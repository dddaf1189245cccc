/*
 * Shows one content fragment inside a Material bottom-sheet dialog, with static entry points that
 * build that content from banner, infotainment, POI or loyalty data. Each show method wraps the
 * content in a launcher and shows it under a tag constant. In onCreateDialog that tag decides
 * whether the sheet is forced to a fixed height and whether the background stays dimmed.
 * onCreateView inflates the sheet layout and adds the content to the nav_host_fragment container
 * through the child fragment manager. When the content has arguments, it also looks up a
 * NavController, which the Back-key handler pops before it dismisses.
 */
package com.siemens.sdk.flow.utils.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.siemens.sdk.flow.loyalty.data.LoyaltyCampaignInfo;
import com.siemens.sdk.flow.loyalty.presentation.standard.campaigns.details.LoyaltyCampaignDetailsFragment;
import com.siemens.sdk.flow.messages.cms.presentation.CmsFragment;
import com.siemens.sdk.flow.messages.him.presentation.HimFragment;
import com.siemens.sdk.flow.poi.presentation.standard.details.PoiDetailsFragment;
import com.siemens.sdk.flow.trm.CampaignDetailFragment;
import com.siemens.sdk.flow.trm.data.json.campaign.Banner;
import com.siemens.sdk.flow.trm.data.json.campaign.Infotainment;


import java.util.Arrays;
import java.util.List;

public class BottomSheetLauncher extends BottomSheetDialogFragment {

    /**
     * These constants are used as the dialog tag passed to show(), and some of them also as the
     * "fragment" argument of the content.
     */
    private static final String HIM_FRAGMENT = "himFragment";

    private static final String CMS_FRAGMENT = "cmsFragment";

    private static final String INFOTAINMENT_FRAGMENT = "infotainmentFragment";

    private static final String POI_FRAGMENT = "poiFragment";

    private static final String LOYALTY_FRAGMENT = "loyaltyFragment";

    private static final String VOUCHERS_FRAGMENT = "voucherFragment";

    private static final String VOUCHER_QR_CODE_FRAGMENT = "voucherQrCode";

    private static final String VOUCHER_CONFIRMATION_FRAGMENT = "redeemConfirmation";

    /**
     * Copied from the content's "fragment" argument; it stays null when the content has no
     * arguments.
     */
    String fragmentName;

    NavHostFragment navHostFragment;

    NavController navController;

    Fragment content;

    /**
     * A sheet whose tag is in this list is set to 85% of the screen height by setFixedHeight.
     */
    public static final List<String> FIXED_HEIGHT_DIALOGS = Arrays.asList(HIM_FRAGMENT,
        CMS_FRAGMENT, VOUCHER_QR_CODE_FRAGMENT);

    /**
     * A sheet whose tag is not in this list gets a dim amount of 0. For example, a CMS sheet is
     * fixed height but undimmed, while the QR code sheet is both fixed height and dimmed.
     */
    public static final List<String> DIMMED_BACKGROUND_DIALOGS = Arrays.asList(VOUCHER_CONFIRMATION_FRAGMENT, VOUCHER_QR_CODE_FRAGMENT);

    /**
     * Only this constructor sets content; with the no-argument constructor nothing is added to the
     * sheet.
     */
    public BottomSheetLauncher(Fragment content) {
        this.content = content;
    }

    public BottomSheetLauncher() {
    }

    @Override
    public int getTheme() {
        // super.onCreateDialog reads this theme when it builds the BottomSheetDialog.
        return com.siemens.sdk.flow.R.style.AppBottomSheetDialogTheme;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        String tag = getTag();

        // Back is acted on only at ACTION_UP; the press and every other key return false and pass
        // through to the dialog.
        dialog.setOnKeyListener((dialogInterface, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                // When navController is null, the Back release dismisses the dialog.
                if (navController == null || !navController.popBackStack()) {
                    requireDialog().dismiss();
                }
                // Every Back release is consumed here, so closing always goes through this
                // listener rather than the dialog's own cancel path.
                return true;
            }
            return false;
        });

        // The tag is the string passed to show(). With a null tag, the sheet keeps its default
        // height and the theme's dim.
        if (tag != null) {
            if (FIXED_HEIGHT_DIALOGS.contains(tag)) {
                setFixedHeight(dialog);
            }

            Window window = dialog.getWindow();

            // getWindow can be null, so the dim change is skipped in that case.
            if (!DIMMED_BACKGROUND_DIALOGS.contains(tag) && window != null) {
                window.setDimAmount(0);
            }
        }

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.siemens.sdk.flow.R.layout.fragment_bottom_sheet, container);

        // navController is looked up only when the content has arguments. Without them it stays
        // null, and Back dismisses the sheet directly.
        if (content != null && content.getArguments() != null) {
            fragmentName = content.getArguments().getString("fragment");
            // The cast throws ClassCastException if a fragment of another type is registered under
            // this id.
            navHostFragment = (NavHostFragment) getChildFragmentManager().findFragmentById(com.siemens.sdk.flow.R.id.nav_host_fragment);

            if (navHostFragment != null) {
                navController = navHostFragment.getNavController();
            }
        }

        // The content is added whether or not it has arguments; only the NavController lookup
        // depends on them.
        if (content != null) {
            showFragment(content);
        }
        return view;
    }

    public void showFragment(@NonNull Fragment fragment) {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // A fragment already added is only made visible again, so it is never added twice. New
        // fragments go into the nav_host_fragment container with an empty tag.
        if (fragment.isAdded()) {
            fragmentTransaction.show(fragment);
        } else {
            fragmentTransaction.add(com.siemens.sdk.flow.R.id.nav_host_fragment, fragment, "");
        }
        // commit schedules the transaction rather than running it at once, and it throws
        // IllegalStateException if the host state is already saved.
        fragmentTransaction.commit();
    }

    // Expands the sheet to 85% of the screen height once shown.
    private void setFixedHeight(Dialog dialog) {
        // The work is deferred until the dialog is shown, because the internal sheet view and its
        // behavior exist only then.
        dialog.setOnShowListener(v -> {
            final BottomSheetDialog d = (BottomSheetDialog) v;
            final View bottomSheetInternal = (FrameLayout) d.findViewById(com.google.android.material.R.id.design_bottom_sheet);
            if (bottomSheetInternal == null) {
                return;
            }
            final BottomSheetBehavior<View> bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetInternal);
            final DisplayMetrics displayMetrics = new DisplayMetrics();
            ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // Cast truncates: a 2000 px screen gives 1700, and 1999 px gives 1699.15, which
            // becomes 1699.
            final int newHeight = (int) (displayMetrics.heightPixels * 0.85);
            // Setting the peek height, the expanded state and the layout height together keeps the
            // sheet at exactly newHeight instead of wrapping its content.
            bottomSheetBehavior.setPeekHeight(newHeight);
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            final ViewGroup.LayoutParams layoutParams = bottomSheetInternal.getLayoutParams();
            layoutParams.height = newHeight;
            bottomSheetInternal.setLayoutParams(layoutParams);
        });
    }

    /**
     * The cast to FragmentActivity is outside the catch, so a context of another type throws
     * ClassCastException to the caller.
     */
    public static void showCms(Context context, Banner banner) {
        try {
            CmsFragment fragment = CmsFragment.Companion.newInstance(banner);
            FragmentManager supportFragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
            // If the state is already saved, nothing is shown and there is no error, because
            // show() would otherwise commit after state loss.
            if (!supportFragmentManager.isStateSaved()) {
                BottomSheetLauncher bottomSheetDialog = new BottomSheetLauncher(fragment);
                bottomSheetDialog.show(supportFragmentManager, CMS_FRAGMENT);
            }
        } catch (IllegalStateException IllegalStateException) {
            IllegalStateException.printStackTrace();
        }

    }

    /**
     * Works the same way as showCms, but under the HIM tag, so the sheet is also fixed height and
     * undimmed.
     */
    public static void showHim(Context context, Banner banner) {
        try {
            HimFragment fragment = HimFragment.Companion.newInstance(banner);
            FragmentManager supportFragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
            if (!supportFragmentManager.isStateSaved()) {
                BottomSheetLauncher bottomSheetDialog = new BottomSheetLauncher(fragment);
                bottomSheetDialog.show(supportFragmentManager, HIM_FRAGMENT);
            }
        } catch (IllegalStateException IllegalStateException) {
            IllegalStateException.printStackTrace();
        }
    }

    public static void showInfotainment(Context context, Infotainment infoData) {
        try {
            Bundle bundle = new Bundle();
            // The data passes to the content as a Gson JSON string. The "fragment" argument gives
            // the content arguments, so the NavController lookup runs for it.
            bundle.putString("infotainmentData", new Gson().toJson(infoData));
            bundle.putString("fragment", INFOTAINMENT_FRAGMENT);
            Fragment fragment = new CampaignDetailFragment();
            fragment.setArguments(bundle);
            FragmentManager supportFragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
            if (!supportFragmentManager.isStateSaved()) {
                BottomSheetLauncher bottomSheetDialog = new BottomSheetLauncher(fragment);
                // This tag is in neither list, so the sheet keeps its default height and has no
                // dim.
                bottomSheetDialog.show(supportFragmentManager, INFOTAINMENT_FRAGMENT);
            }
        } catch (IllegalStateException IllegalStateException) {
            IllegalStateException.printStackTrace();
        }
    }

    public static void showPoi(Context context, Integer poiId) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("fragment", POI_FRAGMENT);
            // putInt unboxes poiId, so a null id throws NullPointerException, which the catch does
            // not handle.
            bundle.putInt("poiId", poiId);
            Fragment fragment = new PoiDetailsFragment();
            fragment.setArguments(bundle);
            FragmentManager supportFragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
            if (!supportFragmentManager.isStateSaved()) {
                BottomSheetLauncher bottomSheetDialog = new BottomSheetLauncher(fragment);
                bottomSheetDialog.show(supportFragmentManager, POI_FRAGMENT);
            }
        } catch (IllegalStateException IllegalStateException) {
            IllegalStateException.printStackTrace();
        }
    }

    public static void showLoyaltyInfo(Context context, LoyaltyCampaignInfo loyaltyCampaignInfo) {
        try {
            Bundle bundle = new Bundle();
            // The campaign info is serialized with Gson under "loyaltyData" for the loyalty
            // details fragment to read.
            bundle.putString("loyaltyData", new Gson().toJson(loyaltyCampaignInfo));
            bundle.putString("fragment", LOYALTY_FRAGMENT);
            Fragment fragment = new LoyaltyCampaignDetailsFragment();
            fragment.setArguments(bundle);
            FragmentManager supportFragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
            if (!supportFragmentManager.isStateSaved()) {
                BottomSheetLauncher bottomSheetDialog = new BottomSheetLauncher(fragment);
                bottomSheetDialog.show(supportFragmentManager, LOYALTY_FRAGMENT);
            }
        } catch (IllegalStateException IllegalStateException) {
            IllegalStateException.printStackTrace();
        }
    }
}
