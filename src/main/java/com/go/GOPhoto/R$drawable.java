/*
 * Maps each drawable resource name to an int ID so that code can refer to images by constant.
 * Entries are listed by name, and the values rise by one per entry with no gaps, from 0x7f020000
 * for aboutbg to 0x7f020144 for vignette640, which gives 325 constants. Each field is a static
 * final int set from a literal, so it is a compile-time constant and referencing classes carry the
 * number itself; a changed value reaches them only when they are rebuilt. The type is plain int,
 * so passing an ID from another class, such as R$id.avatar in place of this avatar, still
 * compiles.
 */
package com.go.GOPhoto;

/**
 * Drawable resources.
 */
public final class R$drawable {
    /**
     * Lowest drawable ID. Every value in this class shares the upper half 0x7f02, which keeps
     * these IDs apart from those in R$id (0x7f06) and R$string (0x7f08).
     */
    public static final int aboutbg = 0x7f020000;
    public static final int account = 0x7f020001;
    public static final int account_bg = 0x7f020002;
    public static final int account_btn = 0x7f020003;
    public static final int account_focus = 0x7f020004;
    public static final int account_item_background_bottom = 0x7f020005;
    public static final int account_item_background_mid = 0x7f020006;
    public static final int account_item_background_top = 0x7f020007;
    public static final int account_item_bg = 0x7f020008;
    public static final int account_text_bg = 0x7f020009;
    public static final int account_unfocus = 0x7f02000a;
    public static final int add = 0x7f02000b;
    /**
     * Shares its name with R$id.avatar but has a different value, 0x7f02000c here against
     * 0x7f060186 there, so only the class prefix decides which resource a reference means.
     */
    public static final int avatar = 0x7f02000c;
    public static final int back = 0x7f02000d;
    /**
     * The value sequence follows name order, so back_camera_button (0x7f02000e) lands between back
     * and back_focus rather than next to front_camera_button (0x7f020098).
     */
    public static final int back_camera_button = 0x7f02000e;
    public static final int back_focus = 0x7f02000f;
    public static final int back_normal = 0x7f020010;
    public static final int bg_effect_gallery_c = 0x7f020011;
    public static final int bg_view_topmenubackgroundpic_a = 0x7f020012;
    public static final int bg_view_topmenubackgroundpic_a2 = 0x7f020013;
    public static final int bitmapback = 0x7f020014;
    public static final int bj = 0x7f020015;
    public static final int bj_02 = 0x7f020016;
    public static final int bj_03 = 0x7f020017;
    public static final int blowout2 = 0x7f020018;
    public static final int bottom_btn = 0x7f020019;
    public static final int bottom_btn_focus = 0x7f02001a;
    public static final int bottomblueborder = 0x7f02001b;
    public static final int bottomborder = 0x7f02001c;
    public static final int bottomcolor = 0x7f02001d;
    /**
     * btn, btn1, btn2 and btn3 take the plain names. The _focus and _unfocus variants of btn1 and
     * btn2 follow straight after their base: btn1 is 0x7f02001f, btn1_focus is 0x7f020020 and
     * btn1_unfocus is 0x7f020021.
     */
    public static final int btn = 0x7f02001e;
    public static final int btn1 = 0x7f02001f;
    public static final int btn1_focus = 0x7f020020;
    public static final int btn1_unfocus = 0x7f020021;
    public static final int btn2 = 0x7f020022;
    public static final int btn2_focus = 0x7f020023;
    public static final int btn2_unfocus = 0x7f020024;
    public static final int btn3 = 0x7f020025;
    public static final int btn_edit = 0x7f020026;
    /**
     * Each editing control has a _sel ID and an _unsel ID one apart, with the selected form first;
     * for example, btn_edit_cutok_sel is 0x7f020027 and btn_edit_cutok_unsel is 0x7f020028.
     */
    public static final int btn_edit_cutok_sel = 0x7f020027;
    public static final int btn_edit_cutok_unsel = 0x7f020028;
    public static final int btn_edit_free_rot_sel = 0x7f020029;
    public static final int btn_edit_free_rot_unsel = 0x7f02002a;
    public static final int btn_edit_horizontalrotate_sel = 0x7f02002b;
    public static final int btn_edit_horizontalrotate_unsel = 0x7f02002c;
    public static final int btn_edit_leftrotate_sel = 0x7f02002d;
    public static final int btn_edit_leftrotate_unsel = 0x7f02002e;
    public static final int btn_edit_rightrotate_sel = 0x7f02002f;
    public static final int btn_edit_rightrotate_unsel = 0x7f020030;
    public static final int btn_edit_verticalrotate_sel = 0x7f020031;
    public static final int btn_edit_verticalrotate_unsel = 0x7f020032;
    public static final int btn_effect_label_a = 0x7f020033;
    public static final int btn_effect_label_c = 0x7f020034;
    public static final int btn_focus = 0x7f020035;
    public static final int btn_mainmenu_frame_a = 0x7f020036;
    public static final int btn_meage = 0x7f020037;
    public static final int btn_thumb = 0x7f020038;
    public static final int btn_unfocus = 0x7f020039;
    public static final int camera_btn = 0x7f02003a;
    public static final int camera_focus = 0x7f02003b;
    public static final int camera_unfocus = 0x7f02003c;
    public static final int cancel_button = 0x7f02003d;
    /**
     * change_camera_btn, change_camera_btn_sel and change_camera_btn_unsel take three consecutive
     * values, 0x7f02003e to 0x7f020040; change_cut_btn repeats the pattern at 0x7f020041 to
     * 0x7f020043.
     */
    public static final int change_camera_btn = 0x7f02003e;
    public static final int change_camera_btn_sel = 0x7f02003f;
    public static final int change_camera_btn_unsel = 0x7f020040;
    public static final int change_cut_btn = 0x7f020041;
    public static final int change_cut_btn_sel = 0x7f020042;
    public static final int change_cut_btn_unsel = 0x7f020043;
    /**
     * The three circle_list_ entries are listed bottom, middle, top, which is alphabetical order,
     * so their values 0x7f020044 to 0x7f020046 also run in that order rather than from top to
     * bottom.
     */
    public static final int circle_list_bottom = 0x7f020044;
    public static final int circle_list_middle = 0x7f020045;
    public static final int circle_list_top = 0x7f020046;
    /**
     * colorframe_0 to colorframe_5 use single-digit suffixes, so name order and numeric order
     * agree and colorframe_n equals 0x7f020047 + n; for example, colorframe_3 is 0x7f02004a.
     */
    public static final int colorframe_0 = 0x7f020047;
    public static final int colorframe_1 = 0x7f020048;
    public static final int colorframe_2 = 0x7f020049;
    public static final int colorframe_3 = 0x7f02004a;
    public static final int colorframe_4 = 0x7f02004b;
    public static final int colorframe_5 = 0x7f02004c;
    public static final int comment = 0x7f02004d;
    public static final int comment_focus = 0x7f02004e;
    public static final int comment_icon = 0x7f02004f;
    public static final int comment_unfocus = 0x7f020050;
    public static final int commentborder = 0x7f020051;
    public static final int commentborder_sel = 0x7f020052;
    public static final int commentborder_unsel = 0x7f020053;
    /**
     * commoneffect_01 to commoneffect_07 are zero-padded, so the same rule holds: commoneffect_0n
     * is 0x7f020053 + n, which gives 0x7f020057 for commoneffect_04.
     */
    public static final int commoneffect_01 = 0x7f020054;
    public static final int commoneffect_02 = 0x7f020055;
    public static final int commoneffect_03 = 0x7f020056;
    public static final int commoneffect_04 = 0x7f020057;
    public static final int commoneffect_05 = 0x7f020058;
    public static final int commoneffect_06 = 0x7f020059;
    public static final int commoneffect_07 = 0x7f02005a;
    public static final int corpus_grid_item_bg = 0x7f02005b;
    public static final int corpus_grid_item_bg_focused = 0x7f02005c;
    public static final int corpus_grid_item_bg_pressed = 0x7f02005d;
    public static final int corpus_selector_arrow_up = 0x7f02005e;
    public static final int corpus_selector_bg = 0x7f02005f;
    public static final int defute = 0x7f020060;
    public static final int des_bg = 0x7f020061;
    public static final int ditu = 0x7f020062;
    public static final int divider = 0x7f020063;
    public static final int editor = 0x7f020064;
    public static final int effect_0 = 0x7f020065;
    /**
     * Seventeen names share this prefix and suffix and occupy 0x7f020066 to 0x7f020076, in
     * alphabetical order of the middle word.
     */
    public static final int emo_photo_angel_go = 0x7f020066;
    public static final int emo_photo_cool_go = 0x7f020067;
    public static final int emo_photo_crying_go = 0x7f020068;
    public static final int emo_photo_embarrassed_go = 0x7f020069;
    public static final int emo_photo_foot_in_mouth_go = 0x7f02006a;
    public static final int emo_photo_happy_go = 0x7f02006b;
    public static final int emo_photo_kissing_go = 0x7f02006c;
    public static final int emo_photo_laughing_go = 0x7f02006d;
    public static final int emo_photo_lips_are_sealed_go = 0x7f02006e;
    public static final int emo_photo_money_mouth_go = 0x7f02006f;
    public static final int emo_photo_sad_go = 0x7f020070;
    public static final int emo_photo_surprised_go = 0x7f020071;
    public static final int emo_photo_tongue_sticking_out_go = 0x7f020072;
    public static final int emo_photo_undecided_go = 0x7f020073;
    public static final int emo_photo_winking_go = 0x7f020074;
    public static final int emo_photo_wtf_go = 0x7f020075;
    public static final int emo_photo_yelling_go = 0x7f020076;
    public static final int expand = 0x7f020077;
    public static final int facebook_icon = 0x7f020078;
    public static final int facebook_large = 0x7f020079;
    public static final int facebook_small = 0x7f02007a;
    public static final int facebook_small_disabled = 0x7f02007b;
    /**
     * fashioneffect_01 to fashioneffect_06 follow the same padded scheme, with fashioneffect_0n
     * equal to 0x7f02007b + n.
     */
    public static final int fashioneffect_01 = 0x7f02007c;
    public static final int fashioneffect_02 = 0x7f02007d;
    public static final int fashioneffect_03 = 0x7f02007e;
    public static final int fashioneffect_04 = 0x7f02007f;
    public static final int fashioneffect_05 = 0x7f020080;
    public static final int fashioneffect_06 = 0x7f020081;
    public static final int file_button = 0x7f020082;
    public static final int find_friend = 0x7f020083;
    public static final int flash_auto = 0x7f020084;
    public static final int flash_off = 0x7f020085;
    public static final int flash_on = 0x7f020086;
    public static final int flickr_small = 0x7f020087;
    public static final int flickr_small_disabled = 0x7f020088;
    public static final int focus = 0x7f020089;
    public static final int focus_frame = 0x7f02008a;
    public static final int focusbottom = 0x7f02008b;
    public static final int focusbtn = 0x7f02008c;
    public static final int focusbtnbottom = 0x7f02008d;
    public static final int focusing = 0x7f02008e;
    public static final int follow = 0x7f02008f;
    public static final int follow_focus = 0x7f020090;
    public static final int follow_unfocus = 0x7f020091;
    /**
     * frame01 to frame06 sit at 0x7f020092 to 0x7f020097. The similarly numbered small_frame01 to
     * small_frame06 form a separate run at 0x7f02010c to 0x7f020111, so two entries with the same
     * number differ by 0x7a.
     */
    public static final int frame01 = 0x7f020092;
    public static final int frame02 = 0x7f020093;
    public static final int frame03 = 0x7f020094;
    public static final int frame04 = 0x7f020095;
    public static final int frame05 = 0x7f020096;
    public static final int frame06 = 0x7f020097;
    public static final int front_camera_button = 0x7f020098;
    /**
     * The names sharing this prefix run from 0x7f020099 to 0x7f0200b2. Digit and letter suffixes
     * are mixed, so only _0 to _5 (0x7f020099 to 0x7f02009e) follow a simple offset.
     */
    public static final int gophoto_frame_0 = 0x7f020099;
    public static final int gophoto_frame_1 = 0x7f02009a;
    public static final int gophoto_frame_2 = 0x7f02009b;
    public static final int gophoto_frame_3 = 0x7f02009c;
    public static final int gophoto_frame_4 = 0x7f02009d;
    public static final int gophoto_frame_5 = 0x7f02009e;
    public static final int gophoto_frame_festival_1b = 0x7f02009f;
    public static final int gophoto_frame_fhjr3 = 0x7f0200a0;
    public static final int gophoto_frame_fzs = 0x7f0200a1;
    public static final int gophoto_frame_laozhaop2_wenli1 = 0x7f0200a2;
    public static final int gophoto_frame_laozhaop2_wenli2 = 0x7f0200a3;
    public static final int gophoto_frame_lianghong_001 = 0x7f0200a4;
    public static final int gophoto_frame_lomo1_1 = 0x7f0200a5;
    public static final int gophoto_frame_lomo1_2 = 0x7f0200a6;
    public static final int gophoto_frame_lomo3 = 0x7f0200a7;
    public static final int gophoto_frame_lomo4 = 0x7f0200a8;
    public static final int gophoto_frame_lomo5_1 = 0x7f0200a9;
    public static final int gophoto_frame_lomo5_2 = 0x7f0200aa;
    public static final int gophoto_frame_lomo5_3 = 0x7f0200ab;
    public static final int gophoto_frame_lzp_b = 0x7f0200ac;
    public static final int gophoto_frame_milk_001 = 0x7f0200ad;
    public static final int gophoto_frame_milk_002 = 0x7f0200ae;
    public static final int gophoto_frame_milk_004 = 0x7f0200af;
    public static final int gophoto_frame_qcgy = 0x7f0200b0;
    public static final int gophoto_frame_star = 0x7f0200b1;
    public static final int gophoto_frame_yj = 0x7f0200b2;
    public static final int gophoto_small = 0x7f0200b3;
    /**
     * The half-round button names come as a base, a sel form and an unsel form for each side: left
     * at 0x7f0200b4 to 0x7f0200b6 and right at 0x7f0200b7 to 0x7f0200b9.
     */
    public static final int halfroundleftbtn = 0x7f0200b4;
    public static final int halfroundleftselbtn = 0x7f0200b5;
    public static final int halfroundleftunselbtn = 0x7f0200b6;
    public static final int halfroundrightbtn = 0x7f0200b7;
    public static final int halfroundrightselbtn = 0x7f0200b8;
    public static final int halfroundrightunselbtn = 0x7f0200b9;
    public static final int history = 0x7f0200ba;
    public static final int hot = 0x7f0200bb;
    public static final int hot_focus = 0x7f0200bc;
    public static final int hot_frame = 0x7f0200bd;
    public static final int hot_unfocus = 0x7f0200be;
    public static final int hot_user = 0x7f0200bf;
    public static final int i_cancel = 0x7f0200c0;
    public static final int i_ok = 0x7f0200c1;
    public static final int ic_pulltorefresh_arrow = 0x7f0200c2;
    public static final int ico_focus = 0x7f0200c3;
    public static final int ico_unfocus = 0x7f0200c4;
    /**
     * icon (0x7f0200c5) and icon_bg (0x7f0200c6) are distinct IDs, and R$id.icon (0x7f060024) is
     * yet another value under the same short name.
     */
    public static final int icon = 0x7f0200c5;
    public static final int icon_bg = 0x7f0200c6;
    public static final int info = 0x7f0200c7;
    public static final int info_focus = 0x7f0200c8;
    public static final int info_normal = 0x7f0200c9;
    public static final int invite_friend = 0x7f0200ca;
    public static final int like = 0x7f0200cb;
    public static final int like_focus = 0x7f0200cc;
    public static final int like_icon = 0x7f0200cd;
    public static final int like_unfocus = 0x7f0200ce;
    /**
     * list_above, list_below and list_mid each have a _nor form and a _sel form, with _nor first,
     * and together they occupy 0x7f0200cf to 0x7f0200d4.
     */
    public static final int list_above_nor = 0x7f0200cf;
    public static final int list_above_sel = 0x7f0200d0;
    public static final int list_below_nor = 0x7f0200d1;
    public static final int list_below_sel = 0x7f0200d2;
    public static final int list_mid_nor = 0x7f0200d3;
    public static final int list_mid_sel = 0x7f0200d4;
    /**
     * loading_spin_w is followed by loading_spin_w_0 to loading_spin_w_5, so loading_spin_w_n is
     * 0x7f0200d6 + n; for instance, loading_spin_w_3 is 0x7f0200d9.
     */
    public static final int loading_spin_w = 0x7f0200d5;
    public static final int loading_spin_w_0 = 0x7f0200d6;
    public static final int loading_spin_w_1 = 0x7f0200d7;
    public static final int loading_spin_w_2 = 0x7f0200d8;
    public static final int loading_spin_w_3 = 0x7f0200d9;
    public static final int loading_spin_w_4 = 0x7f0200da;
    public static final int loading_spin_w_5 = 0x7f0200db;
    public static final int local_icon = 0x7f0200dc;
    public static final int locate = 0x7f0200dd;
    public static final int logout = 0x7f0200de;
    /**
     * lomoeffect_01 to lomoeffect_13 are zero-padded to two digits, so lomoeffect_10 follows
     * lomoeffect_09 and every value is 0x7f0200de + n; for example, lomoeffect_10 is 0x7f0200e8.
     */
    public static final int lomoeffect_01 = 0x7f0200df;
    public static final int lomoeffect_02 = 0x7f0200e0;
    public static final int lomoeffect_03 = 0x7f0200e1;
    public static final int lomoeffect_04 = 0x7f0200e2;
    public static final int lomoeffect_05 = 0x7f0200e3;
    public static final int lomoeffect_06 = 0x7f0200e4;
    public static final int lomoeffect_07 = 0x7f0200e5;
    public static final int lomoeffect_08 = 0x7f0200e6;
    public static final int lomoeffect_09 = 0x7f0200e7;
    public static final int lomoeffect_10 = 0x7f0200e8;
    public static final int lomoeffect_11 = 0x7f0200e9;
    public static final int lomoeffect_12 = 0x7f0200ea;
    public static final int lomoeffect_13 = 0x7f0200eb;
    public static final int marker = 0x7f0200ec;
    public static final int mean_item_bg = 0x7f0200ed;
    public static final int meau_btn_focus = 0x7f0200ee;
    public static final int message = 0x7f0200ef;
    public static final int message_focus = 0x7f0200f0;
    public static final int message_unfocus = 0x7f0200f1;
    public static final int more = 0x7f0200f2;
    public static final int more_focus = 0x7f0200f3;
    public static final int more_unfocus = 0x7f0200f4;
    public static final int newtag = 0x7f0200f5;
    public static final int photo = 0x7f0200f6;
    public static final int pictureborder = 0x7f0200f7;
    public static final int profile = 0x7f0200f8;
    public static final int refresh = 0x7f0200f9;
    public static final int rot_num = 0x7f0200fa;
    public static final int seek = 0x7f0200fb;
    public static final int seek_background = 0x7f0200fc;
    public static final int seekbar_img = 0x7f0200fd;
    public static final int seekbar_nullstyle = 0x7f0200fe;
    /**
     * seekbar_style also names a layout, R$layout.seekbar_style (0x7f030039), while this drawable
     * ID is 0x7f0200ff; the two are not interchangeable even though both are plain ints.
     */
    public static final int seekbar_style = 0x7f0200ff;
    public static final int selbtn = 0x7f020100;
    /**
     * selecteffect01 to selecteffect03 take the consecutive values 0x7f020101 to 0x7f020103.
     */
    public static final int selecteffect01 = 0x7f020101;
    public static final int selecteffect02 = 0x7f020102;
    public static final int selecteffect03 = 0x7f020103;
    public static final int setting = 0x7f020104;
    public static final int settings = 0x7f020105;
    public static final int share = 0x7f020106;
    public static final int share_focus = 0x7f020107;
    public static final int share_unfocus = 0x7f020108;
    public static final int sinaweibo_large = 0x7f020109;
    public static final int sinaweibo_small = 0x7f02010a;
    public static final int sinaweibo_small_disabled = 0x7f02010b;
    public static final int small_frame01 = 0x7f02010c;
    public static final int small_frame02 = 0x7f02010d;
    public static final int small_frame03 = 0x7f02010e;
    public static final int small_frame04 = 0x7f02010f;
    public static final int small_frame05 = 0x7f020110;
    public static final int small_frame06 = 0x7f020111;
    /**
     * style_0 to style_13 are not zero-padded, so name order puts style_10 to style_13 between
     * style_1 and style_2: style_1 is 0x7f020113, style_10 is 0x7f020114 and style_2 is only
     * 0x7f020118. Computing an ID as style_0 plus an index therefore matches the name only for
     * indexes 0 and 1.
     */
    public static final int style_0 = 0x7f020112;
    public static final int style_1 = 0x7f020113;
    public static final int style_10 = 0x7f020114;
    public static final int style_11 = 0x7f020115;
    public static final int style_12 = 0x7f020116;
    public static final int style_13 = 0x7f020117;
    public static final int style_2 = 0x7f020118;
    public static final int style_3 = 0x7f020119;
    public static final int style_4 = 0x7f02011a;
    public static final int style_5 = 0x7f02011b;
    public static final int style_6 = 0x7f02011c;
    public static final int style_7 = 0x7f02011d;
    public static final int style_8 = 0x7f02011e;
    public static final int style_9 = 0x7f02011f;
    /**
     * submitcommentbtn and its _sel and _unsel forms take 0x7f020120 to 0x7f020122, the same base,
     * sel, unsel layout as the other button triples.
     */
    public static final int submitcommentbtn = 0x7f020120;
    public static final int submitcommentbtn_sel = 0x7f020121;
    public static final int submitcommentbtn_unsel = 0x7f020122;
    public static final int tab_smile = 0x7f020123;
    public static final int tag_bg = 0x7f020124;
    public static final int takephoto_btn = 0x7f020125;
    public static final int takephoto_focus = 0x7f020126;
    public static final int takephoto_unfocus = 0x7f020127;
    public static final int tap_share = 0x7f020128;
    public static final int tencentweibo_large = 0x7f020129;
    public static final int tencentweibo_small = 0x7f02012a;
    public static final int tencentweibo_small_disabled = 0x7f02012b;
    /**
     * thumb, thumb_1 and thumb_2 are 0x7f02012c to 0x7f02012e; R$layout.thumb (0x7f03003a) is a
     * separate ID under the same name.
     */
    public static final int thumb = 0x7f02012c;
    public static final int thumb_1 = 0x7f02012d;
    public static final int thumb_2 = 0x7f02012e;
    public static final int thumbnail = 0x7f02012f;
    public static final int topblueborder = 0x7f020130;
    /**
     * tp_gild_icon and its _sel and _unsel forms fill 0x7f020131 to 0x7f020133.
     */
    public static final int tp_gild_icon = 0x7f020131;
    public static final int tp_gild_icon_sel = 0x7f020132;
    public static final int tp_gild_icon_unsel = 0x7f020133;
    public static final int tp_lines_h = 0x7f020134;
    public static final int tp_lines_v = 0x7f020135;
    public static final int tp_meau_bk = 0x7f020136;
    public static final int tp_meau_botton = 0x7f020137;
    public static final int tp_zoom_bk = 0x7f020138;
    public static final int tp_zoom_tail = 0x7f020139;
    public static final int triangle = 0x7f02013a;
    public static final int triangle02 = 0x7f02013b;
    public static final int tumblr_small = 0x7f02013c;
    public static final int tumblr_small_disabled = 0x7f02013d;
    public static final int twitter_large = 0x7f02013e;
    public static final int twitter_small = 0x7f02013f;
    public static final int twitter_small_disabled = 0x7f020140;
    public static final int unfocus = 0x7f020141;
    public static final int unselbtn = 0x7f020142;
    public static final int update = 0x7f020143;
    /**
     * Last and highest drawable ID, 0x7f020144.
     */
    public static final int vignette640 = 0x7f020144;
}
