/*
 * Four style IDs, 0x7f090000 to 0x7f090003, listed by name so that the values run out of order:
 * Theme_oauth has the lowest and Animation_SelectSearchSource the highest.
 */
package com.go.GOPhoto;

/**
 * Style definitions.
 */
public final class R$style {
    public static final int Animation_SelectSearchSource = 0x7f090003;
    public static final int Theme_SelectSearchSource = 0x7f090002;
    public static final int Theme_oauth = 0x7f090000;
    public static final int Transparent = 0x7f090001;
}
