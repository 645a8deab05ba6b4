/*
 * Gives each resource ID name an int constant so that code can look items up by name. Entries are
 * listed by name, with uppercase names first, but the values are not in name order, so
 * neighbouring lines seldom hold neighbouring numbers. All values but one share the upper half
 * 0x7f06 and lie between 0x7f060000 and 0x7f06019a. Several names also appear in R$drawable,
 * R$string or R$layout with different values, and because every ID is a plain int, using the wrong
 * class is not caught at compile time.
 */
package com.go.GOPhoto;

/**
 * Resource identifiers.
 */
public final class R$id {
    /**
     * BottomBar, MyGallery and SecondaryProgress come before all lowercase names because uppercase
     * letters sort first.
     */
    public static final int BottomBar = 0x7f06004d;
    /**
     * MyGallery here is a single ID (0x7f0600a9), whereas R$styleable.MyGallery is an int array of
     * attribute IDs under the same name.
     */
    public static final int MyGallery = 0x7f0600a9;
    /**
     * This is the only value in the class outside 0x7f06xxxx; it is lower than every other ID here
     * and shares no prefix with them.
     */
    public static final int SecondaryProgress = 0x01010000;
    public static final int aboutTitle = 0x7f06003b;
    public static final int accountTriangle = 0x7f060125;
    public static final int action = 0x7f06005b;
    public static final int addPlace = 0x7f060045;
    public static final int addressAround = 0x7f060046;
    public static final int addressBorder = 0x7f060044;
    public static final int addressList = 0x7f060047;
    public static final int addressesTop = 0x7f060041;
    public static final int alertdialog_text = 0x7f060198;
    public static final int alertdialog_title = 0x7f060197;
    public static final int appAll = 0x7f060118;
    public static final int appBack = 0x7f0600f4;
    public static final int appCheckbox = 0x7f060119;
    public static final int appSettingsList = 0x7f0600f6;
    public static final int appText = 0x7f06011a;
    public static final int appTitle = 0x7f0600f5;
    public static final int appTopPanel = 0x7f0600f3;
    public static final int appTriangle = 0x7f06011b;
    public static final int appreDetail = 0x7f060116;
    /**
     * R$drawable.avatar is 0x7f02000c, so referencing the wrong class yields a different resource
     * without any compile error.
     */
    public static final int avatar = 0x7f060186;
    public static final int avatarBar = 0x7f06008a;
    public static final int avatarContent = 0x7f060089;
    public static final int avatarLayout = 0x7f060088;
    public static final int avatarTitle = 0x7f060087;
    public static final int bar = 0x7f060033;
    public static final int barView = 0x7f060054;
    /**
     * top, bottom, left, right, center_vertical, fill_vertical, center_horizontal,
     * fill_horizontal, center, fill, clip_vertical and clip_horizontal hold the twelve lowest
     * values in that order, 0x7f060000 to 0x7f06000b; for example, bottom is 0x7f060001.
     */
    public static final int bottom = 0x7f060001;
    public static final int btn = 0x7f06002f;
    public static final int btn_edit_cutok_img = 0x7f060068;
    /**
     * Each rotate button ID is directly followed by its _img ID: left is 0x7f06006c and
     * 0x7f06006d, right 0x7f06006e and 0x7f06006f, horizontal 0x7f060070 and 0x7f060071, vertical
     * 0x7f060072 and 0x7f060073, and free 0x7f060074 and 0x7f060075.
     */
    public static final int btn_edit_free_rot = 0x7f060074;
    public static final int btn_edit_free_rot_img = 0x7f060075;
    /**
     * The btn_ entries from btn_my_photo to btn_logout fall within 0x7f060015 to 0x7f06001e, with
     * text_my_photo (0x7f060016) between btn_my_photo and btn_user_history by value.
     */
    public static final int btn_edit_profile = 0x7f060018;
    public static final int btn_find_friend = 0x7f060019;
    public static final int btn_horizontal_rot = 0x7f060070;
    public static final int btn_horizontal_rot_img = 0x7f060071;
    public static final int btn_hot_user = 0x7f06001b;
    public static final int btn_invite_friend = 0x7f06001a;
    public static final int btn_left_rot = 0x7f06006c;
    public static final int btn_left_rot_img = 0x7f06006d;
    public static final int btn_logout = 0x7f06001e;
    public static final int btn_my_photo = 0x7f060015;
    public static final int btn_right_rot = 0x7f06006e;
    public static final int btn_right_rot_img = 0x7f06006f;
    public static final int btn_setting = 0x7f06001c;
    public static final int btn_testing_version = 0x7f06001d;
    public static final int btn_user_history = 0x7f060017;
    public static final int btn_vertical_rot = 0x7f060072;
    public static final int btn_vertical_rot_img = 0x7f060073;
    public static final int button_item = 0x7f06015c;
    public static final int camera_btn = 0x7f060173;
    public static final int cancel = 0x7f060063;
    public static final int cancel_report = 0x7f06019a;
    public static final int center = 0x7f060008;
    public static final int center_horizontal = 0x7f060006;
    public static final int center_vertical = 0x7f060004;
    public static final int change_camera_btn = 0x7f060178;
    public static final int change_cut_btn = 0x7f060179;
    public static final int checkImg = 0x7f06017b;
    public static final int clip_horizontal = 0x7f06000b;
    public static final int clip_vertical = 0x7f06000a;
    /**
     * comAll, comCheckbox, comText and comTriangle run from 0x7f06011f to 0x7f060122, the same
     * shape as the appAll to appTriangle run at 0x7f060118 to 0x7f06011b.
     */
    public static final int comAll = 0x7f06011f;
    public static final int comCheckbox = 0x7f060120;
    public static final int comOfDetail = 0x7f06011d;
    public static final int comSettingsList = 0x7f06005f;
    public static final int comText = 0x7f060121;
    public static final int comTriangle = 0x7f060122;
    /**
     * comment (0x7f060161) shares its name with R$drawable.comment (0x7f02004d) and
     * R$string.comment (0x7f08003b); all three are ints, so only the class prefix tells them
     * apart.
     */
    public static final int comment = 0x7f060161;
    public static final int commentBack = 0x7f06005d;
    public static final int commentBar = 0x7f060056;
    public static final int commentHead = 0x7f06004b;
    public static final int commentTip = 0x7f06004c;
    public static final int commentTitle = 0x7f06005e;
    public static final int commentTopPanel = 0x7f06005c;
    public static final int commentUpPanel = 0x7f06004a;
    /**
     * comment_1 to comment_3 take 0x7f060158 to 0x7f06015a. They sit right after comment_item1
     * (0x7f060156) and comment_icon (0x7f060157), and comment_more follows at 0x7f06015b.
     */
    public static final int comment_1 = 0x7f060158;
    public static final int comment_2 = 0x7f060159;
    public static final int comment_3 = 0x7f06015a;
    public static final int comment_btn = 0x7f060160;
    public static final int comment_headportrait = 0x7f060058;
    public static final int comment_icon = 0x7f060157;
    public static final int comment_item1 = 0x7f060156;
    public static final int comment_more = 0x7f06015b;
    public static final int comment_title = 0x7f060162;
    public static final int commentborder = 0x7f06004e;
    public static final int commentcontent = 0x7f060059;
    public static final int commentlistTitle = 0x7f060048;
    public static final int commentpanel = 0x7f060049;
    public static final int content_message = 0x7f0600ed;
    public static final int copyright = 0x7f06003c;
    /**
     * corpus_selector_frame, corpus_selector_arrow and corpus_grid run from 0x7f060021 to
     * 0x7f060023, the reverse of their listing order.
     */
    public static final int corpus_grid = 0x7f060023;
    public static final int corpus_selector_arrow = 0x7f060022;
    public static final int corpus_selector_frame = 0x7f060021;
    public static final int cut = 0x7f06007c;
    public static final int cut_ok = 0x7f060067;
    public static final int cut_reset = 0x7f06006a;
    public static final int cut_scale = 0x7f060069;
    public static final int cutbottom = 0x7f06016a;
    public static final int cutlayout = 0x7f060066;
    public static final int cuttop = 0x7f060169;
    public static final int del_btn = 0x7f060185;
    public static final int des = 0x7f0600fd;
    public static final int dividerRegister = 0x7f060110;
    public static final int editProfileTitle = 0x7f060080;
    public static final int effectBar = 0x7f06007f;
    public static final int effect_bottoms = 0x7f060065;
    public static final int effectnullBottom = 0x7f0600a8;
    public static final int effecttopview = 0x7f060061;
    public static final int emailAddress = 0x7f060095;
    public static final int emailContent = 0x7f0600d0;
    public static final int emailTitle = 0x7f0600cf;
    public static final int emo_btn = 0x7f060050;
    public static final int emo_grid = 0x7f060052;
    public static final int ex_btn = 0x7f0600a6;
    public static final int expand = 0x7f060028;
    public static final int facebookBtn = 0x7f060191;
    /**
     * The six settings groups each take three consecutive values in the order Setting, Checkbox,
     * Icon; this group is 0x7f06013d to 0x7f06013f, and together the six groups fill 0x7f06013a to
     * 0x7f06014b.
     */
    public static final int facebookCheckbox = 0x7f06013e;
    public static final int facebookIcon = 0x7f06013f;
    public static final int facebookSetting = 0x7f06013d;
    public static final int file_btn = 0x7f060172;
    public static final int fill = 0x7f060009;
    public static final int fill_horizontal = 0x7f060007;
    public static final int fill_vertical = 0x7f060005;
    public static final int finishRegister = 0x7f06010f;
    public static final int flash_btn = 0x7f060171;
    public static final int flickrCheckbox = 0x7f060144;
    public static final int flickrIcon = 0x7f060145;
    public static final int flickrSetting = 0x7f060143;
    public static final int focus = 0x7f0600dd;
    public static final int focusList = 0x7f06002d;
    public static final int focusbelowprofile = 0x7f0600b0;
    public static final int focusedAmount = 0x7f060012;
    public static final int focusing = 0x7f0600b2;
    public static final int focusingAmount = 0x7f060013;
    public static final int focusitem = 0x7f0600b5;
    public static final int focuspic = 0x7f0600b6;
    public static final int focustext = 0x7f0600b1;
    public static final int focustop = 0x7f060026;
    public static final int follow = 0x7f0600fc;
    public static final int forgetPassword = 0x7f0600d8;
    public static final int forgetPsw = 0x7f06018c;
    public static final int forpasswordDir = 0x7f0600d9;
    public static final int frameeffectlable = 0x7f0600ac;
    public static final int free_rot_layout = 0x7f060076;
    public static final int friendsTitle = 0x7f0600b7;
    public static final int gild_btn = 0x7f06017a;
    public static final int grid = 0x7f060014;
    public static final int headportrait = 0x7f0600f8;
    public static final int headportrait_message = 0x7f0600ec;
    public static final int hotBottom = 0x7f060036;
    public static final int hotBottomPanel = 0x7f060035;
    public static final int hotGrid = 0x7f060034;
    public static final int hotTop = 0x7f06002e;
    public static final int hot_btn = 0x7f060030;
    public static final int hotitem = 0x7f0600b9;
    public static final int hotpic = 0x7f0600ba;
    public static final int icon = 0x7f060024;
    public static final int imageView_catalog = 0x7f060020;
    public static final int img = 0x7f060151;
    /**
     * By value, img1 to img3 (0x7f0600e2 to 0x7f0600e4) follow img_item1 (0x7f0600e1), and img4 to
     * img6 (0x7f0600e6 to 0x7f0600e8) follow img_item2 (0x7f0600e5); img_item itself is
     * 0x7f0600e0.
     */
    public static final int img1 = 0x7f0600e2;
    public static final int img2 = 0x7f0600e3;
    public static final int img3 = 0x7f0600e4;
    public static final int img4 = 0x7f0600e6;
    public static final int img5 = 0x7f0600e7;
    public static final int img6 = 0x7f0600e8;
    public static final int img_item = 0x7f0600e0;
    public static final int img_item1 = 0x7f0600e1;
    public static final int img_item2 = 0x7f0600e5;
    public static final int imgview = 0x7f06007e;
    public static final int imgview_bg = 0x7f0600ad;
    public static final int imgview_layout = 0x7f060168;
    public static final int infoImg = 0x7f060127;
    public static final int infoLayout = 0x7f060126;
    public static final int infoText = 0x7f060128;
    public static final int infoTriangle = 0x7f060129;
    public static final int infos = 0x7f0600f9;
    public static final int introduction = 0x7f0600b3;
    public static final int item_top = 0x7f06014d;
    public static final int keepPsw = 0x7f06018b;
    public static final int left = 0x7f060002;
    /**
     * leftitem, leftlocationphoto and leftloadingBar are 0x7f0600c3 to 0x7f0600c5 in that order.
     * The mid and right groups repeat the pattern at 0x7f0600c6 to 0x7f0600c8 and 0x7f0600c9 to
     * 0x7f0600cb.
     */
    public static final int leftitem = 0x7f0600c3;
    public static final int leftloadingBar = 0x7f0600c5;
    public static final int leftlocationphoto = 0x7f0600c4;
    public static final int license = 0x7f06010b;
    public static final int licenseContent = 0x7f06010e;
    public static final int licenseEdit = 0x7f06010d;
    public static final int licenseTitle = 0x7f06010c;
    public static final int like = 0x7f06015e;
    public static final int like_btn = 0x7f06015d;
    public static final int like_icon = 0x7f060153;
    public static final int like_item = 0x7f060152;
    public static final int like_title = 0x7f06015f;
    public static final int liker1 = 0x7f060154;
    public static final int liker2 = 0x7f060155;
    /**
     * By value, the four line_ IDs run right, left, top, bottom, from 0x7f06016c to 0x7f06016f,
     * just after lines at 0x7f06016b.
     */
    public static final int line_bottom = 0x7f06016f;
    public static final int line_left = 0x7f06016d;
    public static final int line_right = 0x7f06016c;
    public static final int line_top = 0x7f06016e;
    public static final int lines = 0x7f06016b;
    public static final int load_comment = 0x7f060057;
    public static final int loadingBar = 0x7f0600bb;
    public static final int local = 0x7f060150;
    public static final int local_icon = 0x7f06014f;
    public static final int local_item = 0x7f06014e;
    public static final int locationPhotosList = 0x7f0600c2;
    public static final int locationPhotosRefresh = 0x7f0600c0;
    public static final int locationPhotosTop = 0x7f0600bd;
    public static final int locationexpand = 0x7f0600bf;
    public static final int locationsinged = 0x7f060131;
    public static final int locationthumbnail = 0x7f0600be;
    public static final int login = 0x7f060038;
    public static final int loginForget = 0x7f0600d7;
    public static final int loginTitle = 0x7f0600cc;
    public static final int loginTop = 0x7f060187;
    public static final int loginUpBorder = 0x7f0600cd;
    public static final int login_email = 0x7f0600ce;
    public static final int login_password = 0x7f0600d1;
    public static final int loginbtn = 0x7f0600da;
    public static final int lomoeffectlable = 0x7f0600aa;
    public static final int longAddress = 0x7f060040;
    public static final int looforFriendsList = 0x7f0600db;
    public static final int main_activity_tab_image = 0x7f060167;
    public static final int meau_btn = 0x7f060174;
    public static final int meau_layout = 0x7f060177;
    public static final int merge_cancel = 0x7f0600a5;
    public static final int merge_ok = 0x7f0600a4;
    public static final int message_refresh = 0x7f0600eb;
    public static final int messageselftop = 0x7f0600ea;
    public static final int miditem = 0x7f0600c6;
    public static final int midloadingBar = 0x7f0600c8;
    public static final int midlocationphoto = 0x7f0600c7;
    public static final int modAvatar = 0x7f06008b;
    public static final int mod_avatar = 0x7f060086;
    public static final int models = 0x7f0600ae;
    public static final int montage = 0x7f060060;
    public static final int more = 0x7f060164;
    public static final int more_btn = 0x7f060163;
    public static final int more_title = 0x7f060165;
    public static final int myAddress = 0x7f0600c1;
    public static final int mywebsite = 0x7f0600b4;
    public static final int name = 0x7f0600fb;
    public static final int new_btn = 0x7f060031;
    public static final int newtag = 0x7f0600bc;
    public static final int next_btn = 0x7f0600a7;
    public static final int nickname = 0x7f06000f;
    public static final int nickname_content_message = 0x7f0600ee;
    public static final int note = 0x7f0600df;
    public static final int note_text = 0x7f060055;
    public static final int ok = 0x7f060062;
    public static final int passwordContent = 0x7f0600d3;
    public static final int passwordTitle = 0x7f0600d2;
    public static final int photoeffectlable = 0x7f0600ab;
    public static final int picAmountTextView = 0x7f060011;
    public static final int pic_item = 0x7f0600f0;
    public static final int pictureAmount = 0x7f06002a;
    public static final int pictureContent = 0x7f06010a;
    public static final int pictureTitle = 0x7f060109;
    public static final int picture_message = 0x7f0600f1;
    public static final int placesTitle = 0x7f0600f2;
    public static final int praisedList = 0x7f06003a;
    public static final int praisedTitle = 0x7f0600f7;
    public static final int privateInfoBorder = 0x7f060094;
    public static final int privateInfoTitle = 0x7f060093;
    /**
     * Day, Month and Year are listed alphabetically with Sex among them, but by value they run
     * Year 0x7f0600a0, Month 0x7f0600a1, Day 0x7f0600a2, with Sex earlier at 0x7f06009c.
     */
    public static final int privateInfo_Day = 0x7f0600a2;
    public static final int privateInfo_Month = 0x7f0600a1;
    public static final int privateInfo_Sex = 0x7f06009c;
    public static final int privateInfo_Year = 0x7f0600a0;
    public static final int privateinfo_birthday_title = 0x7f06009f;
    public static final int privateinfo_sex_spinner = 0x7f06009e;
    public static final int privateinfo_sex_title = 0x7f06009d;
    public static final int profile = 0x7f06000c;
    public static final int profilepanel = 0x7f0600af;
    public static final int pswMatter = 0x7f060188;
    public static final int publicInfoBorder = 0x7f060082;
    public static final int publicInfoTitle = 0x7f060081;
    /**
     * Each publicinfo group takes three consecutive values in the order bare name, _title,
     * _content, although the listing puts _content before _title; for familyname these are
     * 0x7f060099, 0x7f06009a and 0x7f06009b.
     */
    public static final int publicinfo_familyname = 0x7f060099;
    public static final int publicinfo_familyname_content = 0x7f06009b;
    public static final int publicinfo_familyname_title = 0x7f06009a;
    public static final int publicinfo_lastname = 0x7f060096;
    public static final int publicinfo_lastname_content = 0x7f060098;
    public static final int publicinfo_lastname_title = 0x7f060097;
    public static final int publicinfo_profile = 0x7f06008f;
    public static final int publicinfo_profileMaxlength = 0x7f060090;
    public static final int publicinfo_profilecontent = 0x7f060092;
    public static final int publicinfo_profilelength = 0x7f060091;
    public static final int publicinfo_username = 0x7f060083;
    public static final int publicinfo_username_content = 0x7f060085;
    public static final int publicinfo_username_title = 0x7f060084;
    public static final int publicinfo_website = 0x7f06008c;
    public static final int publicinfo_website_content = 0x7f06008e;
    public static final int publicinfo_website_title = 0x7f06008d;
    /**
     * By value, the pull_to_refresh_ IDs run progress, image, text, updated_at, from 0x7f060193 to
     * 0x7f060196.
     */
    public static final int pull_to_refresh_image = 0x7f060194;
    public static final int pull_to_refresh_progress = 0x7f060193;
    public static final int pull_to_refresh_text = 0x7f060195;
    public static final int pull_to_refresh_updated_at = 0x7f060196;
    /**
     * qWeiboIcon has an uppercase W, unlike qweiboCheckbox and qweiboSetting, so it sorts before
     * them; its value 0x7f06014b still completes that group's Setting, Checkbox, Icon run.
     */
    public static final int qWeiboIcon = 0x7f06014b;
    public static final int qweiboCheckbox = 0x7f06014a;
    public static final int qweiboSetting = 0x7f060149;
    public static final int rePasswordTitle = 0x7f060106;
    public static final int re_password = 0x7f060105;
    public static final int recommendTip = 0x7f0600b8;
    public static final int refresh = 0x7f060032;
    public static final int refresh_btn = 0x7f0600de;
    public static final int register = 0x7f060037;
    public static final int registerInfo = 0x7f0600ff;
    public static final int registerTitle = 0x7f0600fe;
    public static final int register_email = 0x7f060100;
    public static final int register_password = 0x7f060104;
    public static final int register_picture = 0x7f060108;
    public static final int register_username = 0x7f060101;
    public static final int relative01 = 0x7f06003e;
    public static final int relocation = 0x7f060042;
    public static final int repasswordContent = 0x7f060107;
    public static final int reup_btn = 0x7f060184;
    public static final int right = 0x7f060003;
    public static final int rightitem = 0x7f0600c9;
    public static final int rightloadingBar = 0x7f0600cb;
    public static final int rightlocationphoto = 0x7f0600ca;
    public static final int rot_back = 0x7f060077;
    public static final int rot_reset = 0x7f06007b;
    public static final int rotation = 0x7f06007d;
    public static final int rotlayout = 0x7f06006b;
    /**
     * saveCheckbox, savePassword and savePsw are three distinct IDs with values far apart
     * (0x7f060137, 0x7f0600d5 and 0x7f060189), so similar names do not imply related values.
     */
    public static final int saveCheckbox = 0x7f060137;
    public static final int savePassword = 0x7f0600d5;
    public static final int savePasswordPanel = 0x7f0600d4;
    public static final int savePasswordText = 0x7f0600d6;
    public static final int savePsw = 0x7f060189;
    public static final int savePswCheck = 0x7f06018a;
    public static final int save_item = 0x7f060136;
    public static final int searchAddress = 0x7f060043;
    /**
     * seeknum_layout, seekbar_num and seekbar run from 0x7f060078 to 0x7f06007a, the reverse of
     * their listing order.
     */
    public static final int seekbar = 0x7f06007a;
    public static final int seekbar_num = 0x7f060079;
    public static final int seeknum_layout = 0x7f060078;
    public static final int self = 0x7f0600dc;
    public static final int settingBack = 0x7f060112;
    public static final int settingTitle = 0x7f060113;
    public static final int settingTopPanel = 0x7f060111;
    public static final int settingfinish = 0x7f06012d;
    public static final int settingsOfAppre = 0x7f060115;
    public static final int settingsOfCom = 0x7f06011c;
    public static final int settingsOfShare = 0x7f060138;
    public static final int shareAccount = 0x7f060123;
    public static final int shareAccountText = 0x7f060124;
    public static final int shareAppre = 0x7f060117;
    public static final int shareBack = 0x7f06012b;
    public static final int shareCom = 0x7f06011e;
    public static final int shareSettings = 0x7f060114;
    public static final int shareTitle = 0x7f06012c;
    public static final int shareTopPanel = 0x7f06012a;
    public static final int sharebottom = 0x7f060139;
    public static final int sharetop = 0x7f06012e;
    public static final int shortAddress = 0x7f06003f;
    public static final int showfocused = 0x7f06002b;
    public static final int showfocusing = 0x7f06002c;
    public static final int showpictures = 0x7f060029;
    public static final int signature = 0x7f0600fa;
    public static final int signedRight = 0x7f060133;
    public static final int signedtext = 0x7f060134;
    public static final int signedtriangle = 0x7f060135;
    public static final int sinaBtn = 0x7f06018f;
    public static final int sinaCheckbox = 0x7f060141;
    public static final int sinaIcon = 0x7f060142;
    public static final int sinaSetting = 0x7f060140;
    public static final int singedbtn = 0x7f060132;
    public static final int submit = 0x7f06004f;
    public static final int submit_editProfile = 0x7f0600a3;
    public static final int sure_report = 0x7f060199;
    public static final int tabsLayout = 0x7f060166;
    public static final int takephoto_btn = 0x7f060039;
    public static final int tencentBtn = 0x7f060190;
    public static final int textView_catalog = 0x7f06001f;
    public static final int text_my_photo = 0x7f060016;
    public static final int thirdIcon = 0x7f06017c;
    public static final int thirdLoginPanel = 0x7f06018e;
    public static final int thirdLoginText = 0x7f06018d;
    public static final int thirdText = 0x7f06017d;
    public static final int thumbnail = 0x7f060027;
    public static final int time = 0x7f0600e9;
    public static final int timeText = 0x7f06005a;
    public static final int time_message = 0x7f0600ef;
    public static final int title = 0x7f060025;
    public static final int title_share = 0x7f060130;
    public static final int title_share_title = 0x7f06012f;
    public static final int top = 0x7f060000;
    public static final int topTitle = 0x7f060064;
    public static final int top_btn = 0x7f060170;
    public static final int transferCheckBox = 0x7f06017f;
    public static final int transferText = 0x7f060180;
    public static final int transfer_btn = 0x7f060051;
    public static final int transfer_list = 0x7f060053;
    public static final int tumblrCheckbox = 0x7f060147;
    public static final int tumblrIcon = 0x7f060148;
    public static final int tumblrSetting = 0x7f060146;
    public static final int twitterBtn = 0x7f060192;
    public static final int twitterCheckbox = 0x7f06013b;
    public static final int twitterIcon = 0x7f06013c;
    public static final int twitterSetting = 0x7f06013a;
    public static final int upload_bar = 0x7f060183;
    public static final int upload_item = 0x7f06017e;
    public static final int upload_list = 0x7f06014c;
    public static final int upload_text = 0x7f060182;
    public static final int upload_thumbnail = 0x7f060181;
    public static final int user_des = 0x7f060010;
    public static final int user_des_layout = 0x7f06000e;
    public static final int usernameContent = 0x7f060103;
    public static final int usernameTitle = 0x7f060102;
    public static final int version = 0x7f06003d;
    public static final int yourimage = 0x7f06000d;
    public static final int zoom_bar = 0x7f060175;
    /**
     * zoom_tail (0x7f060176) directly follows zoom_bar. The highest value in this class is
     * cancel_report at 0x7f06019a, not this last entry.
     */
    public static final int zoom_tail = 0x7f060176;
}
