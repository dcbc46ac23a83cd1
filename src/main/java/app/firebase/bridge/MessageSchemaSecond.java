/*
 * Subclasses d0_2, handing the SecondMessage default instance to its constructor.
 */
package app.firebase.bridge;

public final class MessageSchemaSecond extends com.google.protobuf.d0_2 {

  public MessageSchemaSecond() {
    super(SecondMessage.defaultInstance());
  }
}
