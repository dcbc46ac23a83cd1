/*
 * Holds a logged ad event's string fields by number and writes them to bytes in ascending field
 * number, since the TreeMap keeps its keys sorted; copy() gives the copy its own map, so edits to
 * one leave the other's fields alone.
 */
package com.google.android.gms.internal.ads;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;

/** A logged ad event: its fields by number, written as number and value pairs. */
public final class f5_2 extends wa1.Message {
    public Map<Integer, String> fields = new TreeMap<>();

    @Override
    public f5_2 copy() {
        f5_2 copy = (f5_2) super.copy();
        copy.fields = new TreeMap<>(fields);
        return copy;
    }

    public byte[] d() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (DataOutputStream out = new DataOutputStream(bytes)) {
            for (Map.Entry<Integer, String> field : fields.entrySet()) {
                // Each field is a 4-byte big-endian number, then writeUTF's 2-byte length and
                // text; field 3 "ab" gives 00 00 00 03 00 02 61 62.
                out.writeInt(field.getKey());
                out.writeUTF(field.getValue());
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }
}
