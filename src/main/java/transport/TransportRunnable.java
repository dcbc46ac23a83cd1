package transport;

import client.Transport;

/** Asks the transport, under its lock, for more messages from the peer. */
public class TransportRunnable implements Runnable {
    private final Transport transport;
    private final int count;

    public TransportRunnable(Transport transport, int count) {
        this.transport = transport;
        this.count = count;
    }

    @Override
    public void run() {
        transport.requestMessages(count);
    }
}
