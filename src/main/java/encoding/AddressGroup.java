/*
 * Pairs an immutable, non-empty list of socket addresses with their attributes and gives the pair
 * value semantics. Two groups are equal and hash alike when they hold equal addresses in the same
 * order and equal attributes.
 */
package encoding;

import java.net.SocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Addresses that reach the same server, with their attributes; equal groups name the same server. */
public final class AddressGroup {
    public final List<SocketAddress> addresses;
    public final Attributes attributes;

    public AddressGroup(List<SocketAddress> addresses, Attributes attributes) {
        // Refusing an empty list here means every group holds at least one address.
        if (addresses.isEmpty()) {
            throw new IllegalArgumentException("addresses is empty");
        }
        // Copying before wrapping means later changes to the caller's list never reach this group.
        this.addresses = Collections.unmodifiableList(new ArrayList<>(addresses));
        this.attributes = attributes;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof AddressGroup)) {
            return false;
        }
        AddressGroup that = (AddressGroup) other;
        return addresses.equals(that.addresses) && attributes.equals(that.attributes);
    }

    @Override
    public int hashCode() {
        return addresses.hashCode() * 31 + attributes.hashCode();
    }

    @Override
    public String toString() {
        return "[" + addresses + "/" + attributes + "]";
    }
}
