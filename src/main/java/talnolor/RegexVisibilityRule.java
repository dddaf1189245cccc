/*
 * Visibility rule that shows its field only while another named field's current string value
 * contains a match for a regex. It registers itself on that field, and on the field's plan when
 * the field's view provides one, so any update re-renders and refreshes its own block.
 */
package talnolor;

import android.view.View;

import java.util.regex.Pattern;

public final class RegexVisibilityRule extends BaseSwitchItem implements LayoutFieldPresenter.Listener {
    private Pattern mPattern;
    private String mEqualFieldName;

    private LayoutFieldPresenter equalToField;

    public RegexVisibilityRule(FieldView block, final Pattern pattern, String equalFieldName) {
        super(block);
        mPattern = pattern;
        mEqualFieldName = equalFieldName;

        // The referenced field may be absent; then no listener is registered and the block always
        // stays hidden.
        equalToField = block.parent.fieldMap.find(equalFieldName);

        if (equalToField != null) {
            equalToField.listeners.add(this);
            FieldView equalToBlock = equalToField.viewType;
            if (equalToBlock instanceof Provider2) {
                CartItemList cart = ((Provider2) equalToBlock).getPlan();
                if (cart != null) {
                    cart.addListener(this);
                }
            }
        }
    }

    @Override
    public void onUpdated(LayoutFieldPresenter field) {
        // The view is updated before the block is refreshed.
        block().updateView();
        block().refresh(null, true);
    }

    @Override
    public boolean updateVisibility() {
        int vis = View.GONE;
        // find() matches anywhere in the value, so pattern "ab" makes "xaby" visible; a null value
        // keeps the block GONE.
        String currentValue = equalToField != null ? equalToField.viewType.getStringValue() : null;
        if (currentValue != null && mPattern.matcher(currentValue).find()) {
            vis = View.VISIBLE;
        }
        block().getView().setVisibility(vis);
        if (vis == View.GONE) {
            // Hiding also clears the value, so a hidden field holds no stale input.
            block().setValue(null);
        }
        return (vis == View.VISIBLE);
    }
}
