package talnolor

class Launcher {

    /**
     * Hands [block] to [ScopeRunner.run] within [scope]; never returns normally.
     *
     * @param scope scope the block is run in
     * @param block block to execute
     */
    suspend fun launch(scope: LaunchScope, block: (Any?, Any?) -> Any?): Nothing {
        // Control passes to ScopeRunner.run and never comes back, hence the Nothing return type.
        ScopeRunner.run(scope, null, LaunchBlock(block, this, null))
    }
}
