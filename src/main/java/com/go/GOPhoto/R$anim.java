/*
 * Two animation resource IDs with consecutive values: corpus_selector_close is 0x7f040000 and
 * corpus_selector_open is 0x7f040001.
 */
package com.go.GOPhoto;

/**
 * Animation resources.
 */
public final class R$anim {
    public static final int corpus_selector_close = 0x7f040000;
    public static final int corpus_selector_open = 0x7f040001;
}
