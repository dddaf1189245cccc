package talnolor;

public final class PostedUpdateRunnable implements Runnable {
    public final OptionsOwner owner;

    public PostedUpdateRunnable(OptionsOwner owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        OptionsUiBuilder optionsUiBuilder = owner.optionsBuilder;
        // Nothing is posted while the options builder does not exist yet.
        if (optionsUiBuilder != null) {
            optionsUiBuilder.requestHolder.post(new ShowTooltipAction(1, optionsUiBuilder));
        }
    }
}
