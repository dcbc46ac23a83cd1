package app.api;

import android.net.Uri;

import java.io.File;
import java.util.ArrayList;

/**
 * Turns the images written to the cache for a mail into the attachments the mail is sent with:
 * one file URI for each path, in order, for those files that were written.
 */
public final class FileUploadRequest implements ApiRequest2 {
    public final ArrayList<String> paths;

    public FileUploadRequest(ArrayList<String> paths) {
        this.paths = paths;
    }

    @Override
    public Object execute() {
        ArrayList<Uri> attachments = new ArrayList<>();
        for (String path : paths) {
            File file = new File(path);
            if (file.isFile()) {
                attachments.add(Uri.fromFile(file));
            }
        }
        return attachments;
    }
}
