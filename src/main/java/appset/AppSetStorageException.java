package appset;

/** The app set ID could not be written to its preferences. */
public class AppSetStorageException extends Exception {
    public AppSetStorageException(String message) {
        super(message);
    }
}
