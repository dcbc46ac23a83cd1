package app.tornevo;

/**
 * The code tables of the five text modes CostState moves between (0 upper, 1 lower, 2 digit,
 * 3 mixed, 4 punctuation). A switch entry packs its bit length in the high 16 bits and the code
 * in the low 16; the digit mode writes 4-bit codes, the others 5.
 */
final class ModeTables {
    static final String[] MODE_NAMES = {"UPPER", "LOWER", "DIGIT", "MIXED", "PUNCT"};

    /** MODE_SWITCH_TABLE[from][to]: the latch codes that leave mode from in mode to. */
    static final int[][] MODE_SWITCH_TABLE = {
            {0, (5 << 16) + 28, (5 << 16) + 30, (5 << 16) + 29, (10 << 16) + (29 << 5) + 30},
            {(9 << 16) + (30 << 4) + 14, 0, (5 << 16) + 30, (5 << 16) + 29, (10 << 16) + (29 << 5) + 30},
            {(4 << 16) + 14, (9 << 16) + (14 << 5) + 28, 0, (9 << 16) + (14 << 5) + 29,
                    (14 << 16) + (14 << 10) + (29 << 5) + 30},
            {(5 << 16) + 29, (5 << 16) + 28, (10 << 16) + (29 << 5) + 30, 0, (5 << 16) + 30},
            {(5 << 16) + 31, (10 << 16) + (31 << 5) + 28, (10 << 16) + (31 << 5) + 30,
                    (10 << 16) + (31 << 5) + 29, 0},
    };

    /** SHIFT_TABLE[from][to]: the one-character shift code, or -1 where no shift exists. */
    static final int[][] SHIFT_TABLE = {
            {-1, -1, -1, -1, 0},
            {28, -1, -1, -1, 0},
            {15, -1, -1, -1, 0},
            {-1, -1, -1, -1, 0},
            {-1, -1, -1, -1, -1},
    };

    private ModeTables() {
    }
}
