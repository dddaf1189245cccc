/*
 * Builds a TicketSummary from an order response and optional dynamic usage content. The provider
 * and offer value come from the first order item, and the text fields come from the first display
 * of the usage content. A null order gives null. Any other missing link in either chain leaves
 * only the matching fields null.
 */
package talnolor;

import java.util.List;

public final class TicketSummaryMapper implements Function2 {
    @Override
    public final Object invoke(Object obj, Object obj1) {
        OrderResponseWrapper wrapper = (OrderResponseWrapper) obj;
        DynamicUsage dynamicUsage = (DynamicUsage) obj1;
        if (wrapper == null) {
            return null;
        }
        DynamicContentContainer container;
        List<DynamicContentQueryDisplay> displays;
        // Only the first display is used. A null usage, content or display list makes every
        // display-derived field null.
        DynamicContentQueryDisplay content = (dynamicUsage == null || (container = dynamicUsage.getContent()) == null || (displays = container.getDisplays()) == null) ? null : CollectionHelpers.first(displays);
        OrderResponseDto response = wrapper.response;
        ProviderOffer items = CollectionHelpers.first(response.getItems());
        OrderItemOffer<OfferRequestBase, SerializableBase> orderItemOffer2 = items != null ? items.getOrderItemOffer() : null;
        String provider = orderItemOffer2 != null ? orderItemOffer2.getProvider() : null;
        ProviderOffer items2 = CollectionHelpers.first(response.getItems());
        OrderItemOffer<OfferRequestBase, SerializableBase> orderItemOffer = items2 != null ? items2.getOrderItemOffer() : null;
        SerializableBase offerProperties;
        String value = (orderItemOffer != null && (offerProperties = orderItemOffer.getOfferProperties()) != null) ? offerProperties.getValue() : null;
        DynamicContent content2;
        String title = (content != null && (content2 = content.getContent()) != null) ? content2.getTitle() : null;
        DynamicContent content3;
        String subtitle = (content != null && (content3 = content.getContent()) != null) ? content3.getSubtitle() : null;
        String text = content != null ? content.getText() : null;
        String description = content != null ? content.getDescription() : null;
        String proceedButtonText = content != null ? content.getProceedButtonText() : null;
        String serviceContext = content != null ? content.getServiceContext() : null;
        // The argument order must match the TicketSummary constructor: provider, value, title,
        // subtitle, text, description, button text, service context.
        return new TicketSummary(provider, value, title, subtitle, text, description, proceedButtonText, serviceContext);
    }
}
