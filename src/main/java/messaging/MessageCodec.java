/*
 * Encodes a list as UTF-8 JSON-array bytes and decodes such bytes back into a list.
 */
package messaging;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import registry.ApiRegistrar;

/** A list as a JSON array: plain values as they are, any other instance as its identifier at the registrar. */
public final class MessageCodec {
    /**
     * Supplies the identifier that stands in for each non-plain item.
     */
    private final ApiRegistrar registrar;

    public MessageCodec(ApiRegistrar registrar) {
        this.registrar = registrar;
    }

    public byte[] encode(List message) {
        JSONArray array = new JSONArray();
        for (Object item : message) {
            // Null, String, Number and Boolean go into JSON as they are. Anything else, such as a
            // WebView, is replaced by its registrar identifier. So ["x", 1, webView] encodes as
            // ["x",1,0] when that WebView is the first instance registered.
            boolean plain = item == null || item instanceof String || item instanceof Number || item instanceof Boolean;
            array.put(plain ? item : registrar.identifierOf(item));
        }
        return array.toString().getBytes(StandardCharsets.UTF_8);
    }

    public List<Object> decode(byte[] answer) throws JSONException {
        // Throws JSONException when the bytes are not a JSON array.
        JSONArray array = new JSONArray(new String(answer, StandardCharsets.UTF_8));
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            // JSON null becomes Java null. Numbers come back as org.json picks their type, so an
            // encoded Long identifier may decode as an Integer.
            list.add(array.isNull(i) ? null : array.get(i));
        }
        return list;
    }
}
