package app.support;

/**
 * The build id of one native library for one architecture, as a crash report lists it.
 */
public final class BuildIdInfo {
    public final String arch;
    public final String libraryName;
    public final String buildId;

    public BuildIdInfo(String arch, String libraryName, String buildId) {
        this.arch = arch;
        this.libraryName = libraryName;
        this.buildId = buildId;
    }

    @Override
    public String toString() {
        return "BuildIdInfo{libraryName=" + libraryName + ", arch=" + arch + ", buildId=" + buildId + "}";
    }
}
