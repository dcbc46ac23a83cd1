package x3;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * A client of a Play services API that asks the service with the scopes it was made for, once
 * connected; a failed connection goes to its failure listener. The service can't be had here: a
 * request is only kept, as the scopes it asked for.
 */
public class ServiceClient {
    private final Set<Object> scopes;
    public FailureListener failureListener;
    public Set<Object> requestedScopes;

    public ServiceClient(Set<Object> scopes) {
        this.scopes = Collections.unmodifiableSet(new HashSet<>(scopes));
    }

    public Set<Object> getScopes() {
        return scopes;
    }

    public void requestService(Object accountAccessor, Set<Object> scopes) {
        requestedScopes = new HashSet<>(scopes);
    }
}
