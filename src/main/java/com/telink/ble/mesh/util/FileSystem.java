package com.telink.ble.mesh.util;

import android.content.Context;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UncheckedIOException;

/**
 * Keeps objects in the app's private files with Java serialization.
 */
public final class FileSystem {

    private FileSystem() {
    }

    /**
     * Reads back the object kept under fileName, or null when there is none or it can't be read.
     */
    public static Object readAsObject(Context context, String fileName) {
        try (ObjectInputStream in = new ObjectInputStream(context.openFileInput(fileName))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            return null;
        }
    }

    /**
     * Writes obj under fileName, replacing the one before.
     */
    public static void writeAsObject(Context context, String fileName, Object obj) {
        try (ObjectOutputStream out = new ObjectOutputStream(context.openFileOutput(fileName, Context.MODE_PRIVATE))) {
            out.writeObject(obj);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
