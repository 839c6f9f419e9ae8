package viewdata;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ColorParser {

    /**
     * Reads the view's values from {"values": [number, ...]}; null when there is no such array or it
     * is empty. The values do not depend on the language.
     */
    public static float[] parse(String language, JSONObject viewData) {
        JSONArray array = viewData.optJSONArray("values");
        if (array == null || array.length() == 0) {
            return null;
        }
        float[] values = new float[array.length()];
        for (int i = 0; i < values.length; i++) {
            values[i] = (float) array.optDouble(i);
        }
        return values;
    }

    /** "button text|name,name,...|language". */
    public static String buildLabel(String buttonText, String[] colorNames, String language) {
        return buttonText + "|" + String.join(",", colorNames) + "|" + language;
    }
}
