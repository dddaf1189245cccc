/*
 * Singleton descriptor for the ListItemInteract preview entry. It supplies a fixed header text, a
 * fixed composable content and a list of four property previews. Its static initializer passes
 * each parameter description to getDescriptiveProperty, discards what that returns, and then
 * builds the property list.
 */
package talnolor;

import java.util.List;

public final class ListItemInteractDescriptor extends ComposableBase {

    public static final ListItemInteractDescriptor INSTANCE = new ListItemInteractDescriptor();

    public static final String HEADER_TEXT;

    public static final List<SignetPreviewBase> ALL_PROPERTIES;

    static {
        // INSTANCE is declared above this block, so it already exists when the block calls methods
        // on it. Moving that declaration below the block would leave it null here.
        ListItemInteractDescriptor listItemInteractDescriptor = INSTANCE;
        HEADER_TEXT = "ListItemInteract";
        listItemInteractDescriptor.getDescriptiveProperty("title: String");
        listItemInteractDescriptor.getDescriptiveProperty("subTitle: String");
        listItemInteractDescriptor.getDescriptiveProperty("bigSubtitle: Boolean");
        listItemInteractDescriptor.getDescriptiveProperty("icon: Painter");
        listItemInteractDescriptor.getDescriptiveProperty("iconContentDescription: String");
        listItemInteractDescriptor.getDescriptiveProperty("description: String");
        listItemInteractDescriptor.getDescriptiveProperty("messageIcon: Painter");
        listItemInteractDescriptor.getDescriptiveProperty("messageIconVariant: MessageIconVariant");
        listItemInteractDescriptor.getDescriptiveProperty("isSingleGroup: Boolean");
        listItemInteractDescriptor.getDescriptiveProperty("signetConfigs: List<SignetConfig>\nAll Signet Configurations are Possible, but are not shown here.");
        // This last entry is a general rule text rather than a parameter in name: type form.
        listItemInteractDescriptor.getDescriptiveProperty("Every ListItemInteract must have a Property and is one of the following.");
        ALL_PROPERTIES = ArrayUtils2.listOf(new SignetPreviewBase[]{TitleStyle.INSTANCE, ButtonComponent.BUTTON_ROLE, IconStyle.INSTANCE, ToggleStyle.TOGGLE});
    }

    @Override
    public final Function2<Composer, Integer, Unit> Content() {
        return HeaderContent.INSTANCE;
    }

    @Override
    public final String getHeaderText() {
        return HEADER_TEXT;
    }
}
