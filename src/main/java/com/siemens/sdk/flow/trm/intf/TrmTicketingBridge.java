/*
 * Defines what a ticketing component must offer: login state and current user, product and ticket
 * display in an Activity, screen navigation by number, and listeners for login and purchase
 * events. showScreen takes one of the SCREEN_ constants, 0 for login through 5 for the ticket
 * list. The nested Companion repeats the same values as a singleton. isPurchaseableProduct follows
 * the Kotlin suspend convention: it takes a Continuation and returns either the Boolean result or
 * a suspension marker.
 */
package com.siemens.sdk.flow.trm.intf;

import android.app.Activity;

import kotlin.coroutines.Continuation;

public interface TrmTicketingBridge {

  int SCREEN_DASHBOARD = 1;
  int SCREEN_INFO = 2;
  int SCREEN_LOGIN = 0;
  int SCREEN_PERSONAL_DATA = 3;
  int SCREEN_PRODUCT_LIST = 4;
  int SCREEN_TICKET_LIST = 5;

  /**
   * Points at the one Companion instance; its constructor is private, so no other instance can be
   * made.
   */
  Companion Companion = TrmTicketingBridge.Companion.INSTANCE;

  void addLoginEventListener(LoginEventListener loginEventListener);

  void addPurchaseEventListener(PurchaseEventListener purchaseEventListener);

  String getCurrentUser();

  Object isPurchaseableProduct(String str, Continuation<? super Boolean> continuation);

  boolean isUserLoggedIn();

  void showProduct(Activity activity, String str);

  void showScreen(Activity activity, int i);

  void showTicket(Activity activity, String str);

  public static final class Companion {
    public static final int SCREEN_DASHBOARD = 1;
    public static final int SCREEN_INFO = 2;
    public static final int SCREEN_LOGIN = 0;
    public static final int SCREEN_PERSONAL_DATA = 3;
    public static final int SCREEN_PRODUCT_LIST = 4;
    public static final int SCREEN_TICKET_LIST = 5;
    static final Companion INSTANCE = new Companion();

    private Companion() {
    }
  }

  public static interface LoginEventListener {
    void onUserLoggedIn();

    void onUserLoggedOut();
  }

  public static interface PurchaseEventListener {
    void onPurchaseFinished();

    void onPurchaseInterrupted();
  }
}
