/*
 * Declares the three properties a UI node lets callers set (layout config, spacing policy,
 * modifier) and exposes shared function objects that apply them. Each action object forwards its
 * value to the matching setter, so callers can fetch an action through a getter and invoke it with
 * any node and value. StateFactory builds nodes, and getRootKey hands out
 * LayoutTreeNode.rootFactory.
 */
package talnolor

import androidx.compose.ui.Modifier

/**
 * Settable properties of a UI node, together with shared factories and setters for such nodes.
 */
interface ComposeUi {
    fun setLayoutConfig(config: LayoutConfig)
    fun setSpacing(policy: LayoutPolicy)
    fun setModifier(modifier: Modifier)

    companion object {

        private val rootFactory = LayoutTreeNode.rootFactory
        // Public, unlike the other members, which are private and reached only through getters.
        val stateFactory: StateFactory = StateFactory
        private val modifierAction: ModifierAction = ModifierAction
        private val insetsAction: InsetsAction = InsetsAction
        private val spacingAction: SpacingAction = SpacingAction
        private val noOpAction: NoOpAction = NoOpAction

        fun getRootKey() = rootFactory
        fun getNoOpAction() = noOpAction
        fun getSpacingAction() = spacingAction
        fun getModifierAction() = modifierAction
        fun getInsetsAction() = insetsAction

        object StateFactory : () -> LayoutTreeNode {
            /**
             * Each call returns a new LayoutTreeNode built with the argument 2, never a shared
             * instance.
             */
            override operator fun invoke() = LayoutTreeNode(2)
        }

        object ModifierAction : (ComposeUi, Modifier) -> Unit {
            override operator fun invoke(p1: ComposeUi, p2: Modifier) {
                p1.setModifier(p2)
            }
        }

        object InsetsAction : (ComposeUi, LayoutConfig) -> Unit {
            override operator fun invoke(p1: ComposeUi, p2: LayoutConfig) {
                p1.setLayoutConfig(p2)
            }
        }

        object SpacingAction : (ComposeUi, LayoutPolicy) -> Unit {
            override operator fun invoke(p1: ComposeUi, p2: LayoutPolicy) {
                p1.setSpacing(p2)
            }
        }

        object NoOpAction : (ComposeUi, Int) -> Unit {
            /**
             * Ignores both arguments, so invoking it leaves the node unchanged.
             */
            override operator fun invoke(p1: ComposeUi, p2: Int) {}
        }
    }
}
