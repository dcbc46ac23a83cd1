/*
 * Tests two bridges. UnaryResponseObserver feeds a call's single message into ClientCallFuture on
 * close, and TaskCompletionForwarder feeds a task's success or failure into an emitter observed by
 * an RxJava TestObserver.
 */
package app.grpc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.call.ClientCall;
import app.callback.CallListener;
import app.encoding.Metadata;
import app.encoding.Status;
import app.firebase.bridge.TaskCompletionForwarder;

import io.grpc.StatusRuntimeException;
import io.reactivex.observers.TestObserver;

import java.util.concurrent.ExecutionException;

import org.junit.Test;

/** A unary call's answer reaching its future, and a task's outcome reaching its Maybe. */
public class UnaryCallTest {

    /**
     * A call that does nothing, so the future and observer can be tested with no channel.
     */
    private static final class NoCall extends ClientCall {
        @Override
        public void start(CallListener responseListener, Metadata headers) {
        }

        @Override
        public void cancel(String message, Throwable cause) {
        }
    }

    @Test
    public void unaryCallGivesItsOneValueOrFailsWithoutOne() throws Exception {
        ClientCallFuture future = new ClientCallFuture(new NoCall());
        UnaryResponseObserver observer = new UnaryResponseObserver(future);
        observer.onMessage("answer");
        try {
            // A second message must throw StatusRuntimeException; the first value is kept.
            observer.onMessage("second");
            fail("a second value must be refused");
        } catch (StatusRuntimeException expected) {
        }
        // Closing with OK completes the future with the one stored value.
        observer.onClose(new Metadata(), Status.OK);
        assertEquals("answer", future.get());

        ClientCallFuture empty = new ClientCallFuture(new NoCall());
        // Closing with OK but no message fails the future, and get wraps the cause in
        // ExecutionException.
        new UnaryResponseObserver(empty).onClose(new Metadata(), Status.OK);
        try {
            empty.get();
            fail("a call that closes without a value must fail");
        } catch (ExecutionException e) {
            assertTrue(e.getCause().getMessage().contains("No value received"));
        }
    }

    /**
     * The observer gets onSubscribe before the forwarder can send anything, since a TestObserver
     * expects it before any value or error.
     */
    private static TaskCompletionForwarder forwarderTo(TestObserver<Object> observer) {
        m9.c_2 emitter = new m9.c_2(observer);
        observer.onSubscribe(emitter);
        return new TaskCompletionForwarder(emitter);
    }

    @Test
    public void taskOutcomeReachesTheMaybeAndNullBecomesAnError() {
        TestObserver<Object> success = new TestObserver<>();
        forwarderTo(success).onSuccess("done");
        success.assertValue("done");
        success.assertNoErrors();

        TestObserver<Object> nothing = new TestObserver<>();
        // A null success becomes a NullPointerException, as RxJava values may not be null.
        forwarderTo(nothing).onSuccess(null);
        nothing.assertError(NullPointerException.class);

        TestObserver<Object> failure = new TestObserver<>();
        IllegalStateException error = new IllegalStateException("offline");
        forwarderTo(failure).onFailure(error);
        failure.assertError(error);
        // A failure ends the stream with the error alone, with no completion.
        failure.assertNotComplete();
    }
}
