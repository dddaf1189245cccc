/*
 * Turns caller requests into Bundles and either starts a headless task with them or uses them as
 * launch options for a React fragment. It keeps the caller's consumers with a callback manager.
 * ticketList, ticketCheck and both searchAbo overloads store a success/failure Callback first,
 * then build a bundle carrying ACTION, STAGE, VARIANT and TS and start the task through
 * failSafeStartTask. None of them returns a result directly. The fragment getters store a Callback
 * with the fragment manager and return a new AboReactFragment for component "Abo".
 */
package com.welletix.abomodule

import android.content.Context
import android.os.Bundle
import android.util.Log

import com.welletix.abomodule.callback.Callback
import com.welletix.abomodule.callback.CallbackManagerHeadlessInjector
import com.welletix.abomodule.callback.CallbackManagerInjector
import com.welletix.abomodule.headlesstask.HeadlessTaskStarter
import com.welletix.abomodule.model.AboActions
import com.welletix.abomodule.model.AboSearchError
import com.welletix.abomodule.model.AboSearchErrorCode
import com.welletix.abomodule.model.TicketCheckError
import com.welletix.abomodule.model.TicketCheckErrorCode
import com.welletix.abomodule.model.TicketHuelle
import com.welletix.abomodule.model.TicketListError
import com.welletix.abomodule.model.TicketListErrorCode

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.function.Consumer

class AboLib(private val stage: AboStage, private val aboVariant: AboVariant) :
    CallbackManagerHeadlessInjector, CallbackManagerInjector {

    /**
     * Public and replaceable; every task start and every Bundle in this class come from whichever
     * starter and factory are set at call time.
     */
    var headlessTaskStarter = HeadlessTaskStarter()
    var bundleFactory: BundleFactory = BundleFactory()

    /**
     * Recomputed on each read from the current time with millisecond precision, so each bundle
     * gets its own TS. A fresh SimpleDateFormat per read avoids sharing that non-thread-safe class
     * between calls.
     */
    val formattedDateString: String
        get() {
            val dateFormatter =
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.GERMANY)
            return dateFormatter.format(Date())
        }

    /**
     * Writes the same keys as createBundleWithCommonData but takes an AboActions value, whose enum
     * name becomes ACTION. A null action leaves ACTION out, while STAGE, VARIANT and TS are still
     * written.
     */
    private fun applyCommonProperties(
        bundle: Bundle,
        action: AboActions?
    ) {
        if (action != null) {
            bundle.putString("ACTION", action.name)
        }
        bundle.putString("STAGE", stage.getStage())
        bundle.putString("VARIANT", aboVariant.getVariant())
        bundle.putString("TS", formattedDateString)
    }


    fun ticketList(
        context: Context,
        success: Consumer<Array<TicketHuelle>>,
        failure: Consumer<TicketListError>
    ) {
        // Stored before the task is started, so the manager already holds it when the task runs.
        callbackManagerTicketList().storeCallback(
            Callback(
                success,
                failure
            )
        )

        val bundle = createBundleWithCommonData("GET_TICKETS")
        // Runs only when both start attempts throw, reporting INTERNAL_SERVICE_ERROR. Errors that
        // happen later inside the task do not pass through here.
        failSafeStartTask(context, bundle) { failure.accept(
            TicketListError(
                TicketListErrorCode.INTERNAL_SERVICE_ERROR,
                "Fehler beim Abrufen der Abotickets."
            )
        )
        }
    }

    fun ticketCheck(
        context: Context,
        success: Consumer<Array<TicketHuelle>>,
        failure: Consumer<TicketCheckError>
    ) {
        callbackManagerTicketCheck().storeCallback(
            Callback(
                success,
                failure
            )
        )

        val bundle = createBundleWithCommonData("CHECK_TICKETS")
        failSafeStartTask(context, bundle) { failure.accept(
            TicketCheckError(
                TicketCheckErrorCode.INTERNAL_SERVICE_ERROR, "Fehler beim Aktualisieren der Abotickets."
            )
        ) }
    }


    /**
     * Callers add their own keys afterwards; for example, searchAbo adds TOKEN, or ABONUMMER and
     * NACHNAME.
     */
    private fun createBundleWithCommonData(actionName: String): Bundle {
        val bundle = bundleFactory.create()
        bundle.putString("ACTION", actionName)
        bundle.putString("STAGE", stage.getStage())
        bundle.putString("VARIANT", aboVariant.getVariant())
        bundle.putString("TS", formattedDateString)
        return bundle
    }

    // Retries the task once; if the retry fails too, the error callback is invoked instead of crashing.
    private fun failSafeStartTask(context: Context, bundle: Bundle, r: () -> Unit) {
        // Any Exception, not one specific type, leads to a second attempt with the same context
        // and bundle.
        try {
            headlessTaskStarter.startTask(context, bundle)
        } catch(e: Exception) {
            try {
                Log.w("AboLib", "Exception during startTask: ${e.message}. Trying again.")
                headlessTaskStarter.startTask(context, bundle)
            } catch (e2: Exception) {
                Log.w("AboLib", "Prevented crash in startTask after retry: ${e2.message}. Calling error callback.")
                r()
            }
        }
    }

    fun searchAbo(context: Context, token: String, success: Consumer<TicketHuelle>, failure: Consumer<AboSearchError>) {
        // Empty input yields an empty ticket envelope without starting a task
        if (token.isEmpty()) {
            // On this path no callback is stored and failure is never called.
            success.accept(TicketHuelle())
            return
        }

        callbackManagerSearchAbo().storeCallback(
            Callback(
                success,
                failure
            )
        )
        val bundle = createBundleWithCommonData("SEARCH_TICKET_HEADLESS")
        bundle.putString("TOKEN", token)

        failSafeStartTask(context, bundle) {
            failure.accept(
                AboSearchError(
                    AboSearchErrorCode.INTERNAL_SERVICE_ERROR,
                    "Fehler beim Laden des Abotickets."
                )
            )
        }
    }

    /**
     * Shares action SEARCH_TICKET_HEADLESS and the search callback manager with the token
     * overload; only the keys ABONUMMER and NACHNAME, used instead of TOKEN, tell them apart.
     * Either field being empty is enough to return the empty envelope; for example, abonummer
     * "123" with nachname "" does so.
     */
    fun searchAbo(context: Context, abonummer: String, nachname: String, success: Consumer<TicketHuelle>, failure: Consumer<AboSearchError>) {
        // Empty input yields an empty ticket envelope without starting a task
        if (abonummer.isEmpty() || nachname.isEmpty()) {
            success.accept(TicketHuelle())
            return
        }

        callbackManagerSearchAbo().storeCallback(
            Callback(
                success,
                failure
            )
        )
        val bundle = createBundleWithCommonData("SEARCH_TICKET_HEADLESS")
        bundle.putString("ABONUMMER", abonummer)
        bundle.putString("NACHNAME", nachname)

        failSafeStartTask(context, bundle) {
            failure.accept(
                AboSearchError(
                    AboSearchErrorCode.INTERNAL_SERVICE_ERROR,
                    "Fehler beim Laden des Abos."
                )
            )
        }
    }

    /**
     * This overload and the two below pass a no-op action consumer to the three-argument version.
     */
    fun getLibFragment(callback: Consumer<Unit>): AboReactFragment {
        return getLibFragment(
            callback,
            Consumer<Unit> { }
        )
    }
    fun getBestellstreckeFragment(
        bestellanfrage: String,
        callback: Consumer<Unit>
    ): AboReactFragment {
        return getBestellstreckeFragment(
            bestellanfrage, callback, Consumer<Unit> { }
        )
    }

    fun getTicketFragment(referenzId: String, callback: Consumer<Unit>): AboReactFragment {
        return getTicketFragment(
            referenzId, callback, Consumer<Unit> { }
        )
    }

    fun getBestellstreckeFragment(
        bestellanfrage: String,
        callback: Consumer<Unit>,
        action: Consumer<Unit>
    ): AboReactFragment {
        val bundle = bundleFactory.create()
        applyCommonProperties(bundle, AboActions.SHOW_BESTELLSTRECKE)
        bundle.putString("BESTELLANFRAGE", bestellanfrage)

        // The second slot, which the data calls fill with their failure consumer, gets a no-op
        // here.
        callbackManagerFragment().storeCallback(
            Callback(
                callback,
                Consumer<Unit> { },
                action
            )
        )

        // The keys written above are exactly what the "Abo" component receives as launch options.
        return AboReactFragment.Builder().setComponentName("Abo").setLaunchOptions(bundle).build()
    }

    fun getLibFragment(callback: Consumer<Unit>, action: Consumer<Unit>): AboReactFragment {
        val bundle = bundleFactory.create()
        applyCommonProperties(bundle, AboActions.SHOW_TICKET)
        // Same action as getTicketFragment; this variant differs only in sending an empty TOKEN
        // instead of a reference id.
        bundle.putString("TOKEN", "")
        callbackManagerFragment().storeCallback(
            Callback(
                callback,
                Consumer<Unit> { },
                action
            )
        )

        return AboReactFragment.Builder().setComponentName("Abo").setLaunchOptions(bundle).build()
    }

    fun getTicketFragment(
        referenzId: String,
        callback: Consumer<Unit>,
        action: Consumer<Unit>
    ): AboReactFragment {
        val bundle = bundleFactory.create()
        applyCommonProperties(bundle, AboActions.SHOW_TICKET)
        bundle.putString("TOKEN", referenzId)
        callbackManagerFragment().storeCallback(
            Callback(
                callback,
                Consumer<Unit> { },
                action
            )
        )

        return AboReactFragment.Builder().setComponentName("Abo").setLaunchOptions(bundle).build()
    }

}
