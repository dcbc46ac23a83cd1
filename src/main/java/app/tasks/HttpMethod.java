package app.tasks;

/**
 * The HTTP method of a Graph request.
 */
public enum HttpMethod {
    GET,
    POST,
    DELETE
}
