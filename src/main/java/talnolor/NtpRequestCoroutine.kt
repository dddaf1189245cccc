/*
 * Looks up host by name, then runs the request continuation in the client's scope.
 */
package talnolor

import java.net.InetAddress

suspend fun NtpClient.runNtpRequest(host: String) =
    CoroutineLauncher.withContext(scope, NtpRequestContinuation(this, InetAddress.getByName(host), null))
