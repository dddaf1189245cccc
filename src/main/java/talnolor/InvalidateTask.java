/*
 * Runnable that invalidates the given clock view each time it runs, so posting it schedules a
 * redraw of that view.
 */
package talnolor;

import de.rendavia.mticket.view.clock.TickeosTicketClock;

public final class InvalidateTask implements Runnable {
    public final TickeosTicketClock clock;

    public InvalidateTask(TickeosTicketClock clock) {
        this.clock = clock;
    }

    @Override
    public void run() {
        this.clock.invalidate();
    }
}
