/*
 * Collects one ad event's fields into a JSON object through chained typed setters, and renders
 * them as JSON text.
 */
package ad.stats;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The keyed fields of one ad event.
 */
public class EventParams {

    private final JSONObject values = new JSONObject();

    /**
     * A null value is stored as JSONObject.NULL, so the key stays and prints as null instead of
     * being dropped. A repeated key overwrites the earlier value.
     */
    private EventParams put(String key, Object value) {
        try {
            values.put(key, value == null ? JSONObject.NULL : value);
        } catch (JSONException e) {
            // only a null key fails here
        }
        return this;
    }

    public EventParams putString(String key, String value) {
        return put(key, value);
    }

    public EventParams putInt(String key, int value) {
        return put(key, value);
    }

    public EventParams putLong(String key, long value) {
        return put(key, value);
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
