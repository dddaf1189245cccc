package talnolor

/**
 * Holds adapter and request so the call can be passed as a suspend lambda.
 */
class LaunchTextInputSession(
    private val adapter: uf9,
    private val request: rj
): suspend (iu2) -> Nothing {

    // Runs the input session; it never completes normally
    override suspend fun invoke(scope: iu2): Nothing {
        return bed.a(adapter, request)
    }
}
