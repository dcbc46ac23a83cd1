/*
 * Three kinds of client stub: blocking, future-based and asynchronous.
 */
package app.grpc;

public enum StubType {
    BLOCKING,
    FUTURE,
    ASYNC
}
