/*
 * Walks through the library the way an app would: it builds a MeshDict, adds a second mesh entry,
 * saves it and reloads it. It then serializes an OTA progress record to JSON and round-trips bytes
 * through hex, printing each result.
 */
package fendevex;

import android.content.Context;

import com.telink.ble.mesh.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fendevex.model.json.OTAProgress;
import fendevex.sql.MeshDict;

/**
 * Example, not a test: what an app does with the library. Robolectric hands in the Context.
 * Run with: mvn -q test -Dtest=MeshDictExample
 */
@RunWith(RobolectricTestRunner.class)
public class MeshDictExample {

    @Test
    public void run() {
        Context context = RuntimeEnvironment.getApplication();
        MeshDict dict = MeshDict.getCacheDict(context, "mesh-home");
        MeshDict.MeshDictInfo office = new MeshDict.MeshDictInfo("mesh-office");
        office.localAddr = 2;
        dict.insertOrUpdate(office);
        dict.updateSeqNum("mesh-office", 128);
        dict.saveFile(context);
        // The reload passes the same UUID, but once a file has been saved getCacheDict returns the
        // stored dict, so the office entry with seq 128 shows up.
        System.out.println("Reloaded dict: " + MeshDict.getCacheDict(context, "mesh-home"));

        OTAProgress progress = new OTAProgress();
        progress.mac = "A4:C1:38:00:11:22";
        progress.progress = 45;
        progress.stage = 2;
        System.out.println("OTA progress: " + progress.parseJsonStr());

        String hex = Arrays.bytesToHexWithSeparator(new byte[]{0x01, (byte) 0xAB, 0x7F}, ":");
        System.out.println("Hex: " + hex);
        // The separators are stripped first so that hexToBytes sees 01AB7F, which prints back as
        // 01AB7F.
        System.out.println("Back: " + Arrays.bytesToHex(Arrays.hexToBytes(hex.replace(":", ""))));
    }
}
