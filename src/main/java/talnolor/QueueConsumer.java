package talnolor;

/**
 * Takes requests from the processor's queue one at a time and processes them until interrupted.
 */
public final class QueueConsumer implements Runnable {
    public final RequestProcessor processor;

    public QueueConsumer(RequestProcessor requestProcessor) {
        this.processor = requestProcessor;
    }

    @Override
    public final void run() {
        RequestProcessor requestProcessor = this.processor;
        requestProcessor.getClass();
        while (true) {
            try {
                while (true) {
                    // remove blocks until a request is available.
                    requestProcessor.process((RequestProcessor.Request) requestProcessor.queue.remove());
                }
            } catch (InterruptedException e) {
                // The interrupt flag is restored and this consumer stops.
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
