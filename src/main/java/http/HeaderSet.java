package http;

/** Request headers being built: a name may be added more than once and removed with all its values. */
public interface HeaderSet {
    HeaderSet add(String name, String value);

    HeaderSet removeAll(String name);
}
