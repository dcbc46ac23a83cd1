package com.bumptech.glide.load.data;

/** Reads the data of one load, such as the stream behind a URI. */
public interface e_2 {
}
