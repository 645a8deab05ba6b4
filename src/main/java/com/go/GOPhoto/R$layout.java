/*
 * Gives each layout resource name an int ID, from 0x7f030000 for account_activity_layout to
 * 0x7f03003a for thumb. Entries are listed by name and the values rise by one per entry with no
 * gaps, 59 constants in all, so layout_main, the 25th entry, is 0x7f030018.
 */
package com.go.GOPhoto;

/**
 * Layout definitions.
 */
public final class R$layout {
    public static final int account_activity_layout = 0x7f030000;
    public static final int catalog_listview_item = 0x7f030001;
    public static final int corpus_selection_dialog = 0x7f030002;
    public static final int corpuslist = 0x7f030003;
    public static final int focus_layout = 0x7f030004;
    public static final int hot_layout = 0x7f030005;
    public static final int layout_about = 0x7f030006;
    public static final int layout_account = 0x7f030007;
    public static final int layout_address_item = 0x7f030008;
    public static final int layout_addresses = 0x7f030009;
    public static final int layout_comment = 0x7f03000a;
    public static final int layout_comment_item = 0x7f03000b;
    public static final int layout_comment_settings = 0x7f03000c;
    public static final int layout_edit_photo = 0x7f03000d;
    public static final int layout_editprofile = 0x7f03000e;
    public static final int layout_filter_photo = 0x7f03000f;
    /**
     * Most entries share the layout_ prefix and form one block from 0x7f030006 (layout_about) to
     * 0x7f030032 (layout_userhistory_item).
     */
    public static final int layout_focus_common = 0x7f030010;
    public static final int layout_focus_item = 0x7f030011;
    public static final int layout_friends = 0x7f030012;
    public static final int layout_hotitem = 0x7f030013;
    public static final int layout_location_photo = 0x7f030014;
    public static final int layout_location_photo_item = 0x7f030015;
    public static final int layout_login = 0x7f030016;
    public static final int layout_lookforfriends = 0x7f030017;
    public static final int layout_main = 0x7f030018;
    public static final int layout_message = 0x7f030019;
    public static final int layout_message_focus_item = 0x7f03001a;
    public static final int layout_message_self = 0x7f03001b;
    public static final int layout_message_self_item = 0x7f03001c;
    public static final int layout_montage = 0x7f03001d;
    public static final int layout_myspinner_dropdown_item = 0x7f03001e;
    public static final int layout_myspinner_item = 0x7f03001f;
    public static final int layout_oauth = 0x7f030020;
    public static final int layout_places = 0x7f030021;
    public static final int layout_praise_settings = 0x7f030022;
    public static final int layout_praised = 0x7f030023;
    public static final int layout_praised_item = 0x7f030024;
    public static final int layout_recommend = 0x7f030025;
    public static final int layout_recommend_item = 0x7f030026;
    public static final int layout_register = 0x7f030027;
    public static final int layout_settings = 0x7f030028;
    public static final int layout_share = 0x7f030029;
    public static final int layout_subscribe = 0x7f03002a;
    public static final int layout_subscribe_item = 0x7f03002b;
    public static final int layout_tab = 0x7f03002c;
    public static final int layout_take_photo = 0x7f03002d;
    public static final int layout_third = 0x7f03002e;
    public static final int layout_transfer_comment_item = 0x7f03002f;
    public static final int layout_upload_item = 0x7f030030;
    public static final int layout_userhistory = 0x7f030031;
    public static final int layout_userhistory_item = 0x7f030032;
    public static final int login_layout = 0x7f030033;
    public static final int merge_list = 0x7f030034;
    /**
     * pull_to_refresh and pull_to_refresh_header are consecutive, 0x7f030035 and 0x7f030036; R$id
     * has its own pull_to_refresh_ names with 0x7f06 values.
     */
    public static final int pull_to_refresh = 0x7f030035;
    public static final int pull_to_refresh_header = 0x7f030036;
    public static final int report = 0x7f030037;
    public static final int sample_list = 0x7f030038;
    /**
     * seekbar_style (0x7f030039) and thumb (0x7f03003a) reuse names from R$drawable, where they
     * are 0x7f0200ff and 0x7f02012c.
     */
    public static final int seekbar_style = 0x7f030039;
    public static final int thumb = 0x7f03003a;
}
