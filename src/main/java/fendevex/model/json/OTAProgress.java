package fendevex.model.json;

import a.c.c.f_2;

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
        return new f_2().a(this);
    }
}
