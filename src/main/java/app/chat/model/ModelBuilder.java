package app.chat.model;

/**
 * Builds chat model values of one kind, chosen at construction.
 */
public final class ModelBuilder {
    public final int kind;

    public ModelBuilder(int kind) {
        this.kind = kind;
    }
}
