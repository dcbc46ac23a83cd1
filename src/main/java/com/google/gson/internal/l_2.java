package com.google.gson.internal;

/** Makes a new instance of the type it stands for, for the JSON reader to fill. */
public interface l_2 {
    Object o();
}
