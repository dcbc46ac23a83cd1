package com.elvovia.ad;

/**
 * The kind of creative an ad carries; NOT_LOADED stands for an ad whose creative is not ready yet.
 */
public enum CreativeType {
    IMAGE,
    MOVIE,
    NOT_LOADED,
}
