package io;

/** A buffered source of bytes, such as a response body being read. */
public interface DataSource extends okio.BufferedSource {
}
