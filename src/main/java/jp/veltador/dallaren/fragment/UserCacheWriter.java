/*
 * Holds one delegate whose type decides which methods apply. A Buffer2 serves writeItems,
 * writeItem and writeVarint, which write header lists in the HPACK encoding. A ListCallback serves
 * onStart and onResult, which record the user as logged in before forwarding. The Context
 * constructor sets the app files directory, creating it if absent. A delegate of any other type
 * makes the cast in the called method fail.
 */
package jp.veltador.dallaren.fragment;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;

import app.api.ListCallback;
import jp.veltador.dallaren.fragment.ResultCallback;
import app.io.Buffer2;
import buffer.ByteChunk;
import hpack.Header;
import hpack.StaticTable;
import jp.veltador.dallaren.couchdb.model.User;
import app.net.stream.AbstractStream;

public final class UserCacheWriter implements ListCallback {
    public final Object delegate;

    public UserCacheWriter(Object obj) {
        this.delegate = obj;
    }

    public final void writeItem(ByteChunk obj) {
        writeVarint(obj.size(), 127);
        ((Buffer2) this.delegate).write(obj.toByteArray(), 0, obj.size());
    }

    /**
     * Lowercased names found in the static table are written as index+1 with a 4-bit prefix,
     * followed by the value. Other names get a zero byte, then the name and the value as
     * length-prefixed literals.
     */
    public final void writeItems(ArrayList arrayList) {
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            ByteChunk name = ((Header) arrayList.get(i)).name.toLowercase();
            Integer num = (Integer) StaticTable.NAME_TO_INDEX.get(name);
            if (num != null) {
                writeVarint(num + 1, 15);
                writeItem(((Header) arrayList.get(i)).value);
            } else {
                ((Buffer2) this.delegate).writeByte(0);
                writeItem(name);
                writeItem(((Header) arrayList.get(i)).value);
            }
        }
    }

    // Writes the value into a prefix of the given size, continuing in 7-bit groups.
    public final void writeVarint(int value, int prefixLimit) {
        // Example with prefix 127: the value 300 writes 127 and leaves 173, then writes the byte
        // 173 (45 with the high bit set), then 1.
        Buffer2 buffer2 = (Buffer2) this.delegate;
        if (value < prefixLimit) {
            buffer2.writeByte((value) | 0);
            return;
        }
        buffer2.writeByte((0) | prefixLimit);
        value -= prefixLimit;
        while (value >= 128) {
            buffer2.writeByte(((value & 127) | 128));
            value >>>= 7;
        }
        buffer2.writeByte(value);
    }

    @Override
    public final void onResult(Object obj) {
        User user = (User) obj;
        AbstractStream.setLoginedUser(user);
        ListCallback listCallback = (ListCallback) this.delegate;
        if (listCallback != null) {
            listCallback.onResult(user);
        }
    }

    @Override
    public final void onStart() {
        ListCallback listCallback = (ListCallback) this.delegate;
        if (listCallback != null) {
            listCallback.onStart();
        }
    }

    public UserCacheWriter(Context context) {
        this.delegate = context.getFilesDir();
        File file = (File) this.delegate;
        if (!file.exists()) {
            file.mkdirs();
        }
    }
}
