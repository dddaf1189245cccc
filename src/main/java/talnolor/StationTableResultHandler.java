/*
 * Coroutine body that writes a station table load result into the facade's observable state. The
 * captured result holds either a StationTable or a failure. A table is stored and marks loading as
 * successful unless it is empty. A failure becomes a readable message in the title and marks
 * loading as an error.
 */
package talnolor;

import de.talnolor.model.StationTable;
import de.talnolor.utils.ErrorMessageFormatter;

@CoroutineDebugInfo(c = "de.talnolor.location.stationtable.StationTableFacade$handleResult$2", f = "LocationDetailsViewModel.kt", l = {}, m = "invokeSuspend")
public final class StationTableResultHandler extends SuspendLambda implements TwoArgFunction {
    public final Object result;
    public final StationTableFacade viewModel;

    public StationTableResultHandler(Object obj, StationTableFacade stationTableFacade, Continuation<? super StationTableResultHandler> continuation) {
        super(2, continuation);
        this.result = obj;
        this.viewModel = stationTableFacade;
    }

    // Builds a new instance with the same result and facade, bound to the given continuation.
    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new StationTableResultHandler(this.result, this.viewModel, (Continuation) continuation);
    }

    // Casts the scope argument, then runs the new instance at once with Unit.
    @Override
    public final Object invoke(Object obj, Object obj2) {
        StationTableResultHandler stationTableResultHandler = (StationTableResultHandler) (Object) create((CoroutineScope2) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        return stationTableResultHandler.invokeSuspend(unit);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine resumed with a failure, before the captured result is
        // examined.
        ResultKt.throwOnFailure(obj);
        Object obj2 = this.result;
        Throwable exception = Result2.exceptionOrNull(obj2);
        StationTableFacade stationTableFacade = this.viewModel;
        if (exception == null) {
            StationTable stationTable = (StationTable) obj2;
            stationTableFacade.productState.setValue(stationTable);
            // An empty table still replaces the product state, but it clears the title and reports
            // ERROR: a count of 0 ends with a null title and LoadState.ERROR.
            if (stationTable.getCount() == 0) {
                stationTableFacade.titleState.setValue(null);
                stationTableFacade.loadState.setValue(LoadState.ERROR);
            } else {
                stationTableFacade.loadState.setValue(LoadState.SUCCESS);
            }
        } else {
            // The failure text goes into titleState, so the title shows the error message in place
            // of a table title.
            CharSequence formatErrorForOutput = ErrorMessageFormatter.formatErrorForOutput(stationTableFacade.context, exception);
            stationTableFacade.titleState.setValue(formatErrorForOutput);
            stationTableFacade.loadState.setValue(LoadState.ERROR);
        }
        return Unit.INSTANCE;
    }
}
