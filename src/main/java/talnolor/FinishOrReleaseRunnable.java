/*
 * Runnable whose type code picks its action: 0 calls finish on the barcode scanner object's field,
 * any other code makes the ticket web bridge navigate back.
 */
package talnolor;

public final class FinishOrReleaseRunnable implements Runnable {
    public final int type;
    public final Object target;

    public FinishOrReleaseRunnable(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                ((com.journeyapps.barcodescanner.a) this.target).a.finish();
                return;
            default:
                ((TicketWebBridge) this.target).talnolorViewNavigation.navigateBack();
                return;
        }
    }
}
