/*
 * Answers an HTTP auth challenge, and the listener must be a CheckoutWebViewClient. If at least
 * one entry exists, the first entry's username and password go to the auth handler. Otherwise a
 * warning naming the host and realm is logged and the auth request is cancelled.
 */
package talnolor

class HtaccessNotifyCoroutine(private val listener: HttpAuthListener, private val list: List<HtaccessEntry>) {
    fun run() {
        val client = listener as CheckoutWebViewClient
        if (list.size >= 1) {
            val entry = list[0]
            client.authHandler.proceed(entry.getUsername(), entry.getPassword())
        } else {
            val currentLevel = Logger.logLevel
            val context = client.context
            val report = LogReportBuilder(LogReportBuilder.LogLevel.LEVEL_WARNING, "Found no HtaccessStorageEntries", context)
            report.setDetails("Found no HtaccessStorageEntries for host " + client.host + " with realm \"" + client.realm + "\"")
            LogMessageRepositoryWrapper(context).insertLogMessage(report)
            client.authHandler.cancel()
        }
    }
}
