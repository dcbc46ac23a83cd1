package z7;

/** The barcode formats that the app's writers know. */
public enum a_2 {
    UPC_A,
    EAN_13
}
