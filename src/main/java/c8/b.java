package c8;

/**
 * A polynomial over the field a, coefficients b from the highest degree down; leading zeros are
 * dropped, so the zero polynomial is the single coefficient 0.
 */
public final class b {
    public final a_2 a;
    public final int[] b;

    public b(a_2 field, int[] coefficients) {
        if (coefficients.length == 0) {
            throw new IllegalArgumentException();
        }
        this.a = field;
        int first = 0;
        while (first < coefficients.length - 1 && coefficients[first] == 0) {
            first++;
        }
        if (first == 0) {
            this.b = coefficients;
        } else {
            this.b = new int[coefficients.length - first];
            System.arraycopy(coefficients, first, this.b, 0, this.b.length);
        }
    }

    /** Whether this is the zero polynomial. */
    public boolean b() {
        return b[0] == 0;
    }

    /** The sum of this and other; in these fields addition and subtraction are both XOR. */
    public b a(b other) {
        if (!a.equals(other.a)) {
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        }
        if (b()) {
            return other;
        }
        if (other.b()) {
            return this;
        }
        int[] smaller = b;
        int[] larger = other.b;
        if (smaller.length > larger.length) {
            smaller = other.b;
            larger = b;
        }
        int[] sum = new int[larger.length];
        int difference = larger.length - smaller.length;
        System.arraycopy(larger, 0, sum, 0, difference);
        for (int i = difference; i < larger.length; i++) {
            sum[i] = smaller[i - difference] ^ larger[i];
        }
        return new b(a, sum);
    }

    /** This times coefficient times x to the degree. */
    public b c(int degree, int coefficient) {
        if (degree < 0) {
            throw new IllegalArgumentException();
        }
        if (coefficient == 0) {
            return a.c;
        }
        int[] product = new int[b.length + degree];
        for (int i = 0; i < b.length; i++) {
            product[i] = a.a(b[i], coefficient);
        }
        return new b(a, product);
    }
}
