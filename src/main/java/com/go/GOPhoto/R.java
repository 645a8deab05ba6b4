package com.go.GOPhoto;

/**
 * Wrapper class for all project resources.
 */
public final class R {
}
