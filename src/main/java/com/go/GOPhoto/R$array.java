/*
 * Seven array resource IDs, 0x7f050000 to 0x7f050006, listed by name while the values follow
 * another order: sex holds the lowest value and setting_Theme_value the highest.
 */
package com.go.GOPhoto;

/**
 * Array definitions.
 */
public final class R$array {
    public static final int month = 0x7f050001;
    public static final int more_self_item = 0x7f050003;
    public static final int scale = 0x7f050002;
    public static final int select = 0x7f050004;
    /**
     * setting_Theme_value is listed before setting_alertcontext_list_value because uppercase T
     * sorts before lowercase a, even though its value 0x7f050006 is the larger of the two.
     */
    public static final int setting_Theme_value = 0x7f050006;
    public static final int setting_alertcontext_list_value = 0x7f050005;
    public static final int sex = 0x7f050000;
}
