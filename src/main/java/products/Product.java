package products;

/** What a factory makes from its source: a named value. */
public class Product {
    public final String name;
    public final Object value;

    public Product(String name, Object value) {
        this.name = name;
        this.value = value;
    }
}
