/*
 * Keeps, for each mesh network keyed by meshUUID, a provisioner UUID, local address and sequence
 * number, and stores the whole set as one serialized object through FileSystem. getCacheDict loads
 * the stored object or starts a list with one default entry. Lookups and updates then work on the
 * shared list, and saveFile writes it back. Changes reach storage only when saveFile is called
 * after them.
 */
package fendevex.sql;

import android.content.Context;

import com.telink.ble.mesh.util.Arrays;
import com.telink.ble.mesh.util.FileSystem;

import java.io.Serializable;
import java.util.concurrent.CopyOnWriteArrayList;

import fendevex.MeshLog;

public class MeshDict implements Serializable{

    private static final String FILE_NAME = "com.leedarson.meshDict";
    /**
     * One mesh's record, with public fields changed in place by updateSeqNum, so an entry returned
     * by findDictInfoByUUID reflects later updates.
     */
    public static class MeshDictInfo implements Serializable{
        public String meshUUID;
        public String provisionerUUID;
        public int localAddr;
        public int seqNum;



        public MeshDictInfo(String meshUUID) {
            this.meshUUID = meshUUID;
            // Each new entry gets 16 random bytes, encoded as 32 uppercase hex characters, for its
            // provisioner UUID.
            this.provisionerUUID = Arrays.bytesToHex(Arrays.randomBytes(16));
            this.localAddr = 1;
            this.seqNum = 0;
        }

        @Override
        public String toString() {
            return "{\n" +
                    "\"meshUUID\":\"" + meshUUID + '\"' +
                    ",\"provisionerUUID\":\"" + provisionerUUID + '\"' +
                    ",\"seqNum\":\"" + seqNum + '\"' +
                    '}';
        }
    }

    /**
     * CopyOnWriteArrayList lets threads read and write without locks, and it is Serializable, so
     * it is stored along with the dict.
     */
    private CopyOnWriteArrayList<MeshDictInfo> dictInfoList = new CopyOnWriteArrayList<>();

    public MeshDict(String meshUUID) {
        this.dictInfoList.add(new MeshDictInfo(meshUUID));
    }

    /**
     * A fresh dict is built only when FileSystem.readAsObject returns null. Otherwise the stored
     * object is cast and returned, even if it has no entry for uuid. A non-MeshDict object makes the
     * cast throw ClassCastException.
     */
    public static MeshDict getCacheDict(Context context,String uuid) {
        Object dict = FileSystem.readAsObject(context, FILE_NAME);
        MeshDict meshDict;
        if (dict == null) {
            meshDict = new MeshDict(uuid);
        } else {
            meshDict = (MeshDict) dict;
        }
        MeshLog.d("读取Mesh Dict:\n" + meshDict.toString());
        return meshDict;
    }

    public MeshDictInfo findDictInfoByUUID(String meshUUID) {
        for (int i = 0; i < dictInfoList.size(); i++) {
            if (dictInfoList.get(i).meshUUID.equals(meshUUID)) {
                return dictInfoList.get(i);
            }
        }
        return null;
    }

    public void insertOrUpdate(MeshDictInfo newDict) {
        for (int i = 0; i < dictInfoList.size(); i++) {
            // Replacing the whole entry keeps each meshUUID at most once in the list; a new mesh
            // is appended only after the full scan finds no match.
            if (dictInfoList.get(i).meshUUID.equals(newDict.meshUUID)) {
                dictInfoList.set(i, newDict);
                return;
            }
        }
        dictInfoList.add(newDict);
    }

    public int getLocalAddress(String meshUUID) {
        MeshDictInfo info = findDictInfoByUUID(meshUUID);
        // An unknown mesh falls back to address 1, the same default a new MeshDictInfo gets.
        return info == null ? 0x01 : info.localAddr;
    }

    public String getLocalProvisionerUUID(String meshUUID) {
        MeshDictInfo info = findDictInfoByUUID(meshUUID);
        // For an unknown mesh, a fresh random UUID is made on every call and not stored, so two
        // calls return different values.
        return info == null ? Arrays.bytesToHex(Arrays.randomBytes(16)) : info.provisionerUUID;
    }

    public int getSeqNumByAddress(String meshUUID) {
        // The meshUUID must already have an entry, because the lookup result is dereferenced
        // directly with no fallback.
        return findDictInfoByUUID(meshUUID).seqNum;
    }

    /**
     * Entries are matched by meshUUID, as every entry starts at local address 1. An unknown
     * mesh changes nothing.
     */
    public void updateSeqNum(String meshUUID, int seqNum) {
        MeshDictInfo info = findDictInfoByUUID(meshUUID);
        if (info != null) {
            info.seqNum = seqNum;
        }
    }


    public void saveFile(Context context) {
        MeshLog.debugInfo("保存Mesh Dict:\n" + this.toString());
        // The whole dict, with every entry, is written under the fixed FILE_NAME that getCacheDict
        // reads.
        FileSystem.writeAsObject(context, FILE_NAME, this);
    }

    @Override
    public String toString() {
        return "{" +
                "\"dictInfoList\":" + dictInfoList +
                '}';
    }
}
