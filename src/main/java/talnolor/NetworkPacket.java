/*
 * Request record that holds a URL, an optional JSON body and an attempt count; toString labels it
 * POST when there is a body and GET when there is not.
 */
package talnolor;

import org.json.JSONObject;

public final class NetworkPacket {
    public final int attempt;
    public final JSONObject payload;
    public final String url;

    public NetworkPacket(String str, JSONObject jSONObject, int i) {
        this.url = str;
        this.payload = jSONObject;
        this.attempt = i;
        System.currentTimeMillis();
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("Packet(");
        // With a body, only the payload is printed, for example Packet(type=POST, data={...});
        // without one, the URL is printed instead.
        if (this.payload != null) {
            stringBuilder.append("type=POST, data=");
            stringBuilder.append(this.payload);
        } else {
            stringBuilder.append("type=GET, data=");
            stringBuilder.append(this.url);
        }
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
