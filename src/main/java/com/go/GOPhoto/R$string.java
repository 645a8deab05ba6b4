/*
 * Gives each string resource name an int ID. All values share the upper half 0x7f08 and lie from
 * 0x7f080000 (app_name) to 0x7f0801d8 (curVersionupdata). Names are listed alphabetically with
 * uppercase first, but the values are not in name order, so related names often take consecutive
 * values while sitting far apart in the listing. As in the other classes, each field is a
 * compile-time int constant, and a same-named ID in another class, such as R$id.comment, is a
 * different number.
 */
package com.go.GOPhoto;

/**
 * String definitions.
 */
public final class R$string {
    /**
     * Downlaoding, Go, Recommend, Stop and Upgrade_tips come first only because their names start
     * with uppercase letters; their values, such as 0x7f080085 and 0x7f08007f, are in the middle
     * of the range.
     */
    public static final int Downlaoding = 0x7f080085;
    public static final int Go = 0x7f08007f;
    public static final int Recommend = 0x7f080088;
    public static final int Stop = 0x7f080087;
    public static final int Upgrade_tips = 0x7f080101;
    public static final int about = 0x7f080038;
    public static final int account = 0x7f080093;
    public static final int account_not_exist = 0x7f0800c1;
    public static final int add = 0x7f080037;
    public static final int addaddress = 0x7f0800a1;
    public static final int addcomment = 0x7f08005d;
    public static final int address_no_null = 0x7f0800c9;
    public static final int addresses = 0x7f08009c;
    public static final int album = 0x7f080055;
    /**
     * The seventeen short names from laugh to yell take 0x7f08013e to 0x7f08014e. Each has a
     * suffixed twin in 0x7f0801b1 to 0x7f0801c1 in the same order, so each twin is its base value
     * plus 0x73; for example, angel at 0x7f080145 pairs with 0x7f0801b8.
     */
    public static final int angel = 0x7f080145;
    public static final int angel_tencent = 0x7f0801b8;
    /**
     * Lowest string value, 0x7f080000. lomo, fashion, stylization and filter_normal take the next
     * four values, 0x7f080001 to 0x7f080004.
     */
    public static final int app_name = 0x7f080000;
    public static final int appreDetail = 0x7f080189;
    public static final int appringWithGOPhoto = 0x7f080187;
    public static final int appringWithThird = 0x7f080188;
    public static final int auth_btn_title = 0x7f08018f;
    public static final int auth_done_btn_title = 0x7f080190;
    public static final int auth_gen_req_token = 0x7f08018d;
    public static final int auth_hint = 0x7f08018e;
    public static final int back = 0x7f080173;
    public static final int back_camera = 0x7f080196;
    public static final int bad_file = 0x7f0800de;
    public static final int beautifulWait = 0x7f080186;
    public static final int beautify = 0x7f080172;
    public static final int birthday = 0x7f080077;
    public static final int camera = 0x7f080054;
    public static final int cancel = 0x7f080080;
    public static final int cannotComSelf = 0x7f08019e;
    public static final int cannot_login = 0x7f080106;
    public static final int changeAppSettingTip = 0x7f080183;
    public static final int click_for_more = 0x7f0800f4;
    public static final int click_here = 0x7f0800cc;
    public static final int click_to_view = 0x7f08013b;
    public static final int comOfDetail = 0x7f08018b;
    public static final int comfirm = 0x7f080081;
    public static final int comment = 0x7f08003b;
    public static final int comment_fail = 0x7f0800d6;
    public static final int comment_success = 0x7f0800d5;
    public static final int commentlist = 0x7f08005c;
    public static final int connection_timeout = 0x7f0800ef;
    public static final int content_exceed = 0x7f080100;
    public static final int cool = 0x7f080144;
    public static final int cool_tencent = 0x7f0801b7;
    /**
     * By value, the crash_ strings take 0x7f0800f5 to 0x7f0800fc in the order subject,
     * notif_ticker_text, notif_title, notif_text, dialog_title, dialog_text, yes, no, which
     * differs from the listing order.
     */
    public static final int crash_dialog_text = 0x7f0800fa;
    public static final int crash_dialog_title = 0x7f0800f9;
    public static final int crash_no = 0x7f0800fc;
    public static final int crash_notif_text = 0x7f0800f8;
    public static final int crash_notif_ticker_text = 0x7f0800f6;
    public static final int crash_notif_title = 0x7f0800f7;
    public static final int crash_subject = 0x7f0800f5;
    public static final int crash_yes = 0x7f0800fb;
    public static final int cry = 0x7f080143;
    public static final int cry_tencent = 0x7f0801b6;
    public static final int curVersionupdata = 0x7f0801d8;
    public static final int cut = 0x7f080154;
    public static final int del_comment = 0x7f080136;
    public static final int delcommentfailed = 0x7f08012f;
    public static final int delcommentsuccess = 0x7f08012e;
    public static final int delete = 0x7f080125;
    public static final int delete_pic = 0x7f080112;
    public static final int delete_pic_fail = 0x7f080123;
    public static final int delete_pic_sus = 0x7f080122;
    public static final int deletepic_not_allowed = 0x7f0801c3;
    public static final int des_null = 0x7f0801d3;
    public static final int done = 0x7f080097;
    public static final int downfresh = 0x7f08009f;
    public static final int download_failed = 0x7f080199;
    public static final int downloading = 0x7f08019a;
    /**
     * edit, cut, rotation, reset, left_rot, right_rot, vertical_rot, horizontal_rot, free_rot and
     * edit_msg form one run from 0x7f080153 to 0x7f08015c, in that order.
     */
    public static final int edit = 0x7f080153;
    public static final int edit_messge = 0x7f080115;
    public static final int edit_msg = 0x7f08015c;
    public static final int edit_pic = 0x7f080114;
    public static final int editprofile = 0x7f08006d;
    public static final int effective_email = 0x7f0800b1;
    public static final int email = 0x7f08004e;
    public static final int email_login = 0x7f0801cc;
    public static final int emailhint = 0x7f08004a;
    public static final int emailnotnull = 0x7f080110;
    public static final int embarrassed = 0x7f080142;
    public static final int embarrassed_tencent = 0x7f0801b5;
    public static final int error_reportemail = 0x7f0801d7;
    public static final int facebook = 0x7f080062;
    public static final int facebookUnAvailable = 0x7f08016c;
    public static final int facebook_share_failed = 0x7f080131;
    public static final int facebook_started = 0x7f0800cf;
    public static final int fail_to_oauth = 0x7f080191;
    public static final int failed_to_get_data = 0x7f0800f1;
    public static final int failed_to_respond = 0x7f0800ee;
    public static final int familyname = 0x7f080070;
    public static final int fashion = 0x7f080002;
    public static final int fbAppTip = 0x7f08017f;
    public static final int female = 0x7f0800da;
    public static final int filter = 0x7f080036;
    /**
     * The filterN_M names are numbered by group and item, and their values follow that numbering
     * rather than the listing: filter1_1 to filter1_13 are 0x7f080005 to 0x7f080011, filter2_1 to
     * filter2_7 are 0x7f080012 to 0x7f080018, filter3_1 to filter3_12 are 0x7f080019 to
     * 0x7f080024, and filter4_1 to filter4_14 are 0x7f080025 to 0x7f080031.
     */
    public static final int filter1_1 = 0x7f080005;
    /**
     * Listed right after filter1_1 because 1_10 sorts before 1_2, yet its value 0x7f08000e is
     * filter1_1 plus 9, in step with its number.
     */
    public static final int filter1_10 = 0x7f08000e;
    public static final int filter1_11 = 0x7f08000f;
    public static final int filter1_12 = 0x7f080010;
    public static final int filter1_13 = 0x7f080011;
    public static final int filter1_2 = 0x7f080006;
    public static final int filter1_3 = 0x7f080007;
    public static final int filter1_4 = 0x7f080008;
    public static final int filter1_5 = 0x7f080009;
    public static final int filter1_6 = 0x7f08000a;
    public static final int filter1_7 = 0x7f08000b;
    public static final int filter1_8 = 0x7f08000c;
    public static final int filter1_9 = 0x7f08000d;
    public static final int filter2_1 = 0x7f080012;
    public static final int filter2_2 = 0x7f080013;
    public static final int filter2_3 = 0x7f080014;
    public static final int filter2_4 = 0x7f080015;
    public static final int filter2_5 = 0x7f080016;
    public static final int filter2_6 = 0x7f080017;
    public static final int filter2_7 = 0x7f080018;
    public static final int filter3_1 = 0x7f080019;
    public static final int filter3_10 = 0x7f080022;
    public static final int filter3_11 = 0x7f080023;
    public static final int filter3_12 = 0x7f080024;
    public static final int filter3_2 = 0x7f08001a;
    public static final int filter3_3 = 0x7f08001b;
    public static final int filter3_4 = 0x7f08001c;
    public static final int filter3_5 = 0x7f08001d;
    public static final int filter3_6 = 0x7f08001e;
    public static final int filter3_7 = 0x7f08001f;
    public static final int filter3_8 = 0x7f080020;
    public static final int filter3_9 = 0x7f080021;
    public static final int filter4_1 = 0x7f080025;
    public static final int filter4_10 = 0x7f08002e;
    public static final int filter4_11 = 0x7f08002f;
    public static final int filter4_12 = 0x7f080030;
    public static final int filter4_13 = 0x7f080031;
    public static final int filter4_14 = 0x7f080032;
    public static final int filter4_2 = 0x7f080026;
    public static final int filter4_3 = 0x7f080027;
    public static final int filter4_4 = 0x7f080028;
    public static final int filter4_5 = 0x7f080029;
    public static final int filter4_6 = 0x7f08002a;
    public static final int filter4_7 = 0x7f08002b;
    public static final int filter4_8 = 0x7f08002c;
    public static final int filter4_9 = 0x7f08002d;
    public static final int filter_normal = 0x7f080004;
    public static final int finish = 0x7f080052;
    public static final int firstsinamsg = 0x7f080107;
    public static final int firsttimetips = 0x7f08011f;
    public static final int flickr = 0x7f080192;
    public static final int flickrUnAvailable = 0x7f08016d;
    public static final int flickr_login_timeout = 0x7f080194;
    public static final int flickr_share_failed = 0x7f080133;
    public static final int focus = 0x7f08005b;
    public static final int focused = 0x7f080040;
    public static final int focusedamount = 0x7f080045;
    public static final int focusgophoto = 0x7f080068;
    public static final int focusing = 0x7f080041;
    public static final int focusingamount = 0x7f080046;
    public static final int focusingtext = 0x7f080042;
    public static final int focustext = 0x7f080043;
    public static final int follow = 0x7f080079;
    public static final int following = 0x7f08007a;
    public static final int followit = 0x7f08007b;
    public static final int forgetpassword = 0x7f080057;
    public static final int frAppTip = 0x7f080181;
    public static final int free = 0x7f080176;
    public static final int free_rot = 0x7f08015b;
    public static final int free_scale = 0x7f080177;
    public static final int friendslist = 0x7f08008b;
    public static final int friendsrecommended = 0x7f08008c;
    public static final int friendtip = 0x7f0800ad;
    public static final int front_camera = 0x7f080195;
    public static final int fullregistertip = 0x7f0800ae;
    public static final int getAvatarFailed = 0x7f0801d0;
    public static final int getDataFailed = 0x7f08014f;
    public static final int get_date = 0x7f0800dc;
    public static final int getnewmsg_failed = 0x7f0801b0;
    public static final int getting_address = 0x7f0800ca;
    public static final int gird_off = 0x7f080198;
    public static final int gird_on = 0x7f080197;
    public static final int googlelocationunavailable = 0x7f0800e9;
    public static final int googlemapunavailable = 0x7f0800ea;
    public static final int gophoto = 0x7f08003d;
    public static final int gophotoLogin = 0x7f0801ca;
    public static final int gophotocopyright = 0x7f0800a5;
    public static final int gophotoversion = 0x7f0800a4;
    public static final int gophotoversionnum = 0x7f0800a6;
    public static final int horizontal_rot = 0x7f08015a;
    public static final int hot = 0x7f08012c;
    public static final int hot_user = 0x7f0801d2;
    public static final int img_not_exist = 0x7f0800bc;
    public static final int imgname_not_exist = 0x7f0800bd;
    public static final int input_tips = 0x7f0800ce;
    public static final int insert_key = 0x7f0800c8;
    public static final int invite_friend = 0x7f08008e;
    public static final int keepPsw = 0x7f0801cb;
    public static final int kiss = 0x7f08013f;
    public static final int kiss_tencent = 0x7f0801b2;
    public static final int lastname = 0x7f08006f;
    public static final int latest_data = 0x7f0800d7;
    public static final int laugh = 0x7f08013e;
    public static final int laugh_tencent = 0x7f0801b1;
    public static final int left_rot = 0x7f080157;
    public static final int license = 0x7f080050;
    public static final int liked = 0x7f08003a;
    public static final int likeit = 0x7f080039;
    public static final int linkin = 0x7f080049;
    public static final int load_comment = 0x7f0800dd;
    public static final int load_fail = 0x7f0800e0;
    public static final int loading = 0x7f080086;
    public static final int locating = 0x7f08011c;
    public static final int location = 0x7f0800fe;
    public static final int location_failed = 0x7f0800fd;
    public static final int locationsigned = 0x7f08005f;
    public static final int login = 0x7f080048;
    public static final int loginWithThirdAccount = 0x7f0801d4;
    public static final int login_success = 0x7f0800be;
    public static final int loginfailed = 0x7f080108;
    public static final int logining = 0x7f0801d5;
    public static final int loginwithemail = 0x7f080066;
    public static final int loginwithfacebook = 0x7f080065;
    public static final int loginwithtwitter = 0x7f080064;
    public static final int logout = 0x7f080096;
    public static final int logout_msg = 0x7f08009b;
    public static final int logoutmsg = 0x7f0800eb;
    public static final int lomo = 0x7f080001;
    public static final int lookforfriends = 0x7f08008a;
    public static final int mailtt = 0x7f0800ff;
    public static final int male = 0x7f0800d9;
    public static final int matchplaces = 0x7f0800a3;
    public static final int me = 0x7f080127;
    public static final int merge = 0x7f080034;
    public static final int merge_msg = 0x7f0800e2;
    /**
     * minute (0x7f0800af) and second (0x7f0800b0) are adjacent, while minutes is a separate entry
     * at 0x7f08008d.
     */
    public static final int minute = 0x7f0800af;
    public static final int minutes = 0x7f08008d;
    public static final int modify_avtar = 0x7f080095;
    public static final int modify_avtar_fail = 0x7f0800c4;
    public static final int modify_avtar_success = 0x7f0800c5;
    public static final int modify_share_set = 0x7f080094;
    public static final int modpic_des_not_allowed = 0x7f0801c4;
    public static final int money = 0x7f080147;
    public static final int money_tencent = 0x7f0801ba;
    public static final int more = 0x7f08003c;
    public static final int more_comment = 0x7f08006b;
    public static final int more_item_title = 0x7f080111;
    public static final int moresettings = 0x7f080063;
    public static final int my_account = 0x7f0801c9;
    public static final int my_photo = 0x7f080082;
    public static final int myself = 0x7f08006c;
    public static final int nearby = 0x7f08009e;
    public static final int network_error = 0x7f0800ed;
    public static final int new_messages = 0x7f08013a;
    public static final int new_pic = 0x7f08012d;
    public static final int newest_version = 0x7f080105;
    /**
     * next, merge, ok, filter and add take 0x7f080033 to 0x7f080037 in that order.
     */
    public static final int next = 0x7f080033;
    public static final int nickname = 0x7f08003e;
    public static final int nickname_not_null = 0x7f0800b2;
    public static final int no_data = 0x7f0800f0;
    public static final int no_finish = 0x7f0800e5;
    public static final int no_followers = 0x7f0800e3;
    public static final int no_following = 0x7f0800e4;
    public static final int no_more_prompt = 0x7f080135;
    public static final int no_newpraised = 0x7f0800e1;
    public static final int no_praised_image = 0x7f0800e7;
    public static final int no_sdcard = 0x7f0801c6;
    public static final int not_empty = 0x7f0800ba;
    /**
     * note1 to note3 are consecutive, 0x7f0800aa to 0x7f0800ac.
     */
    public static final int note1 = 0x7f0800aa;
    public static final int note2 = 0x7f0800ab;
    public static final int note3 = 0x7f0800ac;
    public static final int now_comment = 0x7f08006a;
    public static final int now_register = 0x7f080120;
    public static final int oauth_login_error = 0x7f0800a7;
    public static final int oauth_logout_error = 0x7f0800a8;
    public static final int oauth_progressdialog_loading = 0x7f0800a9;
    public static final int ok = 0x7f080035;
    public static final int operation_failed = 0x7f08010e;
    public static final int password = 0x7f08004c;
    public static final int password_conot_contain_space = 0x7f0800b8;
    public static final int password_consistency = 0x7f0800b6;
    public static final int password_error = 0x7f0801c8;
    public static final int password_lenght = 0x7f0800b7;
    /**
     * password_not_null, re_enter_not_null, verification_enter_not_null, password_consistency,
     * password_lenght and password_conot_contain_space run from 0x7f0800b3 to 0x7f0800b8 in that
     * order.
     */
    public static final int password_not_null = 0x7f0800b3;
    public static final int phone = 0x7f080051;
    public static final int photos = 0x7f080090;
    public static final int photos_youliked = 0x7f080092;
    public static final int pic_deleteing = 0x7f080113;
    public static final int pic_was_delete = 0x7f0801af;
    public static final int picture = 0x7f08004f;
    public static final int picture_not_exist = 0x7f080121;
    public static final int picture_title = 0x7f080069;
    public static final int placeapikey = 0x7f0800a0;
    public static final int please_login = 0x7f0800b9;
    public static final int please_wait = 0x7f080084;
    public static final int praised = 0x7f08005a;
    public static final int praisedTip = 0x7f08017c;
    public static final int praisedToGoPhotoFailed = 0x7f080185;
    public static final int privateinfotitle = 0x7f080075;
    public static final int profileMaxlength = 0x7f080074;
    public static final int profile_too_long = 0x7f0800cb;
    public static final int profilelength = 0x7f080073;
    public static final int profiletitle = 0x7f080072;
    public static final int psw_login = 0x7f0801cd;
    public static final int publicinfo = 0x7f08006e;
    /**
     * The two pull_to_refresh_ labels are 0x7f0800f2 and 0x7f0800f3, right after no_data
     * (0x7f0800f0) and failed_to_get_data (0x7f0800f1) by value.
     */
    public static final int pull_to_refresh_release_label = 0x7f0800f2;
    public static final int pull_to_refresh_tap_label = 0x7f0800f3;
    public static final int qWeiboCommentTip = 0x7f0801ae;
    public static final int qwAppTip = 0x7f0801a7;
    public static final int qweibo = 0x7f0801a5;
    public static final int qweibo_login_timeout = 0x7f0801a4;
    public static final int rePost = 0x7f0800c6;
    public static final int re_enter_not_null = 0x7f0800b4;
    public static final int regist_failed = 0x7f0800c0;
    public static final int regist_success = 0x7f0800bf;
    /**
     * register, login, linkin, emailhint, username, password, repassword, email, picture, license,
     * phone, finish and registertext form one run from 0x7f080047 to 0x7f080053, in that order.
     */
    public static final int register = 0x7f080047;
    public static final int registertext = 0x7f080053;
    public static final int repassword = 0x7f08004d;
    /**
     * reply (0x7f080124), replying (0x7f080126), replyed (0x7f080137) and reply2 (0x7f080138) are
     * four separate strings; their similar names do not place them in one run.
     */
    public static final int reply = 0x7f080124;
    public static final int reply2 = 0x7f080138;
    public static final int replyed = 0x7f080137;
    public static final int replying = 0x7f080126;
    public static final int reset = 0x7f080156;
    public static final int reset_password = 0x7f0800c3;
    public static final int right_rot = 0x7f080158;
    public static final int rotation = 0x7f080155;
    public static final int sad = 0x7f080148;
    public static final int sad_tencent = 0x7f0801bb;
    public static final int said = 0x7f080129;
    public static final int save = 0x7f08011d;
    public static final int save_done = 0x7f08011e;
    public static final int save_note = 0x7f08010d;
    public static final int savepassword = 0x7f08010f;
    public static final int say = 0x7f080128;
    /**
     * beautify, back, scale, select_scale, free and free_scale run from 0x7f080172 to 0x7f080177,
     * in that order.
     */
    public static final int scale = 0x7f080174;
    public static final int sealed = 0x7f080146;
    public static final int sealed_tencent = 0x7f0801b9;
    public static final int search = 0x7f08007c;
    public static final int searchHint = 0x7f08009d;
    public static final int search_massage = 0x7f0800e6;
    public static final int searchaddress = 0x7f0800a2;
    public static final int searchin_GOPhoto = 0x7f08008f;
    public static final int searchresult = 0x7f0800db;
    public static final int second = 0x7f0800b0;
    public static final int select = 0x7f080056;
    public static final int select_scale = 0x7f080175;
    public static final int self = 0x7f080078;
    public static final int setNow = 0x7f08017d;
    public static final int settingsOfCom = 0x7f08018a;
    public static final int settingsOfLike = 0x7f080184;
    public static final int settingsofshare = 0x7f080060;
    public static final int sex = 0x7f080076;
    public static final int shame = 0x7f080141;
    public static final int shame_tencent = 0x7f0801b4;
    public static final int share = 0x7f080058;
    public static final int shareAccountSetting = 0x7f0801d1;
    public static final int shareAppre = 0x7f0801ce;
    public static final int shareAppreciationToTwitterFailed = 0x7f080168;
    public static final int shareAppreciationToTwitterSuccess = 0x7f080169;
    public static final int shareCom = 0x7f0801cf;
    public static final int shareMsgIdFailed = 0x7f08018c;
    public static final int sharePhotoes = 0x7f0801c5;
    public static final int shareWithFacebookTimeout = 0x7f08017b;
    public static final int shareWithTwitterTimeout = 0x7f08017a;
    public static final int shareWithWeiboTimeout = 0x7f080179;
    public static final int share_chooser_title = 0x7f08007e;
    public static final int share_info_body = 0x7f08007d;
    public static final int share_setting = 0x7f0801a0;
    public static final int sharelogincomment = 0x7f080067;
    public static final int showpicture = 0x7f08003f;
    public static final int showpictureamount = 0x7f080044;
    public static final int sina = 0x7f080089;
    public static final int smile = 0x7f080140;
    public static final int smile_tencent = 0x7f0801b3;
    public static final int socket_timeout = 0x7f0800d4;
    public static final int startingfriends = 0x7f0800e8;
    public static final int stylization = 0x7f080003;
    public static final int submit = 0x7f08005e;
    public static final int suredelete = 0x7f08012a;
    public static final int surprised = 0x7f080149;
    public static final int surprised_tencent = 0x7f0801bc;
    public static final int system_not_meet = 0x7f0800d3;
    public static final int system_recommend = 0x7f0800cd;
    public static final int tencentUnAvailable = 0x7f0801a9;
    public static final int tencent_share_failed = 0x7f0801ac;
    public static final int test_version_msg = 0x7f080104;
    public static final int testing_version = 0x7f080103;
    public static final int the_last_page = 0x7f0800d2;
    public static final int title = 0x7f080059;
    public static final int tmp_img_not_exist = 0x7f0800bb;
    public static final int tongue = 0x7f08014a;
    public static final int tongue_tencent = 0x7f0801bd;
    public static final int trAppTip = 0x7f080182;
    public static final int transComTimeOut = 0x7f080178;
    /**
     * The transferTo names fall into runs by suffix: three bare names at 0x7f08015d to 0x7f08015f,
     * then four Success names at 0x7f080160 to 0x7f080163 and four Failed names at 0x7f080164 to
     * 0x7f080167, in matching order. A few names with the same prefix lie outside these runs.
     */
    public static final int transferToFacebook = 0x7f08015e;
    public static final int transferToFacebookFailed = 0x7f080165;
    public static final int transferToFacebookSuccess = 0x7f080161;
    public static final int transferToFlickr = 0x7f08015f;
    public static final int transferToFlickrFailed = 0x7f080166;
    public static final int transferToFlickrSuccess = 0x7f080162;
    public static final int transferToQWeibo = 0x7f0801a6;
    public static final int transferToTencentFailed = 0x7f0801ad;
    public static final int transferToTencentSuccess = 0x7f0801ab;
    public static final int transferToTumblr = 0x7f08019d;
    public static final int transferToTumblrFailed = 0x7f080167;
    public static final int transferToTumblrSuccess = 0x7f080163;
    public static final int transferToTwitter = 0x7f08015d;
    public static final int transferToTwitterFailed = 0x7f080164;
    public static final int transferToTwitterSuccess = 0x7f080160;
    public static final int transferToWeibo = 0x7f08013c;
    public static final int transferToWeiboFailed = 0x7f08013d;
    public static final int transferToWeiboSuccess = 0x7f080150;
    public static final int transfering = 0x7f080151;
    public static final int try_others = 0x7f0801c2;
    public static final int tumblr = 0x7f08019b;
    public static final int tumblrUnAvailable = 0x7f0801a2;
    public static final int tumblr_login_timeout = 0x7f08019f;
    public static final int tumblr_share_failed = 0x7f080134;
    public static final int twAppTip = 0x7f080180;
    public static final int twitter = 0x7f080061;
    public static final int twitterUnAvailable = 0x7f08016b;
    public static final int twitter_share_failed = 0x7f080132;
    public static final int twitter_started = 0x7f0800d0;
    public static final int uable_to_connect = 0x7f0800ec;
    public static final int unLoginFacebook = 0x7f08016e;
    public static final int unLoginFlickr = 0x7f080171;
    public static final int unLoginTencent = 0x7f0801aa;
    public static final int unLoginTumblr = 0x7f0801a3;
    public static final int unLoginTwitter = 0x7f08016f;
    public static final int unLoginWeibo = 0x7f080170;
    public static final int undecided = 0x7f08014b;
    public static final int undecided_tencent = 0x7f0801be;
    public static final int upgrade = 0x7f080102;
    public static final int uploadassociateuserid = 0x7f080109;
    public static final int uploadassociateuseridfailed = 0x7f0801d6;
    public static final int uploadexceed = 0x7f08011b;
    public static final int uploadfacebookuseridfailed = 0x7f08010a;
    public static final int uploadfail = 0x7f080099;
    public static final int uploadflickruseridfailed = 0x7f080193;
    public static final int uploading = 0x7f080098;
    public static final int uploading_dontre = 0x7f0800df;
    public static final int uploadsinauseridfailed = 0x7f08010c;
    public static final int uploadsuccess = 0x7f08009a;
    public static final int uploadtencentuseridfailed = 0x7f0801a8;
    public static final int uploadtogophotofailed = 0x7f080118;
    public static final int uploadtogophotos = 0x7f080116;
    public static final int uploadtoshare = 0x7f080117;
    public static final int uploadtosharefailed = 0x7f080119;
    public static final int uploadtumblruseridfailed = 0x7f08019c;
    public static final int uploadtwitteruseridfailed = 0x7f08010b;
    public static final int uploadwaiting = 0x7f08011a;
    public static final int user_history = 0x7f08012b;
    public static final int username = 0x7f08004b;
    public static final int username_lenght = 0x7f0800d8;
    public static final int username_not_exist = 0x7f0800c2;
    public static final int verification_code_error = 0x7f0801c7;
    public static final int verification_enter_not_null = 0x7f0800b5;
    public static final int vertical_rot = 0x7f080159;
    public static final int want_to_find = 0x7f0800c7;
    public static final int wbAppTip = 0x7f08017e;
    public static final int website = 0x7f080071;
    public static final int weiboCommentTip = 0x7f0801a1;
    public static final int weiboUnAvailable = 0x7f08016a;
    public static final int weibo_login_timeout = 0x7f080152;
    public static final int weibo_share_failed = 0x7f080130;
    public static final int weibo_started = 0x7f0800d1;
    public static final int wink = 0x7f08014c;
    public static final int wink_tencent = 0x7f0801bf;
    public static final int wtf = 0x7f08014d;
    public static final int wtf_tencent = 0x7f0801c0;
    public static final int yell = 0x7f08014e;
    public static final int yell_tencent = 0x7f0801c1;
    public static final int you_like = 0x7f080083;
    public static final int youhave = 0x7f080139;
    /**
     * your_photos (0x7f080091) ends the listing but not the value range; curVersionupdata holds
     * the top value, 0x7f0801d8.
     */
    public static final int your_photos = 0x7f080091;
}
