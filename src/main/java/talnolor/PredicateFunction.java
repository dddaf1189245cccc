package talnolor;

import de.talnolor.app.MainConfig;

/**
 * Kind 0 tests usage state; other kinds test whether the now button shows.
 */
public final class PredicateFunction implements UnaryFunction {
    public final int kind;

    public PredicateFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object item) {
        boolean showNowButton;
        switch (kind) {
            case 0:
                UsageState it = (UsageState) item;
                boolean inUse = true;
                // True only for IN_USE or NOT_USED.
                if (it != UsageState.IN_USE && it != UsageState.NOT_USED) {
                    inUse = false;
                }
                return Boolean.valueOf(inUse);
            default:
                JourneyRequestConfig config = (JourneyRequestConfig) item;
                showNowButton = true;
                // Hidden when the config flag is off, the config is null or no departure time is set
                // (the request already runs at now).
                if (!MainConfig.instance.getBoolean("REQUEST_NOW_BUTTON_SHOW", true) || config == null || config.getRequestTime() == null) {
                    showNowButton = false;
                }
                return Boolean.valueOf(showNowButton);
        }
    }
}
