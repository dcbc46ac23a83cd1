package com.elvovia.ad.internal.util;

import java.util.ArrayDeque;

/**
 * First-in, first-out queue of the SDK's pending work.
 */
public final class Queue<E> extends ArrayDeque<E> {
}
