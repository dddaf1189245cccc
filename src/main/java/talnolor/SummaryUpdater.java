/*
 * Callback that receives a summary string. It has the presenter refresh the button's view state
 * from the option group, then sets the string as the button's summary text.
 */
package talnolor;

import de.talnolor.ui.view.ComplexButton;

public final class SummaryUpdater implements UnaryFunction {
    public final OptionsUiBuilder presenter;
    public final ComplexButton button;
    public final OptionGroup summaryProvider;

    public SummaryUpdater(OptionsUiBuilder optionsUiBuilder, ComplexButton complexButton, OptionGroup optionGroup) {
        this.presenter = optionsUiBuilder;
        this.button = complexButton;
        this.summaryProvider = optionGroup;
    }

    @Override
    public final Object invoke(Object obj) {
        String text = (String) obj;
        OptionsUiBuilder optionsUiBuilder = this.presenter;
        ComplexButton complexButton = this.button;
        optionsUiBuilder.updateViewState(complexButton, this.summaryProvider);
        // This is set after updateViewState, so this text is what remains if that call also
        // touches the summary.
        complexButton.setSummaryText(text);
        return Unit.INSTANCE;
    }
}
