package com.squareup.picasso;

/** Where a loaded image came from: the memory cache, the disk cache or the network. */
public enum v_2 {
  MEMORY,
  DISK,
  NETWORK
}
