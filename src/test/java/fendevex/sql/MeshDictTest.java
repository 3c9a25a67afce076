/*
 * Robolectric-backed tests of MeshDict, which stores a local address, a provisioner UUID and a
 * sequence number for each mesh. They cover defaults for a fresh or unknown mesh, saving and
 * reloading the file, replace-or-append on insert, seq updates and the toString layout.
 */
package fendevex.sql;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MeshDictTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void getCacheDictBuildsFreshEntryWhenNothingStored() {
        MeshDict dict = MeshDict.getCacheDict(context, "mesh-a");
        MeshDict.MeshDictInfo info = dict.findDictInfoByUUID("mesh-a");
        assertEquals(1, info.localAddr);
        assertEquals(0, info.seqNum);
        // A fresh entry gets address 1, seq 0 and a random 32-character uppercase hex provisioner
        // UUID.
        assertTrue(info.provisionerUUID.matches("[0-9A-F]{32}"));
    }

    @Test
    public void saveFileThenGetCacheDictReturnsStoredDict() {
        MeshDict dict = MeshDict.getCacheDict(context, "mesh-a");
        MeshDict.MeshDictInfo second = new MeshDict.MeshDictInfo("mesh-b");
        second.localAddr = 7;
        dict.insertOrUpdate(second);
        dict.updateSeqNum("mesh-b", 300);
        dict.saveFile(context);

        // A different UUID is passed on purpose: once a file exists its contents win, so no mesh-c
        // entry is created.
        MeshDict loaded = MeshDict.getCacheDict(context, "mesh-c");
        assertNull(loaded.findDictInfoByUUID("mesh-c"));
        assertEquals(dict.toString(), loaded.toString());
        assertEquals(7, loaded.getLocalAddress("mesh-b"));
    }

    @Test
    public void insertOrUpdateReplacesInPlaceOrAppends() {
        MeshDict dict = new MeshDict("mesh-a");
        dict.insertOrUpdate(new MeshDict.MeshDictInfo("mesh-b"));
        MeshDict.MeshDictInfo replacement = new MeshDict.MeshDictInfo("mesh-a");
        dict.insertOrUpdate(replacement);
        assertSame(replacement, dict.findDictInfoByUUID("mesh-a"));
        // Replacing mesh-a keeps its place ahead of mesh-b and leaves a single copy rather than
        // appending a duplicate.
        assertTrue(dict.toString().indexOf("mesh-a") < dict.toString().indexOf("mesh-b"));
        assertEquals(dict.toString().indexOf("mesh-a"), dict.toString().lastIndexOf("mesh-a"));
        assertNull(dict.findDictInfoByUUID("mesh-x"));
    }

    @Test
    public void unknownMeshFallsBack() {
        MeshDict dict = new MeshDict("mesh-a");
        assertEquals(1, dict.getLocalAddress("mesh-x"));
        String uuid = dict.getLocalProvisionerUUID("mesh-x");
        assertTrue(uuid.matches("[0-9A-F]{32}"));
        // For an unknown mesh the UUID is generated anew on each call and never stored, while the
        // seq lookup has no fallback and throws.
        assertNotEquals(uuid, dict.getLocalProvisionerUUID("mesh-x"));
        assertNull(dict.findDictInfoByUUID("mesh-x"));
        assertThrows(NullPointerException.class, () -> dict.getSeqNumByAddress("mesh-x"));
    }

    @Test
    public void updateSeqNumMatchesMeshWhenAddressesAreShared() {
        MeshDict dict = new MeshDict("mesh-a");
        dict.insertOrUpdate(new MeshDict.MeshDictInfo("mesh-b"));
        dict.updateSeqNum("mesh-b", 42);
        // Updates are matched by mesh UUID, so only mesh-b changes and the unknown mesh-x is
        // ignored without error.
        dict.updateSeqNum("mesh-x", 99);
        assertEquals(0, dict.getSeqNumByAddress("mesh-a"));
        assertEquals(42, dict.getSeqNumByAddress("mesh-b"));
    }

    @Test
    public void toStringListsEntriesWithoutAddress() {
        MeshDict dict = new MeshDict("mesh-a");
        MeshDict.MeshDictInfo info = dict.findDictInfoByUUID("mesh-a");
        info.provisionerUUID = "00112233445566778899AABBCCDDEEFF";
        info.seqNum = 5;
        // localAddr is left out of the output, each entry opens with a newline, and seqNum is
        // written as a quoted string.
        assertEquals("{\"dictInfoList\":[{\n\"meshUUID\":\"mesh-a\","
                + "\"provisionerUUID\":\"00112233445566778899AABBCCDDEEFF\",\"seqNum\":\"5\"}]}", dict.toString());
    }
}
