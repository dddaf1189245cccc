/*
 * Holds the network client, storage and configuration for sessions and creates new session entries
 * on demand. Each newSession call builds a new ScoredEntry from the network client, false, the
 * configuration and a new SemanticsConfiguration. Neither storage nor pendingRequests is used by
 * that call.
 */
package talnolor;

public final class SessionFactory2 {
    public final AndroidOwner sessionConfig;
    public final NetworkClient network;
    public final SessionStorage storage;
    public final NodeQueue<SessionRequest> pendingRequests;

    public SessionFactory2(AndroidOwner sessionConfig, NetworkClient network, SessionStorage storage) {
      this.sessionConfig = sessionConfig;
      this.network = network;
      this.storage = storage;
      this.pendingRequests = new NodeQueue<>(2);
   }

    public ScoredEntry newSession() {
        SemanticsConfiguration configuration = new SemanticsConfiguration();
        ScoredEntry session = new ScoredEntry(this.network, false, this.sessionConfig, configuration);
        return session;
    }
}
