/*
 * Gives implementers three callback managers through default methods: ticket list, abo search and
 * ticket check. Each default method forwards to a static DefaultImpls method, which ignores its
 * injector argument and asks a singleton INSTANCE for the manager.
 */
package com.welletix.abomodule.callback;

import com.welletix.abomodule.model.AboSearchError;
import com.welletix.abomodule.model.TicketCheckError;
import com.welletix.abomodule.model.TicketHuelle;
import com.welletix.abomodule.model.TicketListError;

import kotlin.Unit;

public interface CallbackManagerHeadlessInjector {

    /**
     * Static helpers that a class overriding the defaults can still call to get the same result,
     * as ExitAboModule does for the fragment manager.
     */
    public static final class DefaultImpls {
        public static CallbackManager<TicketHuelle[], TicketListError, Unit> callbackManagerTicketList(CallbackManagerHeadlessInjector callbackManagerHeadlessInjector) {
            return CallbackManagerTicketList.INSTANCE.callbackManagerTicketList();
        }

        /**
         * Search yields a single TicketHuelle, while list and check yield arrays of them.
         */
        public static CallbackManager<TicketHuelle, AboSearchError, Unit> callbackManagerSearchAbo(CallbackManagerHeadlessInjector callbackManagerHeadlessInjector) {
            return CallbackManagerAboSearch.INSTANCE.callbackManagerSearchAbo();
        }

        public static CallbackManager<TicketHuelle[], TicketCheckError, Unit> callbackManagerTicketCheck(CallbackManagerHeadlessInjector callbackManagerHeadlessInjector) {
            return CallbackManagerTicketCheck.INSTANCE.callbackManagerTicketCheck();
        }
    }

    default CallbackManager<TicketHuelle, AboSearchError, Unit> callbackManagerSearchAbo() {
        return DefaultImpls.callbackManagerSearchAbo(this);
    }

    default CallbackManager<TicketHuelle[], TicketCheckError, Unit> callbackManagerTicketCheck() {
        return DefaultImpls.callbackManagerTicketCheck(this);
    }

    default CallbackManager<TicketHuelle[], TicketListError, Unit> callbackManagerTicketList() {
        return DefaultImpls.callbackManagerTicketList(this);
    }
}
