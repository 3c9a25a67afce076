/*
 * Checks that parseJsonStr turns an OTAProgress's fields into a JSON object whose keys match the
 * field names.
 */
package fendevex.model.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

public class OTAProgressTest {

    @Test
    public void parseJsonStrWritesFields() {
        OTAProgress progress = new OTAProgress();
        progress.mac = "A4:C1:38:00:11:22";
        progress.progress = 45;
        progress.stage = 2;
        JsonObject json = JsonParser.parseString(progress.parseJsonStr()).getAsJsonObject();
        assertEquals("A4:C1:38:00:11:22", json.get("mac").getAsString());
        assertEquals(45, json.get("progress").getAsInt());
        assertEquals(2, json.get("stage").getAsInt());
        // desc was never set, so the serialized JSON is expected to leave the key out entirely.
        assertFalse(json.has("desc"));
    }
}
