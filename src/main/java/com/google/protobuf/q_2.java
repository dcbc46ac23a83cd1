package com.google.protobuf;

import java.util.logging.Logger;

/** Writes protocol buffer messages; d is the log its writers report to. */
public abstract class q_2 {
    public static final Logger d = Logger.getLogger(q_2.class.getName());
}
