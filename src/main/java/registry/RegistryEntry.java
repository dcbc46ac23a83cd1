/*
 * One name/version pair compared by value, so a set treats two entries with equal strings as one.
 */
package registry;

/** One library and its version, as named in the user agent. */
public final class RegistryEntry {
    public final String libraryName;
    public final String version;

    public RegistryEntry(String libraryName, String version) {
        // Rejecting nulls here lets equals and hashCode call methods on both fields without
        // further checks.
        if (libraryName == null || version == null) {
            throw new NullPointerException("Null library name or version");
        }
        this.libraryName = libraryName;
        this.version = version;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof RegistryEntry && libraryName.equals(((RegistryEntry) other).libraryName)
                && version.equals(((RegistryEntry) other).version);
    }

    @Override
    public int hashCode() {
        // Multiplication binds before XOR: the name's hash times 1000003, then XORed with the
        // version's hash.
        return libraryName.hashCode() * 1000003 ^ version.hashCode();
    }
}
