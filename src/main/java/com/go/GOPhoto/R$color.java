/*
 * Five color resource IDs, 0x7f070000 to 0x7f070004, each a compile-time int constant, so code
 * that uses one holds the number itself and sees a change only after it is rebuilt.
 */
package com.go.GOPhoto;

/**
 * Color resources.
 */
public final class R$color {
    public static final int account_followtext_color = 0x7f070003;
    public static final int corpus_text_color = 0x7f070001;
    public static final int text_color = 0x7f070004;
    public static final int text_focus_bg_color = 0x7f070002;
    public static final int transparent_background = 0x7f070000;
}
