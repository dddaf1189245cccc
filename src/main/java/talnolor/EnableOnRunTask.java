/*
 * Scheduler callback that enables the controller it was built with each time the scheduler runs
 * it.
 */
package talnolor;

public final class EnableOnRunTask extends TaskScheduler.Callback2 {
    public final TaskScheduler.Controller controller;

    public EnableOnRunTask(TaskScheduler.Controller controller) {
        this.controller = controller;
    }

    @Override
    public final void onRun() {
        this.controller.setEnabled(true);
    }
}
