/*
 * Checks stored TICKeos tokens for an expiry at least two weeks away. It also merges measured
 * items that fall in an index range into a list sorted by COMPARATOR. hasValidTicket gets the
 * credential store and the clock from ServiceLocator, and uses splitPair to reach each token's
 * payload part.
 */
package talnolor;

import android.content.Context;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class TicketValidator {
    /**
     * 14 days × 24 h × 3600 s × 1000 ms = 1,209,600,000.
     */
    private static final long TWO_WEEKS_MILLIS = 1209600000L;
    public static final ItemComparator COMPARATOR = new ItemComparator();

    /**
     * Returns false for an empty store. Otherwise it returns false only if some TICKeos credential
     * fails a check. Credentials of other types are ignored, so a store holding none gives true.
     */
    public static boolean hasValidTicket(Context context) {
        List<StoredCredential> credentials = ServiceLocator.getService(context).getCredentialStore().getCredentials();
        if (credentials.isEmpty()) {
            return false;
        }
        long now = ServiceLocator.getService(context).getClock().currentTimeMillis();
        boolean z2 = true;
        for (StoredCredential credential : credentials) {
            AuthorizationHeader header = credential.getHeader();
            if ("TICKeos".equals(header.getType())) {
                String value = header.getValue();
                boolean z;
                if (value != null) {
                    // Index 1 is the middle, dot-separated part. A value with no dot throws
                    // ArrayIndexOutOfBoundsException here, and text that is not valid Base64 makes
                    // decode throw IllegalArgumentException.
                    String str = (splitPair(value))[1];
                    byte[] decoded = Base64.decode(str, 0);
                    String str2 = decoded == null ? null : new String(decoded, StandardCharsets.UTF_8);
                    if (str2 != null) {
                        JsonObject payload = (JsonObject) new Gson().fromJson(JsonObject.class, str2);
                        if (payload.members.containsKey("exp")) {
                            JsonElement expiry = payload.get("exp");
                            expiry.getClass();
                            JsonPrimitive primitive;
                            if ((expiry instanceof JsonPrimitive) && (primitive = expiry.getAsJsonPrimitive()).value instanceof Number) {
                                // exp is read in seconds. For exp 2,000,000 the expiry is
                                // 2,000,000,000 ms; minus two weeks that gives 790,400,000, and
                                // the ticket passes only if now is strictly earlier than that.
                                Date date = new Date(primitive.getAsLong() * 1000);
                                // the ticket must stay valid for at least two more weeks
                                Date date2 = new Date(date.getTime() - TWO_WEEKS_MILLIS);
                                z = date2.after(new Date(now));
                            } else {
                                z = false;
                            }
                        } else {
                            z = false;
                        }
                    } else {
                        z = false;
                    }
                } else {
                    z = false;
                }
                if (!z) {
                    z2 = false;
                }
            }
        }
        return z2;
    }

    public static String[] splitPair(String str) {
        // split drops trailing empty strings, so for "h.p." the empty third part is put back.
        // "h.p" stays two parts.
        String[] parts = str.split("\\.");
        return parts.length == 2 && str.endsWith(".") ? new String[]{parts[0], parts[1], ""} : parts;
    }

    /**
     * Returns the shared empty list when items is empty, without looking at list. Otherwise it
     * copies list and appends each item whose index lies from i to i2 inclusive; for example, i 2
     * and i2 4 keep indices 3 and 4 out of 1, 3, 4, 5. It then sorts the whole result with
     * COMPARATOR.
     */
    public static final List filterByIndex(int i, int i2, ArrayList items, List list) {
        if (items.isEmpty()) {
            return EmptyListHolder.INSTANCE;
        }
        ArrayList result = CollectionHelpers.toMutableList(list);
        int size = items.size();
        for (int i3 = 0; i3 < size; i3++) {
            MeasuredItem item = (MeasuredItem) items.get(i3);
            int index = item.getIndex();
            if (i <= index && index <= i2) {
                result.add(item);
            }
        }
        CollectionSizer.sortWith(result, COMPARATOR);
        return result;
    }
}
