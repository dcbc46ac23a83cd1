/*
 * An immutable cost state for building a bit-level encoding. Each method returns a new CostState
 * whose history chain is extended with BitsToken or ByteRunToken nodes. In it, bits totals the
 * cost so far, kind indexes the current row of ModeTables and bytes counts the bytes not yet
 * closed into a ByteRunToken. fitsBudget tells whether this state, after switching to another
 * state's kind, costs no more than that state.
 */
package app.tornevo;

public final class CostState {
    public static final CostState INITIAL = new CostState(Token.EMPTY, 0, 0, 0);
    public final Token history;
    public final int bits;
    public final int kind;
    public final int bytes;

    public CostState(Token bitHistory, int kind, int bytes, int bits) {
        this.history = bitHistory;
        this.kind = kind;
        this.bytes = bytes;
        this.bits = bits;
    }

    public final CostState advance(int kind) {
        Token newHistory = this.history;
        int newKind = this.kind;
        int newBits = this.bits;
        if (newKind == 4 || newKind == 2) {
            int[] states = ModeTables.MODE_SWITCH_TABLE[newKind];
            newKind = 0;
            int state = states[0];
            // Table entries pack a code in the low 16 bits and its bit length in the high 16, so
            // length 5 with code 29 is (5 << 16) | 29.
            int state_length = state >> 0x10;
            newHistory = new BitsToken(newHistory, state & 0xffff, state_length);
            newBits += state_length;
        }
        // A byte added when bytes is 0 or 31 costs 18 bits, one added at 62 costs 9 and any other
        // costs 8.
        int new_data_bits = this.bytes != 0 && this.bytes != 31 ? (this.bytes == 62 ? 9 : 8) : 18;
        CostState new_state = new CostState(newHistory, newKind, this.bytes + 1, newBits + new_data_bits);
        // When the pending count reaches 2078, those bytes are closed at once through addCopy(kind
        // + 1).
        return ((this.bytes + 1) == 2078) ? new_state.addCopy(kind + 1) : new_state;
    }

    public final CostState addCopy(int j) {
        int i = this.bytes;
        if (i == 0) {
            return this;
        }
        // The run token gets j - bytes and bytes, so j 10 with 4 pending gives 6 and 4. Bits stay
        // unchanged because advance already counted each byte.
        return new CostState(new ByteRunToken(this.history, j - i, i), this.kind, 0, this.bits);
    }

    public final boolean fitsBudget(CostState state) {
        int new_bits = ModeTables.MODE_SWITCH_TABLE[this.kind][state.kind] >> 0x10;
        int i = this.bits + new_bits;
        // Pending bytes in the other state add 10 bits unless this state has a smaller nonzero
        // count; for example 20 bits plus a 5-bit switch plus 10 must not exceed state.bits.
        if (state.bytes > 0 && (this.bytes == 0 || this.bytes > state.bytes)) {
            i += 10;
        }
        return i <= state.bits;
    }

    public final CostState addDistance(int new_kind, int distance) {
        Token newHistory = this.history;
        int newBits = this.bits;
        if (new_kind != this.kind) {
            int[] states = ModeTables.MODE_SWITCH_TABLE[this.kind];
            int i2 = states[new_kind];
            int delta = i2 >> 0x10;
            newHistory = new BitsToken(newHistory, i2 & 0xffff, delta);
            newBits += delta;
        }
        // The distance value takes 4 bits in kind 2 and 5 otherwise, and the pending byte count
        // resets to 0.
        int distance_bits = (new_kind == 2 ? 4 : 5);
        Token d = new BitsToken(newHistory, distance, distance_bits);
        return new CostState(d, new_kind, 0, newBits + distance_bits);
    }

    public final CostState addRepeatDistance(int i, int i2) {
        int i3 = (this.kind == 2 ? 4 : 5);
        // Writes the shift code for i at the current kind's width of 4 or 5 bits, then i2 in 5
        // bits, without changing kind.
        Token a2 = new BitsToken(new BitsToken(this.history, ModeTables.SHIFT_TABLE[this.kind][i], i3), i2, 5);
        return new CostState(a2, this.kind, 0, this.bits + i3 + 5);
    }

    @Override
    public final String toString() {
        return String.format("%s bits=%d bytes=%d", ModeTables.MODE_NAMES[this.kind], this.bits, this.bytes);
    }
}
