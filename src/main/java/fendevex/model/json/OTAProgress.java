package fendevex.model.json;

import com.google.gson.Gson;

public class OTAProgress {
    public String mac;
    public int progress;
    public int stage;
    public String desc;

    /**
     * Fields start at their defaults: null strings and zero numbers.
     */
    public OTAProgress() {
    }

    /**
     * Serializes this progress to a JSON string.
     */
    public String parseJsonStr() {
        return new Gson().toJson(this);
    }
}
