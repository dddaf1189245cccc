package talnolor;

/**
 * Reads the subsetLive field from a StationTableFacade, giving null for a null input.
 */
public final class SubsetLiveSelector implements UnaryFunction
{
    @Override
    public final Object invoke(Object obj)
    {
        String tag;
        StationTableFacade facade = (StationTableFacade)obj;
        tag = ProductMaskModel.TAG;
        // A non-null input of another type fails at the cast above with ClassCastException.
        return facade != null ? facade.subsetLive : null;
    }
}
