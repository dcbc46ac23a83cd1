package app.click.base;

/** The display settings that the in-app message display reads. */
public interface ConfigSource {
}
