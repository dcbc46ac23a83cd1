package e6;

import java.io.File;

/** The folder crash markers are kept in (c). */
public final class b {
    public final File c;

    public b(File folder) {
        this.c = folder;
    }
}
