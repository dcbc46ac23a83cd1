package com.google.protobuf;

/** The wire types of message fields that map entries name. */
public enum n2_2 {
    STRING,
    MESSAGE
}
