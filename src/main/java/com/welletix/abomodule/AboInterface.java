/*
 * Builds the launch data for the React Abo component: fragments with initial props, deep-link
 * intents into the Abo activity, and intents that start the headless service. Each fragment method
 * fills a Bundle through applyCommonProperties (ACTION when given, plus STAGE, VARIANT and TS),
 * adds its own keys, and builds an AboReactFragment for the "Abo" component. The two navigation
 * intents carry the same keys as extras, with an empty ACTION. The service intents carry STAGE,
 * ACTION and TS but no VARIANT. getTicketView also registers a callback on the callback manager
 * fragment before returning its fragment.
 */
package com.welletix.abomodule;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welletix.abomodule.callback.Callback;
import com.welletix.abomodule.callback.CallbackManagerInjector;
import com.welletix.abomodule.model.AboActions;
import com.welletix.abomodule.service.HeadlessService;

import haf.Unit;

import java.util.function.Consumer;

public class AboInterface implements AboLibInterface, CallbackManagerInjector {

    /**
     * Defaults to AboStage.NN when only the variant is given.
     */
    private AboStage stage = AboStage.NN;

    private AboVariant aboVariant;

    public AboInterface(AboVariant variant) {
        aboVariant = variant;
    }

    public AboInterface(AboStage stage, AboVariant aboVariant) {
        this.stage = stage;
        this.aboVariant = aboVariant;
    }

    /**
     * ACTION is written only for a non-null action, as the enum constant's name (for example
     * SHOW_TICKET); TS is stamped anew on every call.
     */
    private void applyCommonProperties(Bundle props, @Nullable AboActions action) {
        if(action != null) {
            props.putString("ACTION", action.name());
        }
        props.putString("STAGE", stage.getStage());
        props.putString("VARIANT", aboVariant.getVariant());

        props.putString("TS", getFormattedDateString());
    }

    public AboReactFragment getAboFragment() {
        Bundle initialProps = new Bundle();
        applyCommonProperties(initialProps, null);

        return new AboReactFragment.Builder()
                .setComponentName("Abo")
                .setLaunchOptions(initialProps)
                .build();
    }

    /**
     * Opens the order flow: ACTION is SHOW_BESTELLSTRECKE, and the order string goes under
     * BESTELLANFRAGE.
     */
    public AboReactFragment getAboOrderFragment(@NonNull String order) {
        Bundle initialProps = new Bundle();
        applyCommonProperties(initialProps, AboActions.SHOW_BESTELLSTRECKE);
        initialProps.putString("BESTELLANFRAGE", order);

        return new AboReactFragment.Builder()
                .setComponentName("Abo")
                .setLaunchOptions(initialProps)
                .build();
    }

    /**
     * ACTION is SEARCH_TICKET, with the number and last name under ABONUMMER and NACHNAME, the
     * same keys AboActivity copies from its launch intent.
     */
    public AboReactFragment getAboSearchFragment(@NonNull String abonumber,@NonNull String lastName) {
        Bundle initialProps = new Bundle();
        applyCommonProperties(initialProps, AboActions.SEARCH_TICKET);
        initialProps.putString("ABONUMMER", abonumber);
        initialProps.putString("NACHNAME", lastName);

        return new AboReactFragment.Builder()
                .setComponentName("Abo")
                .setLaunchOptions(initialProps)
                .build();
    }

    /**
     * Produces the same props as getTicketView but registers no callback.
     */
    public AboReactFragment getAboTicketFragment(String ticket) {
        Bundle initialProps = new Bundle();
        applyCommonProperties(initialProps, AboActions.SHOW_TICKET);
        initialProps.putString("TOKEN", ticket);

        return new AboReactFragment.Builder()
                .setComponentName("Abo")
                .setLaunchOptions(initialProps)
                .build();
    }

    public Intent getGoToHomeScreenIntent(String packageName) {
        return new Intent(Intent.ACTION_VIEW).setData(Uri.parse("aboapp://" + aboVariant.getActivityHost() + "/"))
                .putExtra("ACTION", "")
                .putExtra("STAGE", stage.getStage())
                .putExtra("VARIANT", aboVariant.getVariant())
                .putExtra("TS", getFormattedDateString())
                .setPackage(packageName);
    }

    public Intent getGoToViewIntent(String view, String packageName) {
        return new Intent(Intent.ACTION_VIEW).setData(Uri.parse("aboapp://" + aboVariant.getActivityHost() + "/" + view))
                .putExtra("ACTION", "")
                .putExtra("STAGE", stage.getStage())
                .putExtra("VARIANT", aboVariant.getVariant())
                .putExtra("TS", getFormattedDateString())
                .setPackage(packageName);
    }

    /**
     * Asks the headless service for the ticket list; it differs from startTicketCheck only in its
     * ACTION value, GET_TICKETS.
     */
    public void getTicketList(final Context context) {
        final Intent i = new Intent(context, HeadlessService.class)
                .putExtra("STAGE", stage.getStage())
                .putExtra("ACTION", AboActions.GET_TICKETS.name())
                .putExtra("TS", getFormattedDateString());

        startService(context, i);
    }

    public AboReactFragment getTicketView(String token, Consumer<Unit> callback) {
        Bundle bundle = new Bundle();
        applyCommonProperties(bundle, AboActions.SHOW_TICKET);

        bundle.putString("TOKEN", token);

        // The callback is set on the callback manager before the fragment is built, so it is in
        // place before the React side can report back.
        callbackManagerFragment().setCallback(new Callback<>(callback));

        return new AboReactFragment.Builder()
                .setComponentName("Abo")
                .setLaunchOptions(bundle)
                .build();
    }

    public void startTicketCheck(final Context context) {
        final Intent i = new Intent(context, HeadlessService.class)
                .putExtra("STAGE", stage.getStage())
                .putExtra("ACTION", AboActions.CHECK_TICKETS.name())
                .putExtra("TS", getFormattedDateString());

        startService(context, i);
    }
}
