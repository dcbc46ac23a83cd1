/*
 * Subclasses d0_2, handing the ViewUpdateTask default instance to its constructor.
 */
package app.firebase.bridge;

public final class MessageSchemaFirst extends com.google.protobuf.d0_2 {

  public MessageSchemaFirst() {
    super(ViewUpdateTask.defaultInstance());
  }
}
