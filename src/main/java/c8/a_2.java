package c8;

/**
 * A Galois field of the given size for Reed-Solomon check values: a holds the powers of the
 * generator element, b their logarithms, c the zero polynomial, d the size, e the primitive
 * polynomial and f the generator base, the power at which check-value roots start.
 */
public final class a_2 {
    public final int[] a;
    public final int[] b;
    public final c8.b c;
    public final int d;
    public final int e;
    public final int f;

    public a_2(int primitive, int size, int generatorBase) {
        this.e = primitive;
        this.d = size;
        this.f = generatorBase;
        this.a = new int[size];
        this.b = new int[size];
        int x = 1;
        for (int i = 0; i < size; i++) {
            a[i] = x;
            x <<= 1;
            if (x >= size) {
                x ^= primitive;
                x &= size - 1;
            }
        }
        for (int i = 0; i < size - 1; i++) {
            b[a[i]] = i;
        }
        this.c = new c8.b(this, new int[] { 0 });
    }

    /** The product of two field elements. */
    public int a(int x, int y) {
        if (x == 0 || y == 0) {
            return 0;
        }
        return a[(b[x] + b[y]) % (d - 1)];
    }
}
