package h0;

/** Gives the loader registered for a model class and a data class. */
public interface MultiLoaderFactory {
    ModelLoader build(Class modelClass, Class dataClass);
}
