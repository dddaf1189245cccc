/*
 * Composable lambda body that renders a SplitColumn in the given column scope. Its first slot is a
 * header built from state, and its second wraps header, content, onDismiss and state.
 */
package talnolor

class DetailsContent(
    val header: ComposableFunction,
    val content: ComposableFunction,
    val onDismiss: NoArgFunction<Unit>,
    val state: IVConSectionConfig
) : TriFunction {

    override operator fun invoke(
        scope: Any,
        composerIn: Any,
        changed: Any
    ): Any {
        scope as ColumnScope
        composerIn as Composer
        var flags = changed as Int

        // When bits 0x6 are unset, the caller has not said whether scope changed, so the composer
        // is asked: 4 marks the scope as changed, 2 as unchanged.
        if ((flags and 0x6) == 0) {
            flags = flags or (if (composerIn.changed(scope)) 4 else 2)
        }
        // When the scope is known to be unchanged and no other bit under 0x13 is set, a skipping
        // composer reuses the previous output.
        if ((flags and 0x13) == 0x12 && composerIn.skipping) {
            composerIn.skipToGroupEnd()
        } else {
            val headerLambda = rememberComposableLambda(-465553220, SectionRowDetailsHeader(state), composerIn)
            // Forwards the scope's change bits (mask 0xe) plus the fixed bits 0xd80 for the
            // remaining arguments.
            SplitColumn(
                scope,
                null,
                headerLambda,
                rememberComposableLambda(
                    182674237,
                    SectionRowDetailsContent(header, content, onDismiss, state),
                    composerIn
                ),
                composerIn,
                (flags and 0xe) or 0xd80
            )
        }
        return Unit
    }
}
