/*
 * Filters a MessageHolder by the view model's showServices value and returns filterOrEmpty's
 * result. The value is read on each call, so later changes apply.
 */
package talnolor;

import de.talnolor.utils.MessagePresenterUtilsKt;

public final class MessageFilterFunction implements Function1 {
    public final ConnectionDetailsViewModel $it;

    public MessageFilterFunction(ConnectionDetailsViewModel connectionDetailsViewModel) {
        this.$it = connectionDetailsViewModel;
    }

    @Override
    public final Object invoke(Object context) {
        MessageHolder messages = (MessageHolder) context;
        return MessagePresenterUtilsKt.filterOrEmpty(this.$it.showServices, messages);
    }
}
