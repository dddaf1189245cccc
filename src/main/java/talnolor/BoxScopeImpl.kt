package talnolor

/**
 * ModifierFactory members are all forwarded to BoxScopeInstance, with no behaviour added here.
 */
class BoxScopeImpl : ContentScope, ModifierFactory by androidx.compose.foundation.layout.BoxScopeInstance
