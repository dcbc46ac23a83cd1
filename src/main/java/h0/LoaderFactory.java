package h0;

/** Makes one kind of model loader, from the loaders already registered. */
public interface LoaderFactory {
    ModelLoader i(MultiLoaderFactory factory);
}
