/*
 * Mutable record of one HTTP response: status, headers, body bytes or a file, an optional
 * Closeable, and finished and pending flags. Setters fill it in as the response arrives, and
 * markDone() sets finished and clears pending.
 */
package app.net.response;

import java.io.Closeable;
import java.io.File;
import java.util.Date;

import org.apache.http.Header;

public final class HttpResponseData {
    public boolean finished;
    public Header[] headers;
    public File file;
    public byte[] body;
    public Closeable closeable;
    public int status;
    public boolean pending;
    public boolean expired;

    public HttpResponseData() {
        this.headers = null;
        this.status = 1;
        this.file = null;
        this.body = null;
        this.closeable = null;
        this.finished = false;
        this.pending = false;
        new Date();
        System.currentTimeMillis();
    }

    public void setBody(byte[] body) {
        this.body = body;
    }

    public void markDone() {
        System.currentTimeMillis();
        this.finished = true;
        this.pending = false;
    }

    public void setFile(File file) {
        this.file = file;
    }

    /**
     * Scans headers in order, matching the name case-insensitively, and returns the first
     * Content-Type value; returns null when no headers are set or none matches.
     */
    public String getContentType() {
        if (this.headers == null) {
            return null;
        } else {
            for(int i = 0; i < this.headers.length; ++i) {
                if ("Content-Type".equalsIgnoreCase(this.headers[i].getName())) {
                    return this.headers[i].getValue();
                }
            }
            return null;
        }
    }

    public void setHeaders(Header[] headers) {
        this.headers = headers;
    }
}
