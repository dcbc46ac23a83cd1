package com.google.protobuf;

/** How the entries of a message map field are typed: key type, value type and default value. */
public final class x0_2 {
    public final n2_2 keyType;
    public final n2_2 valueType;
    public final Object defaultValue;

    public x0_2(n2_2 keyType, n2_2 valueType, Object defaultValue) {
        this.keyType = keyType;
        this.valueType = valueType;
        this.defaultValue = defaultValue;
    }
}
