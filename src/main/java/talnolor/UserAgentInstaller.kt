/*
 * Ktor UserAgent plugin configuration block that sets the agent value to the given string.
 */
package talnolor

import io.ktor.client.plugins.UserAgentConfig

class UserAgentInstaller(
    val userAgent: String
) : UnaryFunction<UserAgentConfig, Unit> {
    override operator fun invoke(config: UserAgentConfig) {
        config.agent = userAgent
    }
}
