/*
 * Declares one int constant per identifier name and nothing else: the class has no methods or
 * instance state, and other code only reads these static fields, so no call order applies. Every
 * value is a hexadecimal literal starting with 0x7f0d, so the names are told apart only by their
 * last four hex digits. Each field is static, final and set from a literal, which makes it a
 * compile-time constant that javac copies into every class naming it. Changing a number here
 * therefore does not reach classes compiled earlier, and the fields may serve as switch case
 * labels.
 */
package com.melveren.frigoal;

/**
 * R.id 控件的id，基本由各种控件组成。
 */
public final class R$id {
    /**
     * Names are sorted by Java character code, so an uppercase letter sorts before an underscore,
     * and an underscore before a lowercase letter; that is why gridView precedes gridview and
     * headView_Main precedes head_ll further down. Values do not follow that order. This first
     * entry holds 0x7f0d0230 while the next field, about_we_tv, holds 0x7f0d0065, so a field's
     * place in the list tells nothing about its number, and a number tells nothing about where its
     * name sits.
     */
    public static final int about_super_money_tv=0x7f0d0230;
	public static final int about_we_tv = 0x7f0d0065;
	public static final int account_ll = 0x7f0d01f4;
	/**
	 * The active_ prefix does not mark a value range. active_main_bg (0x0025) through ranking_tv
	 * (0x0034) fill one run of sixteen values, and unrelated names such as menu_ll (0x0027) and
	 * gift_ll (0x002d) sit inside that run. Meanwhile active_mochuang_iv (0x01fe) and
	 * active_content_tv (0x01ff) lie hundreds of values away. Code that groups fields by prefix
	 * cannot assume their numbers are adjacent.
	 */
	public static final int active_bg_iv = 0x7f0d0026;
	public static final int active_content_tv = 0x7f0d01ff;
	public static final int active_desc_tv = 0x7f0d002f;
	public static final int active_endtime_tv = 0x7f0d0031;
	public static final int active_join_num_tv = 0x7f0d0032;
	public static final int active_main_bg = 0x7f0d0025;
	public static final int active_mochuang_iv = 0x7f0d01fe;
	public static final int active_starttime_tv = 0x7f0d0030;
	public static final int ad_image = 0x7f0d027f;
	public static final int add_contact_ll = 0x7f0d005e;
	/**
	 * add_image_prove_gv (0x0114), add_image_prove_iv (0x01c9) and iv_add_image_prove (0x0218) are
	 * three different numbers even though their names use the same words. iv_add_image_prove sits
	 * directly after del_image_prove_tv (0x0217), so the closest neighbour by value is a field
	 * with a different prefix.
	 */
	public static final int add_image_prove_gv = 0x7f0d0114;
	public static final int add_image_prove_iv = 0x7f0d01c9;
	public static final int add_to_blacklist = 0x7f0d02d9;
	public static final int alert_message = 0x7f0d011d;
	public static final int alipay_tv = 0x7f0d00e8;
	public static final int anim_iv = 0x7f0d0238;
	/**
	 * app_name_title (0x0196) through app_progress (0x019d) form a consecutive run of eight
	 * values. By value the order is app_name_title, app_logo, app_logo_province, app_name,
	 * app_version, app_size, app_need_size, app_progress, which differs from their name order
	 * here. click_upload (0x019e) and upload_status (0x019f) continue the same run, and update
	 * (0x01a0) follows them.
	 */
	public static final int app_logo = 0x7f0d0197;
	public static final int app_logo_province = 0x7f0d0198;
	public static final int app_name = 0x7f0d0199;
	public static final int app_name_title = 0x7f0d0196;
	public static final int app_need_size = 0x7f0d019c;
	public static final int app_progress = 0x7f0d019d;
	public static final int app_size = 0x7f0d019b;
	public static final int app_version = 0x7f0d019a;
	public static final int assort = 0x7f0d003b;
	public static final int attention_ll = 0x7f0d01d0;
	public static final int attention_num_tv = 0x7f0d01ce;
	public static final int avatar = 0x7f0d0205;
	public static final int avatar_container = 0x7f0d0204;
	public static final int back_icon_tv = 0x7f0d00a3;
	public static final int badge_delete = 0x7f0d0193;
	public static final int band_phone_ll = 0x7f0d0060;
	public static final int band_phone_more_tv = 0x7f0d0062;
	public static final int band_status_tv = 0x7f0d0061;
	public static final int bank_name_tv = 0x7f0d011a;
	public static final int bank_num_tv = 0x7f0d011b;
	public static final int bank_tv = 0x7f0d014a;
	public static final int bar_bottom = 0x7f0d004a;
	public static final int bg_fl = 0x7f0d012e;
	/**
	 * both, disabled, manualOnly, pullDownFromTop, pullFromEnd, pullFromStart, pullUpFromBottom,
	 * flip, rotate, none, triangle, underline, bottom and top take the fourteen lowest values,
	 * 0x0000 through 0x000d, in exactly that order. Sorting by name scatters them across the file.
	 * Here, both holds 0x0000, the smallest possible four-digit low part.
	 */
	public static final int both = 0x7f0d0000;
	/**
	 * bottom (0x000c) belongs to the fourteen-value run described at both, whereas bottom_iv
	 * (0x00bf) and bottom_layout (0x003d) do not. A shared word in a name says nothing about the
	 * number behind it.
	 */
	public static final int bottom = 0x7f0d000c;
	public static final int bottom_iv = 0x7f0d00bf;
	public static final int bottom_layout = 0x7f0d003d;
	/**
	 * btn_set_mode_keyboard (0x004e), btn_more (0x0051), btn_send (0x0052), btn_take_picture
	 * (0x0057) and btn_picture (0x0058) all fall in the run from bar_bottom (0x004a) to
	 * recording_hint (0x005d). They are mixed there with names such as et_sendmessage (0x0050),
	 * more (0x0053) and list (0x005a). btn_more and more are separate fields whose values are two
	 * apart.
	 */
	public static final int btn_cancel = 0x7f0d011f;
	/**
	 * edt_phone (0x0044), tv_confrim_code (0x0045), edt_confirm_code (0x0046) and this field
	 * (0x0047) are consecutive values. btn_ok (0x0155) and btn_cancel (0x011f) share the btn_
	 * prefix but lie elsewhere.
	 */
	public static final int btn_get_code = 0x7f0d0047;
	public static final int btn_item = 0x7f0d014b;
	public static final int btn_logout = 0x7f0d0066;
	public static final int btn_more = 0x7f0d0051;
	public static final int btn_ok = 0x7f0d0155;
	public static final int btn_picture = 0x7f0d0058;
	public static final int btn_send = 0x7f0d0052;
	public static final int btn_set_mode_keyboard = 0x7f0d004e;
	public static final int btn_take_picture = 0x7f0d0057;
	/**
	 * contentPanel (0x0126), message (0x0127), buttonPanel (0x0128), button1 (0x0129) and button2
	 * (0x012a) are consecutive, but button3 is 0x0131. The digit in these names is therefore not
	 * an offset: button1 plus 2 gives 0x012b, which is scrollView, not button3.
	 */
	public static final int button1 = 0x7f0d0129;
	public static final int button2 = 0x7f0d012a;
	public static final int button3 = 0x7f0d0131;
	public static final int buttonPanel = 0x7f0d0128;
	public static final int button_avatar = 0x7f0d0190;
	public static final int cancel_btn = 0x7f0d0102;
	public static final int cancel_tv = 0x7f0d0252;
	public static final int card_account_edt = 0x7f0d0038;
	public static final int card_name_edt = 0x7f0d0036;
	public static final int ceo_mail_ll = 0x7f0d0014;
	public static final int check_version_tv = 0x7f0d0011;
	public static final int checkbox = 0x7f0d0212;
	public static final int clear_view = 0x7f0d00fc;
	public static final int click_down = 0x7f0d01a9;
	public static final int click_down_img = 0x7f0d01aa;
	public static final int click_upload = 0x7f0d019e;
	public static final int close = 0x7f0d01c5;
	public static final int close_dialog = 0x7f0d0124;
	public static final int close_target_btn = 0x7f0d007f;
	public static final int collect_icon_tv = 0x7f0d007a;
	public static final int comment_edt = 0x7f0d00a0;
	public static final int comment_ll = 0x7f0d0093;
	public static final int comment_send = 0x7f0d00a1;
	public static final int comment_send_ll = 0x7f0d009f;
	public static final int commentme_ll = 0x7f0d015d;
	public static final int comments_layout = 0x7f0d0265;
	public static final int comments_list_layout = 0x7f0d0267;
	public static final int commit_btn = 0x7f0d0021;
	public static final int contact_friend_layout = 0x7f0d0039;
	public static final int contact_layout = 0x7f0d0201;
	public static final int contentPanel = 0x7f0d0126;
	public static final int current_version_tv = 0x7f0d0010;
	public static final int data_ll = 0x7f0d00b3;
	/**
	 * defaulst_icon_iv (0x0120), default_msg_tv (0x0121) and default_menu_tv (0x0122) are
	 * consecutive. default_view (0x0023) is not part of that run; normal_view (0x0022) sits
	 * directly below it instead.
	 */
	public static final int defaulst_icon_iv = 0x7f0d0120;
	public static final int default_menu_tv = 0x7f0d0122;
	public static final int default_msg_tv = 0x7f0d0121;
	public static final int default_view = 0x7f0d0023;
	public static final int del_image_prove_tv = 0x7f0d0217;
	public static final int del_ll = 0x7f0d022f;
	public static final int del_target = 0x7f0d022e;
	public static final int delete_contact = 0x7f0d02d8;
	public static final int delete_conversation = 0x7f0d02da;
	public static final int delete_message = 0x7f0d02db;
	public static final int desc_ll = 0x7f0d002e;
	public static final int detail_ll = 0x7f0d01f5;
	public static final int detail_tv = 0x7f0d00a8;
	public static final int disabled = 0x7f0d0001;
	public static final int discover_menu_bar_rg = 0x7f0d0161;
	public static final int down_click_linearLayout = 0x7f0d01a4;
	/**
	 * download_layout (0x01e1) through setup_text (0x01ed) form one consecutive run of thirteen
	 * values. By value the order is download_layout, status, status_img, status_txt,
	 * download_app_name, download_app_version and this field at 0x01e7. The six setup_ names then
	 * follow, from setup_layout (0x01e8) to setup_text (0x01ed).
	 */
	public static final int downlaod_progress_horizontal = 0x7f0d01e7;
	public static final int download_app_name = 0x7f0d01e5;
	public static final int download_app_version = 0x7f0d01e6;
	public static final int download_iv = 0x7f0d020f;
	public static final int download_layout = 0x7f0d01e1;
	public static final int edit = 0x7f0d011e;
	public static final int edittext_layout = 0x7f0d004f;
	public static final int edt_confirm_code = 0x7f0d0046;
	public static final int edt_nickname = 0x7f0d0018;
	public static final int edt_phone = 0x7f0d0044;
	public static final int edt_sign = 0x7f0d00fe;
	public static final int edt_super_money = 0x7f0d00f6;
	public static final int edt_target_content = 0x7f0d00ef;
	public static final int elist = 0x7f0d003a;
	public static final int et_sendmessage = 0x7f0d0050;
	public static final int fans_num_tv = 0x7f0d01cf;
	public static final int feedback_edt = 0x7f0d0067;
	public static final int feedback_ll = 0x7f0d01fc;
	public static final int firend_ll = 0x7f0d00b0;
	public static final int first_circle_tv = 0x7f0d0271;
	public static final int first_iv = 0x7f0d026b;
	public static final int first_line_tv = 0x7f0d0270;
	public static final int first_status_tv = 0x7f0d0274;
	public static final int fl_inner = 0x7f0d01ef;
	public static final int flip = 0x7f0d0007;
	public static final int floating_header = 0x7f0d00ec;
	public static final int forgetPwd_tv = 0x7f0d00c4;
	public static final int four_status_tv = 0x7f0d0277;
	public static final int gender_tv = 0x7f0d01cc;
	/**
	 * The thirty-six getui_ fields fill every value from 0x016c (getui_notification_bg) to 0x018f
	 * (this field) with no gaps and no repeats among themselves, even though name order shuffles
	 * them. A new getui_ entry therefore cannot take a number inside that span without sharing it
	 * with an existing getui_ field.
	 */
	public static final int getui_big_bigtext_defaultView = 0x7f0d018f;
	public static final int getui_big_bigview_defaultView = 0x7f0d018e;
	public static final int getui_big_defaultView = 0x7f0d0186;
	public static final int getui_big_default_Content = 0x7f0d0185;
	public static final int getui_big_imageView_headsup = 0x7f0d0183;
	/**
	 * The numeric suffix does not follow value order. This field, getui_big_imageView_headsup2, is
	 * 0x017e, which is lower than getui_big_imageView_headsup at 0x0183. By contrast,
	 * getui_notification_icon2 (0x016f) sits two above getui_notification_icon (0x016d).
	 */
	public static final int getui_big_imageView_headsup2 = 0x7f0d017e;
	public static final int getui_big_notification = 0x7f0d018a;
	public static final int getui_big_notification_content = 0x7f0d018d;
	public static final int getui_big_notification_date = 0x7f0d0188;
	public static final int getui_big_notification_icon = 0x7f0d0187;
	public static final int getui_big_notification_icon2 = 0x7f0d0189;
	public static final int getui_big_notification_title = 0x7f0d018b;
	public static final int getui_big_notification_title_center = 0x7f0d018c; 
	public static final int getui_big_text_headsup = 0x7f0d0184;
	public static final int getui_bigview_banner = 0x7f0d017b;
	public static final int getui_bigview_expanded = 0x7f0d017a;
	public static final int getui_headsup_banner = 0x7f0d017d;
	public static final int getui_icon_headsup = 0x7f0d017f;
	public static final int getui_message_headsup = 0x7f0d0182;
	/**
	 * The double underscore is part of this identifier, so the name sorts ahead of
	 * getui_notification_bg. Its value, 0x0174, comes directly after getui_notification_style2
	 * (0x0173). This matches the style1 pattern of getui_notification_style1 (0x0170), then
	 * style1_title (0x0171), then style1_content (0x0172).
	 */
	public static final int getui_notification__style2_title = 0x7f0d0174;
	public static final int getui_notification_bg = 0x7f0d016c;
	public static final int getui_notification_date = 0x7f0d016e;
	public static final int getui_notification_download_content = 0x7f0d0178;
	public static final int getui_notification_download_progressbar = 0x7f0d0179;
	public static final int getui_notification_headsup = 0x7f0d017c;
	public static final int getui_notification_icon = 0x7f0d016d;
	public static final int getui_notification_icon2 = 0x7f0d016f;
	public static final int getui_notification_style1 = 0x7f0d0170;
	public static final int getui_notification_style1_content = 0x7f0d0172;
	public static final int getui_notification_style1_title = 0x7f0d0171;
	public static final int getui_notification_style2 = 0x7f0d0173;
	public static final int getui_notification_style3 = 0x7f0d0175;
	public static final int getui_notification_style3_content = 0x7f0d0176;
	public static final int getui_notification_style4 = 0x7f0d0177;
	public static final int getui_time_headsup = 0x7f0d0181;
	public static final int getui_title_headsup = 0x7f0d0180;
	public static final int gift_active_btn = 0x7f0d0028;
	public static final int gift_ll = 0x7f0d002d;
	/**
	 * gridView (0x0194) and gridview (0x0156) differ only in letter case, which Java treats as two
	 * separate fields with unrelated values. Using one where the other is meant still compiles and
	 * simply yields the other number.
	 */
	public static final int gridView = 0x7f0d0194;
	public static final int gridview = 0x7f0d0156;
	public static final int guidePages = 0x7f0d006a;
	/**
	 * headView_Main (0x01c6), headview (0x003c), header (0x0210), head_ll (0x00a6) and head_rl
	 * (0x01cb) are five distinct values. Only the exact spelling, including case, decides which
	 * one a reference reads.
	 */
	public static final int headView_Main = 0x7f0d01c6;
	public static final int head_ll = 0x7f0d00a6;
	public static final int head_rl = 0x7f0d01cb;
	public static final int header = 0x7f0d0210;
	public static final int headview = 0x7f0d003c;
	public static final int help_ll = 0x7f0d01fd;
	public static final int iamge_icon = 0x7f0d0220;
	public static final int iamge_name = 0x7f0d0221;
	public static final int icon_phone = 0x7f0d00c0;
	public static final int icon_pwd = 0x7f0d00c3;
	public static final int icon_tv = 0x7f0d009a;
	public static final int image = 0x7f0d010e;
	public static final int imageListView = 0x7f0d00bb;
	public static final int imageView = 0x7f0d0135;
	public static final int image_prove_content = 0x7f0d0113;
	public static final int image_prove_like_iv = 0x7f0d0216;
	public static final int image_prove_ll = 0x7f0d0091;
	public static final int image_prove_title_tv = 0x7f0d0214;
	public static final int image_view = 0x7f0d0222;
	public static final int indicator = 0x7f0d0167;
	public static final int info_wv = 0x7f0d02d7;
	public static final int invate_friend_join_btn = 0x7f0d002a;
	public static final int is_attention_tv = 0x7f0d01d2;
	public static final int item_layout = 0x7f0d014c;
	public static final int item_ll = 0x7f0d01c8;
	public static final int iv_add_image_prove = 0x7f0d0218;
	public static final int iv_add_pic = 0x7f0d00f0;
	public static final int iv_avatar = 0x7f0d0191;
	public static final int iv_bank_icon = 0x7f0d0119;
	public static final int iv_emoticons_checked = 0x7f0d004d;
	public static final int iv_emoticons_normal = 0x7f0d004c;
	public static final int iv_expression = 0x7f0d0213;
	public static final int iv_head = 0x7f0d001a;
	public static final int iv_msg_pic = 0x7f0d0228;
	public static final int iv_neterror = 0x7f0d0133;
	public static final int iv_sendPicture = 0x7f0d0249;
	/**
	 * The notification, sound and vibrate switches each take consecutive values in the pattern
	 * rl_switch_, iv_switch_open_, iv_switch_close_. rl_switch_notification is 0x0103, its open
	 * field 0x0104 and its close field 0x0105, then textview1 at 0x0106. rl_switch_sound is
	 * 0x0107, open 0x0108, close 0x0109, then textview2 at 0x010a. rl_switch_vibrate is 0x010b,
	 * open 0x010c, close 0x010d.
	 */
	public static final int iv_switch_close_notification = 0x7f0d0105;
	public static final int iv_switch_close_sound = 0x7f0d0109;
	public static final int iv_switch_close_vibrate = 0x7f0d010d;
	public static final int iv_switch_open_notification = 0x7f0d0104;
	public static final int iv_switch_open_sound = 0x7f0d0108;
	public static final int iv_switch_open_vibrate = 0x7f0d010c;
	public static final int iv_target = 0x7f0d007c;
	public static final int iv_userhead = 0x7f0d0245;
	public static final int join_active_btn = 0x7f0d0029;
	public static final int judge_detail_ll = 0x7f0d008c;
	public static final int judge_detail_tv = 0x7f0d021f;
	public static final int judge_fail_ll = 0x7f0d00b7;
	public static final int judge_fail_tv = 0x7f0d00b6;
	public static final int judge_no_ll = 0x7f0d00b9;
	public static final int judge_no_tv = 0x7f0d00b8;
	public static final int judge_reqeustnum_tv = 0x7f0d008b;
	public static final int judge_request_menu_tv = 0x7f0d0085;
	public static final int judge_status_tv = 0x7f0d008d;
	public static final int judge_succ_ll = 0x7f0d00b5;
	public static final int judge_succ_tv = 0x7f0d00b4;
	public static final int judge_time_tv = 0x7f0d021e;
	public static final int keep_time_ll = 0x7f0d00f2;
	public static final int left_rl = 0x7f0d025f;
	public static final int like_imageprove_ll = 0x7f0d0215;
	public static final int likeme_ll = 0x7f0d015b;
	public static final int line1 = 0x7f0d020c;
	/**
	 * line1_view (0x00f1), line2_view (0x00f4) and line3_view (0x00f7) step by three. Between them
	 * sit keep_time_ll (0x00f2), tv_keep_time (0x00f3), ll1 (0x00f5) and edt_super_money (0x00f6),
	 * and money_about_where_ll follows at 0x00f8. line1 (0x020c), line_1 (0x0149) and line_view
	 * (0x0125) are separate values again.
	 */
	public static final int line1_view = 0x7f0d00f1;
	public static final int line2_view = 0x7f0d00f4;
	public static final int line3_view = 0x7f0d00f7;
	public static final int line_1 = 0x7f0d0149;
	public static final int line_view = 0x7f0d0125;
	/**
	 * list (0x005a) and listView (0x029d) are separate fields, and so are maybe_list (0x01ac) and
	 * umeng_socialize_list_fds (0x0286). Code that switches on several of these must name each
	 * value it expects.
	 */
	public static final int list = 0x7f0d005a;
	public static final int listView = 0x7f0d029d;
	public static final int list_item_layout = 0x7f0d0203;
	public static final int list_rl = 0x7f0d00dd;
	public static final int ll = 0x7f0d00b2;
	public static final int ll1 = 0x7f0d00f5;
	public static final int ll2 = 0x7f0d00ee;
	public static final int ll_btn_container = 0x7f0d0056;
	public static final int ll_face_container = 0x7f0d0054;
	public static final int ll_loading = 0x7f0d024a;
	public static final int ll_wheel_views = 0x7f0d0143;
	public static final int loading = 0x7f0d020e;
	public static final int login_btn = 0x7f0d0117;
	public static final int logo_tv = 0x7f0d00ba;
	public static final int look_active_tips_tv = 0x7f0d012c;
	/**
	 * The six mEdt_parking_ fields hold consecutive values in counting order: one 0x0136, two
	 * 0x0137, three 0x0138, four 0x0139, five 0x013a, six 0x013b, right after imageView (0x0135).
	 * Name sorting lists them as five, four, one, six, three, two, so reading them top to bottom
	 * gives 0x013a, 0x0139, 0x0136, 0x013b, 0x0138, 0x0137.
	 */
	public static final int mEdt_parking_five = 0x7f0d013a;
	public static final int mEdt_parking_four = 0x7f0d0139;
	public static final int mEdt_parking_one = 0x7f0d0136;
	public static final int mEdt_parking_six = 0x7f0d013b;
	public static final int mEdt_parking_three = 0x7f0d0138;
	public static final int mEdt_parking_two = 0x7f0d0137;
	public static final int m_background = 0x7f0d0195;
	public static final int mainLayout = 0x7f0d00c5;
	public static final int main_bottom = 0x7f0d00c6;
	public static final int make_help_tv = 0x7f0d0012;
	public static final int man_rb = 0x7f0d001d;
	public static final int manage_app = 0x7f0d01a6;
	public static final int manualOnly = 0x7f0d0002;
	public static final int maybe = 0x7f0d01ab;
	public static final int maybe_list = 0x7f0d01ac;
	/**
	 * menu_bar_rg (0x00c7) is followed directly by tv_common_sub_tab1 through tv_common_sub_tab4
	 * (0x00c8 to 0x00cb), then unread_msg_number (0x00cc) and unread_notifly_tv (0x00cd). In the
	 * same way, discover_menu_bar_rg (0x0161) is followed by tv_discover_sub_tab1 through
	 * tv_discover_sub_tab4 (0x0162 to 0x0165).
	 */
	public static final int menu_bar_rg = 0x7f0d00c7;
	public static final int menu_ll = 0x7f0d0027;
	public static final int menu_more_tv = 0x7f0d025e;
	public static final int menu_tab_ll = 0x7f0d0090;
	public static final int menu_tv = 0x7f0d00a5;
	public static final int message = 0x7f0d0127;
	public static final int message_edt = 0x7f0d00e5;
	public static final int mic_image = 0x7f0d005c;
	/**
	 * money1_tv, money2_tv and money3_tv are 0x00e2, 0x00e3 and 0x00e4, directly after
	 * random_money_tv (0x00e1) and before message_edt (0x00e5). The run starts at money_edt
	 * (0x00de) and continues with pay_alipay_tv (0x00df) and pay_weixinpay_tv (0x00e0).
	 */
	public static final int money1_tv = 0x7f0d00e2;
	public static final int money2_tv = 0x7f0d00e3;
	public static final int money3_tv = 0x7f0d00e4;
	public static final int money_about_where_ll = 0x7f0d00f8;
	public static final int money_edt = 0x7f0d00de;
	public static final int money_ll = 0x7f0d0080;
	public static final int money_more_right = 0x7f0d0083;
	public static final int money_tv = 0x7f0d024e;
	public static final int more = 0x7f0d0053;
	public static final int msg_icon_tv = 0x7f0d01ee;
	public static final int msg_notifly_set_tv = 0x7f0d005f;
	public static final int msg_state = 0x7f0d0208;
	public static final int msg_status = 0x7f0d0257;
	public static final int msg_tv = 0x7f0d009b;
	public static final int myGrid = 0x7f0d0041;
	public static final int my_account_yue_ll = 0x7f0d00d5;
	public static final int my_birthday_ll = 0x7f0d0075;
	public static final int my_collect_list_ll = 0x7f0d01f8;
	public static final int my_gender_ll = 0x7f0d0074;
	public static final int my_headimg_ll = 0x7f0d0073;
	public static final int my_jiandu_list_ll = 0x7f0d01f7;
	public static final int my_money_package_ll = 0x7f0d014d;
	public static final int my_money_package_tv = 0x7f0d00e7;
	public static final int my_nickname_ll = 0x7f0d0071;
	public static final int my_package_ll = 0x7f0d00ab;
	public static final int my_perosn_tv = 0x7f0d0240;
	public static final int my_red_package_tv = 0x7f0d00ac;
	public static final int my_reg_time = 0x7f0d0076;
	public static final int my_request_judge_ll = 0x7f0d008a;
	public static final int my_sign = 0x7f0d00d3;
	public static final int my_star_ll = 0x7f0d00d1;
	public static final int my_super_ll = 0x7f0d0234;
	public static final int my_target_ll = 0x7f0d0232;
	public static final int name = 0x7f0d0206;
	public static final int name_txt = 0x7f0d0202;
	public static final int next_btn = 0x7f0d00f9;
	public static final int next_time = 0x7f0d01a8;
	public static final int nick_name_tv = 0x7f0d022a;
	public static final int no_judgenum_tv = 0x7f0d0236;
	public static final int no_receive_redpackage_ll = 0x7f0d0237;
	public static final int no_receive_redpackagenum_tv = 0x7f0d0239;
	public static final int none = 0x7f0d0009;
	public static final int nopay_btn = 0x7f0d00fa;
	public static final int normal_comment_ll = 0x7f0d009d;
	public static final int normal_imageprove_ll = 0x7f0d0099;
	public static final int normal_iv = 0x7f0d00dc;
	public static final int normal_ll = 0x7f0d023d;
	public static final int normal_view = 0x7f0d0022;
	/**
	 * notification_background (0x01d4) through notification_update_text (0x01e0) are thirteen
	 * consecutive values. These notification_ names are therefore separate both from the getui_
	 * block at 0x016c to 0x018f and from umeng_common_notification at 0x0296.
	 */
	public static final int notification_background = 0x7f0d01d4;
	public static final int notification_diffsize = 0x7f0d01de;
	public static final int notification_fullsize = 0x7f0d01dd;
	public static final int notification_icon = 0x7f0d01d6;
	public static final int notification_layout = 0x7f0d01d5;
	public static final int notification_name = 0x7f0d01da;
	public static final int notification_right = 0x7f0d01d7;
	public static final int notification_right_left = 0x7f0d01d8;
	public static final int notification_right_top_left = 0x7f0d01d9;
	public static final int notification_right_under_left = 0x7f0d01dc;
	public static final int notification_update_icon = 0x7f0d01df;
	public static final int notification_update_text = 0x7f0d01e0;
	public static final int notification_version = 0x7f0d01db;
	public static final int now_join = 0x7f0d0070;
	public static final int num_text_tv = 0x7f0d0115;
	public static final int ok_btn = 0x7f0d000f;
	public static final int ok_button = 0x7f0d003e;
	public static final int ok_tv = 0x7f0d0253;
	public static final int order_after_money_tv = 0x7f0d0243;
	public static final int order_money_tv = 0x7f0d022c;
	public static final int order_time_tv = 0x7f0d022b;
	public static final int order_title_tv = 0x7f0d0242;
	public static final int other_operation = 0x7f0d01a5;
	public static final int pager = 0x7f0d00ce;
	public static final int pager_discover = 0x7f0d0166;
	public static final int parent_ll = 0x7f0d022d;
	public static final int password = 0x7f0d0069;
	public static final int path_headimage = 0x7f0d01c7;
	public static final int pay_alipay_tv = 0x7f0d00df;
	public static final int pay_ll = 0x7f0d00d9;
	public static final int pay_my_money_ll = 0x7f0d00e6;
	public static final int pay_super_money_ll = 0x7f0d00d7;
	public static final int pay_target_tv = 0x7f0d0082;
	public static final int pay_total_money_tv = 0x7f0d00d8;
	public static final int pay_weixinpay_tv = 0x7f0d00e0;
	public static final int pb_load_local = 0x7f0d010f;
	public static final int pb_load_more = 0x7f0d0059;
	public static final int pb_sending = 0x7f0d025a;
	public static final int pdwv_date_time_selector_wheelView = 0x7f0d0111;
	public static final int percentage = 0x7f0d024c;
	public static final int person_name_tv = 0x7f0d024d;
	public static final int phone_line = 0x7f0d00c2;
	public static final int phone_ll = 0x7f0d00be;
	public static final int praiseAndComment_ll = 0x7f0d0264;
	public static final int praise_icon_iv = 0x7f0d0097;
	public static final int praise_layout = 0x7f0d0096;
	/**
	 * progressBar (0x024b), progress_bar_parent (0x02b5) and progressbar (0x0042) are three
	 * distinct fields whose names differ only in case or underscores, and umeng_socialize_progress
	 * (0x029f) is a fourth. The compiler accepts any of them, so the exact spelling decides which
	 * value is read.
	 */
	public static final int progressBar = 0x7f0d024b;
	public static final int progress_bar_parent = 0x7f0d02b5;
	public static final int progress_frame = 0x7f0d0281;
	public static final int progressbar = 0x7f0d0042;
	public static final int promoter_frame = 0x7f0d0280;
	public static final int prove_image_ll = 0x7f0d0269;
	public static final int publish_person_tv = 0x7f0d0209;
	public static final int publish_target_btn = 0x7f0d025c;
	public static final int publish_target_btns = 0x7f0d00d0;
	public static final int publish_target_tv = 0x7f0d0241;
	public static final int publish_time_tv = 0x7f0d0079;
	public static final int publish_title_tv = 0x7f0d0219;
	public static final int pullDownFromTop = 0x7f0d0003;
	public static final int pullFromEnd = 0x7f0d0004;
	public static final int pullFromStart = 0x7f0d0005;
	public static final int pullUpFromBottom = 0x7f0d0006;
	/**
	 * pull_refresh_list (0x0024) and its variants are all separate values. The _account, _active
	 * and _attention variants (0x0157 to 0x0159) are consecutive. So are _hot (0x0168) and this
	 * field (0x0169), while _new sits at 0x016b.
	 */
	public static final int pull_refresh_image_prove_list = 0x7f0d0169;
	public static final int pull_refresh_list = 0x7f0d0024;
	public static final int pull_refresh_list_account = 0x7f0d0157;
	public static final int pull_refresh_list_active = 0x7f0d0158;
	public static final int pull_refresh_list_attention = 0x7f0d0159;
	public static final int pull_refresh_list_hot = 0x7f0d0168;
	public static final int pull_refresh_list_new = 0x7f0d016b;
	/**
	 * fl_inner (0x01ef), pull_to_refresh_image (0x01f0), pull_to_refresh_progress (0x01f1),
	 * pull_to_refresh_text (0x01f2) and pull_to_refresh_sub_text (0x01f3) run consecutively. The
	 * text field comes before sub_text by value though after it by name. These fields are distinct
	 * from pullDownFromTop and the other pull names in the low run described at both.
	 */
	public static final int pull_to_refresh_image = 0x7f0d01f0;
	public static final int pull_to_refresh_progress = 0x7f0d01f1;
	public static final int pull_to_refresh_sub_text = 0x7f0d01f3;
	public static final int pull_to_refresh_text = 0x7f0d01f2;
	public static final int pwd_edt = 0x7f0d012d;
	public static final int qq_group_tv = 0x7f0d0013;
	public static final int qq_layout = 0x7f0d0151;
	public static final int qq_ll = 0x7f0d00bd;
	public static final int qqzone_layout = 0x7f0d0152;
	public static final int query = 0x7f0d027d;
	public static final int random_money_tv = 0x7f0d00e1;
	public static final int ranking_ll = 0x7f0d0033;
	public static final int ranking_tv = 0x7f0d0034;
	/**
	 * The four recommendation groups each use six consecutive values, in the order recommend_lin,
	 * recommend_logo, rec_install, recommend_pro, status, recommend. Group 1 spans 0x01ad to
	 * 0x01b2, group 2 starts at recommend_lin2 (0x01b3), group 3 at 0x01b9 and group 4 at 0x01bf.
	 * So rec_install1 (0x01af) plus 6 gives 0x01b5, which is rec_install2. That stride comes only
	 * from the current numbers, and nothing in this class enforces it.
	 */
	public static final int rec_install1 = 0x7f0d01af;
	public static final int rec_install2 = 0x7f0d01b5;
	public static final int rec_install3 = 0x7f0d01bb;
	public static final int rec_install4 = 0x7f0d01c1;
	public static final int rece_red_package_ll = 0x7f0d021c;
	public static final int receive_ll = 0x7f0d00a9;
	public static final int receive_red_tv = 0x7f0d021d;
	public static final int receive_redpackage_btn = 0x7f0d0132;
	public static final int receive_redpackage_ll = 0x7f0d023a;
	public static final int receive_redpackage_tv = 0x7f0d023b;
	public static final int recommend1 = 0x7f0d01b2;
	public static final int recommend2 = 0x7f0d01b8;
	public static final int recommend3 = 0x7f0d01be;
	public static final int recommend4 = 0x7f0d01c4;
	public static final int recommend_lin1 = 0x7f0d01ad;
	public static final int recommend_lin2 = 0x7f0d01b3;
	public static final int recommend_lin3 = 0x7f0d01b9;
	public static final int recommend_lin4 = 0x7f0d01bf;
	public static final int recommend_logo1 = 0x7f0d01ae;
	public static final int recommend_logo2 = 0x7f0d01b4;
	public static final int recommend_logo3 = 0x7f0d01ba;
	public static final int recommend_logo4 = 0x7f0d01c0;
	public static final int recommend_pro1 = 0x7f0d01b0;
	public static final int recommend_pro2 = 0x7f0d01b6;
	public static final int recommend_pro3 = 0x7f0d01bc;
	public static final int recommend_pro4 = 0x7f0d01c2;
	public static final int recording_container = 0x7f0d005b;
	public static final int recording_hint = 0x7f0d005d;
	public static final int red_money_tv = 0x7f0d00aa;
	public static final int red_title_tv = 0x7f0d00ad;
	public static final int reg_btn = 0x7f0d0116;
	public static final int remark_tv = 0x7f0d0255;
	public static final int remove = 0x7f0d02dc;
	public static final int result_iv = 0x7f0d020b;
	public static final int reward_money_total_tv = 0x7f0d0112;
	public static final int rg_gender = 0x7f0d001c;
	public static final int rl_bottom = 0x7f0d004b;
	public static final int rl_date_time_title = 0x7f0d013c;
	public static final int rl_error_item = 0x7f0d015a;
	public static final int rl_picture = 0x7f0d025b;
	public static final int rl_prize = 0x7f0d002b;
	public static final int rl_switch_notification = 0x7f0d0103;
	public static final int rl_switch_sound = 0x7f0d0107;
	public static final int rl_switch_vibrate = 0x7f0d010b;
	public static final int rl_title_bar = 0x7f0d00e9;
	public static final int root_layout = 0x7f0d0048;
	public static final int root_ll = 0x7f0d00ed;
	public static final int rotate = 0x7f0d0008;
	public static final int row_recv_pic = 0x7f0d0248;
	/**
	 * scrollView (0x012b), scroll_view (0x0078) and scrollview (0x003f) differ only in case and
	 * underscores, and umeng_xp_ScrollView (0x02ab) is a fourth similar name. Each one is its own
	 * number.
	 */
	public static final int scrollView = 0x7f0d012b;
	public static final int scroll_view = 0x7f0d0078;
	public static final int scrollview = 0x7f0d003f;
	public static final int search_clear = 0x7f0d027e;
	public static final int search_edt = 0x7f0d00fb;
	public static final int search_text = 0x7f0d029c;
	public static final int search_tv = 0x7f0d00fd;
	public static final int section = 0x7f0d029a;
	public static final int select_cb = 0x7f0d0223;
	public static final int selected_image_layout = 0x7f0d0040;
	public static final int send_btn = 0x7f0d0101;
	public static final int send_judge_request_tv = 0x7f0d0260;
	public static final int send_money_person_tv = 0x7f0d00a7;
	public static final int service_mail_ll = 0x7f0d0015;
	public static final int service_tv = 0x7f0d0016;
	public static final int setting_ll = 0x7f0d01fb;
	public static final int setup_app_name = 0x7f0d01e9;
	public static final int setup_app_version = 0x7f0d01ea;
	public static final int setup_icon = 0x7f0d01ec;
	public static final int setup_layout = 0x7f0d01e8;
	public static final int setup_message = 0x7f0d01eb;
	public static final int setup_text = 0x7f0d01ed;
	public static final int shang_list_tv = 0x7f0d008e;
	public static final int shang_tv = 0x7f0d008f;
	public static final int share_cancel = 0x7f0d0154;
	public static final int share_title_tv = 0x7f0d0130;
	public static final int share_tv = 0x7f0d0123;
	public static final int sidebar = 0x7f0d00eb;
	public static final int sign_tv = 0x7f0d016a;
	public static final int signature = 0x7f0d0211;
	public static final int sina_layout = 0x7f0d0153;
	public static final int slideBar = 0x7f0d029e;
	public static final int space_view = 0x7f0d023c;
	public static final int star_tv = 0x7f0d01cd;
	public static final int start_content_tv = 0x7f0d023e;
	public static final int start_perosn_tv = 0x7f0d023f;
	/**
	 * status (0x01e2) belongs to the download run described at downlaod_progress_horizontal.
	 * status1 through status4 belong to the four recommendation groups, at 0x01b1, 0x01b7, 0x01bd
	 * and 0x01c3, six apart. status1_tv (0x021a) and status2_tv (0x021b) are separate values
	 * again.
	 */
	public static final int status = 0x7f0d01e2;
	public static final int status1 = 0x7f0d01b1;
	public static final int status1_tv = 0x7f0d021a;
	public static final int status2 = 0x7f0d01b7;
	public static final int status2_tv = 0x7f0d021b;
	public static final int status3 = 0x7f0d01bd;
	public static final int status4 = 0x7f0d01c3;
	public static final int status_icon_tv = 0x7f0d01d1;
	public static final int status_img = 0x7f0d01e3;
	public static final int status_msg = 0x7f0d0282;
	public static final int status_tv = 0x7f0d0254;
	public static final int status_txt = 0x7f0d01e4;
	public static final int superTotalMoneytv = 0x7f0d0233;
	public static final int super_money_pay_start_time_tv = 0x7f0d026e;
	public static final int super_money_tv = 0x7f0d026f;
	public static final int super_more_right = 0x7f0d0089;
	public static final int super_person_head_ll = 0x7f0d0087;
	public static final int super_person_ll = 0x7f0d0086;
	public static final int super_person_more_tv = 0x7f0d0088;
	public static final int super_title_tv = 0x7f0d0084;
	public static final int systemmsg_ll = 0x7f0d015f;
	public static final int target_comment_ll = 0x7f0d009e;
	public static final int target_detail_ll = 0x7f0d025d;
	public static final int target_image_prove_ll = 0x7f0d009c;
	public static final int target_ll = 0x7f0d020a;
	public static final int target_money_tv = 0x7f0d0081;
	public static final int target_num_tv = 0x7f0d01d3;
	public static final int target_progress_view = 0x7f0d020d;
	public static final int target_result_icon = 0x7f0d007d;
	public static final int target_type_ll = 0x7f0d0278;
	public static final int textview1 = 0x7f0d0106;
	public static final int textview2 = 0x7f0d010a;
	public static final int three_iv = 0x7f0d026d;
	public static final int three_status_tv = 0x7f0d0276;
	public static final int time = 0x7f0d0207;
	public static final int timestamp = 0x7f0d0244;
	public static final int tips_ll = 0x7f0d002c;
	public static final int tips_rl = 0x7f0d00cf;
	public static final int tips_tv = 0x7f0d000e;
	/**
	 * title (0x00db) is unrelated to title_1 (0x0035) and title_2 (0x0037), which interleave with
	 * card_name_edt (0x0036) and card_account_edt (0x0038). It is also unrelated to
	 * umeng_socialize_title (0x028e). title_rl, title_tv and title_desc_tv take yet other values.
	 */
	public static final int title = 0x7f0d00db;
	public static final int title_1 = 0x7f0d0035;
	public static final int title_2 = 0x7f0d0037;
	public static final int title_desc_tv = 0x7f0d012f;
	public static final int title_rl = 0x7f0d0110;
	public static final int title_tv = 0x7f0d00a4;
	public static final int today_count_tv = 0x7f0d0100;
	public static final int top = 0x7f0d000d;
	public static final int top_bar = 0x7f0d0049;
	public static final int top_ll = 0x7f0d00bc;
	public static final int top_rl = 0x7f0d00a2;
	public static final int top_title_ll = 0x7f0d0231;
	public static final int top_view = 0x7f0d0043;
	public static final int tops_rl = 0x7f0d01ca;
	public static final int total_count_tv = 0x7f0d00ff;
	public static final int triangle = 0x7f0d000a;
	public static final int tv_ack = 0x7f0d0258;
	public static final int tv_birthday = 0x7f0d001f;
	public static final int tv_chatcontent = 0x7f0d0246;
	public static final int tv_comment_time = 0x7f0d027c;
	public static final int tv_comment_txt = 0x7f0d0094;
	public static final int tv_comment_user = 0x7f0d027b;
	public static final int tv_comments_num = 0x7f0d0266;
	public static final int tv_common_sub_tab1 = 0x7f0d00c8;
	public static final int tv_common_sub_tab2 = 0x7f0d00c9;
	public static final int tv_common_sub_tab3 = 0x7f0d00ca;
	public static final int tv_common_sub_tab4 = 0x7f0d00cb;
	public static final int tv_confrim_code = 0x7f0d0045;
	public static final int tv_connect_errormsg = 0x7f0d0134;
	public static final int tv_contact_details = 0x7f0d00ea;
	public static final int tv_content = 0x7f0d007b;
	/**
	 * tv_date_time_year (0x013e), tv_date_time_month (0x013f), this field (0x0140),
	 * tv_hour_time_day (0x0141) and tv_min_time_hour (0x0142) run from year to minute in
	 * consecutive values. rl_date_time_title (0x013c) and tv_date_time_subtitle (0x013d) sit just
	 * below, and ll_wheel_views (0x0143) just above.
	 */
	public static final int tv_date_time_day = 0x7f0d0140;
	public static final int tv_date_time_month = 0x7f0d013f;
	public static final int tv_date_time_subtitle = 0x7f0d013d;
	public static final int tv_date_time_year = 0x7f0d013e;
	public static final int tv_delivered = 0x7f0d0259;
	public static final int tv_discover_sub_tab1 = 0x7f0d0162;
	public static final int tv_discover_sub_tab2 = 0x7f0d0163;
	public static final int tv_discover_sub_tab3 = 0x7f0d0164;
	public static final int tv_discover_sub_tab4 = 0x7f0d0165;
	public static final int tv_gender = 0x7f0d001b;
	public static final int tv_head = 0x7f0d0019;
	public static final int tv_hour_time_day = 0x7f0d0141;
	public static final int tv_imageprove_txt = 0x7f0d0092;
	public static final int tv_keep_time = 0x7f0d00f3;
	public static final int tv_message = 0x7f0d0283;
	public static final int tv_min_time_hour = 0x7f0d0142;
	public static final int tv_money = 0x7f0d0256;
	public static final int tv_more = 0x7f0d0268;
	public static final int tv_msg = 0x7f0d0226;
	public static final int tv_msg_menu = 0x7f0d0229;
	public static final int tv_my_money_package = 0x7f0d01fa;
	public static final int tv_my_target_status = 0x7f0d01f9;
	public static final int tv_name = 0x7f0d0192;
	/**
	 * my_nickname_ll (0x0071) and tv_nickname (0x0072) are adjacent values, while tv_nick_name
	 * (0x01f6), nick_name_tv (0x022a) and edt_nickname (0x0018) lie elsewhere. tv_nick_name and
	 * tv_nickname differ only by an underscore.
	 */
	public static final int tv_nick_name = 0x7f0d01f6;
	public static final int tv_nickname = 0x7f0d0072;
	public static final int tv_password = 0x7f0d0068;
	public static final int tv_pay_money = 0x7f0d00ae;
	public static final int tv_phone = 0x7f0d0017;
	public static final int tv_praise = 0x7f0d0262;
	public static final int tv_praise_user = 0x7f0d0098;
	public static final int tv_proveimage_more = 0x7f0d026a;
	public static final int tv_publish_msg = 0x7f0d024f;
	public static final int tv_publish_time = 0x7f0d0250;
	public static final int tv_read_status = 0x7f0d0225;
	public static final int tv_reg_time = 0x7f0d0077;
	public static final int tv_request_remark = 0x7f0d0251;
	public static final int tv_set_birthday = 0x7f0d0020;
	public static final int tv_sign = 0x7f0d00d4;
	public static final int tv_star = 0x7f0d00d2;
	public static final int tv_target_comment = 0x7f0d0263;
	public static final int tv_target_pirase = 0x7f0d0095;
	public static final int tv_target_remaining = 0x7f0d007e;
	public static final int tv_target_status = 0x7f0d0261;
	public static final int tv_time = 0x7f0d0227;
	public static final int tv_userid = 0x7f0d0247;
	public static final int tv_username = 0x7f0d0224;
	public static final int tv_yu_e = 0x7f0d00d6;
	/**
	 * By value the step fields alternate line and circle: first_line_tv 0x0270, first_circle_tv
	 * 0x0271, two_line_tv 0x0272, two_circle_tv 0x0273. The status texts first, two, three and
	 * four then follow at 0x0274 to 0x0277. The image fields first_iv, two_iv and three_iv run
	 * from 0x026b to 0x026d.
	 */
	public static final int two_circle_tv = 0x7f0d0273;
	public static final int two_iv = 0x7f0d026c;
	public static final int two_line_tv = 0x7f0d0272;
	public static final int two_status_tv = 0x7f0d0275;
	public static final int type_icon_tv = 0x7f0d0279;
	public static final int type_name_tv = 0x7f0d027a;
	/**
	 * The eight umeng_common_ fields fill 0x0292 to 0x0299, and the eight umeng_update_ fields
	 * fill 0x02cf to 0x02d6; each is a gap-free run. The umeng_socialize_ fields spread from
	 * 0x0284 to 0x02ce, with other names placed among them, such as section (0x029a), listView
	 * (0x029d) and webView (0x02b4).
	 */
	public static final int umeng_common_icon_view = 0x7f0d0292;
	public static final int umeng_common_notification = 0x7f0d0296;
	public static final int umeng_common_notification_controller = 0x7f0d0293;
	public static final int umeng_common_progress_bar = 0x7f0d0299;
	public static final int umeng_common_progress_text = 0x7f0d0298;
	public static final int umeng_common_rich_notification_cancel = 0x7f0d0295;
	public static final int umeng_common_rich_notification_continue = 0x7f0d0294;
	public static final int umeng_common_title = 0x7f0d0297;
	public static final int umeng_socialize_alert_body = 0x7f0d02a1;
	public static final int umeng_socialize_alert_button = 0x7f0d02a3;
	public static final int umeng_socialize_alert_footer = 0x7f0d02a2;
	public static final int umeng_socialize_avatar_imv = 0x7f0d0289;
	public static final int umeng_socialize_bind_cancel = 0x7f0d02aa;
	public static final int umeng_socialize_bind_douban = 0x7f0d02a8;
	public static final int umeng_socialize_bind_no_tip = 0x7f0d02a9;
	public static final int umeng_socialize_bind_qzone = 0x7f0d02a4;
	public static final int umeng_socialize_bind_renren = 0x7f0d02a7;
	public static final int umeng_socialize_bind_sina = 0x7f0d02a6;
	public static final int umeng_socialize_bind_tel = 0x7f0d02a5;
	public static final int umeng_socialize_first_area = 0x7f0d02ad;
	public static final int umeng_socialize_first_area_title = 0x7f0d02ac;
	public static final int umeng_socialize_follow = 0x7f0d02b2;
	public static final int umeng_socialize_follow_check = 0x7f0d02b3;
	public static final int umeng_socialize_follow_layout = 0x7f0d02b9;
	public static final int umeng_socialize_full_alert_dialog_divider = 0x7f0d02b0;
	public static final int umeng_socialize_full_alert_dialog_item_icon = 0x7f0d028b;
	public static final int umeng_socialize_full_alert_dialog_item_status = 0x7f0d028d;
	public static final int umeng_socialize_full_alert_dialog_item_text = 0x7f0d028c;
	public static final int umeng_socialize_line_serach = 0x7f0d029b;
	public static final int umeng_socialize_list_fds = 0x7f0d0286;
	public static final int umeng_socialize_list_fds_root = 0x7f0d0288;
	public static final int umeng_socialize_list_progress = 0x7f0d0287;
	public static final int umeng_socialize_list_recently_fds_root = 0x7f0d0285;
	public static final int umeng_socialize_location_ic = 0x7f0d02bb;
	public static final int umeng_socialize_location_progressbar = 0x7f0d02bc;
	public static final int umeng_socialize_platforms_lv = 0x7f0d0290;
	public static final int umeng_socialize_platforms_lv_second = 0x7f0d0291;
	public static final int umeng_socialize_post_fetch_image = 0x7f0d02c3;
	public static final int umeng_socialize_progress = 0x7f0d029f;
	public static final int umeng_socialize_second_area = 0x7f0d02af;
	public static final int umeng_socialize_second_area_title = 0x7f0d02ae;
	public static final int umeng_socialize_share_at = 0x7f0d02bd;
	public static final int umeng_socialize_share_bottom_area = 0x7f0d02b8;
	public static final int umeng_socialize_share_edittext = 0x7f0d02c1;
	public static final int umeng_socialize_share_info = 0x7f0d028f;
	public static final int umeng_socialize_share_location = 0x7f0d02ba;
	public static final int umeng_socialize_share_previewImg = 0x7f0d02be;
	public static final int umeng_socialize_share_previewImg_progressbar = 0x7f0d02c0;
	public static final int umeng_socialize_share_previewImg_remove = 0x7f0d02bf;
	public static final int umeng_socialize_share_root = 0x7f0d02b6;
	public static final int umeng_socialize_share_titlebar = 0x7f0d02b7;
	public static final int umeng_socialize_share_word_num = 0x7f0d02c2;
	public static final int umeng_socialize_shareboard_image = 0x7f0d02c4;
	public static final int umeng_socialize_shareboard_pltform_name = 0x7f0d02c5;
	public static final int umeng_socialize_spinner_img = 0x7f0d02c6;
	public static final int umeng_socialize_spinner_txt = 0x7f0d02c7;
	public static final int umeng_socialize_switcher = 0x7f0d0284;
	public static final int umeng_socialize_text_view = 0x7f0d028a;
	public static final int umeng_socialize_tipinfo = 0x7f0d02a0;
	public static final int umeng_socialize_title = 0x7f0d028e;
	/**
	 * By value these title bar fields run left to right: title_bar_leftBt 0x02c8,
	 * title_bar_middleTv 0x02c9, title_bar_middle_tab 0x02ca, title_middle_left 0x02cb,
	 * title_middle_right 0x02cc, title_bar_rightBt 0x02cd and title_bar_rightBt_progress 0x02ce.
	 */
	public static final int umeng_socialize_title_bar_leftBt = 0x7f0d02c8;
	public static final int umeng_socialize_title_bar_middleTv = 0x7f0d02c9;
	public static final int umeng_socialize_title_bar_middle_tab = 0x7f0d02ca;
	public static final int umeng_socialize_title_bar_rightBt = 0x7f0d02cd;
	public static final int umeng_socialize_title_bar_rightBt_progress = 0x7f0d02ce;
	public static final int umeng_socialize_title_middle_left = 0x7f0d02cb;
	public static final int umeng_socialize_title_middle_right = 0x7f0d02cc;
	public static final int umeng_socialize_titlebar = 0x7f0d02b1;
	public static final int umeng_update_content = 0x7f0d02d2;
	public static final int umeng_update_frame = 0x7f0d02cf;
	public static final int umeng_update_id_cancel = 0x7f0d02d5;
	public static final int umeng_update_id_check = 0x7f0d02d3;
	public static final int umeng_update_id_close = 0x7f0d02d1;
	public static final int umeng_update_id_ignore = 0x7f0d02d6;
	public static final int umeng_update_id_ok = 0x7f0d02d4;
	public static final int umeng_update_wifi_indicator = 0x7f0d02d0;
	/**
	 * Although this name carries a different prefix, its value 0x02ab lies inside the
	 * umeng_socialize_ spread, between umeng_socialize_bind_cancel (0x02aa) and
	 * umeng_socialize_first_area_title (0x02ac).
	 */
	public static final int umeng_xp_ScrollView = 0x7f0d02ab;
	public static final int underline = 0x7f0d000b;
	/**
	 * By value these fields alternate: likeme_ll 0x015b, unread_like_notifly_tv 0x015c,
	 * commentme_ll 0x015d, this field 0x015e, systemmsg_ll 0x015f and unread_system_notifly_tv
	 * 0x0160. Each unread_ field sits one above its companion, and discover_menu_bar_rg follows at
	 * 0x0161.
	 */
	public static final int unread_comment_notifly_tv = 0x7f0d015e;
	public static final int unread_like_notifly_tv = 0x7f0d015c;
	public static final int unread_msg_number = 0x7f0d00cc;
	public static final int unread_notifly_tv = 0x7f0d00cd;
	public static final int unread_system_notifly_tv = 0x7f0d0160;
	/**
	 * update (0x01a0) and update_msg through update_msg2 (0x01a1 to 0x01a3) continue the run begun
	 * by the app_ fields. It carries on through down_click_linearLayout, other_operation,
	 * manage_app, wifi_download, next_time, click_down, click_down_img, maybe and maybe_list
	 * (0x01a4 to 0x01ac) into the recommendation groups at 0x01ad. update_login_pwd_tv (0x0063)
	 * and update_pay_pwd_tv (0x0064) are outside this run.
	 */
	public static final int update = 0x7f0d01a0;
	public static final int update_login_pwd_tv = 0x7f0d0063;
	public static final int update_msg = 0x7f0d01a1;
	public static final int update_msg1 = 0x7f0d01a2;
	public static final int update_msg2 = 0x7f0d01a3;
	public static final int update_pay_pwd_tv = 0x7f0d0064;
	public static final int upload_status = 0x7f0d019f;
	public static final int user_nick_tv = 0x7f0d0200;
	public static final int username = 0x7f0d00c1;
	public static final int vPager = 0x7f0d0055;
	/**
	 * view1 through view5 are consecutive, 0x006b to 0x006f, directly after guidePages (0x006a)
	 * and before now_join (0x0070). Here view1 plus 4 equals view5, but only because of these
	 * particular numbers.
	 */
	public static final int view1 = 0x7f0d006b;
	public static final int view2 = 0x7f0d006c;
	public static final int view3 = 0x7f0d006d;
	public static final int view4 = 0x7f0d006e;
	public static final int view5 = 0x7f0d006f;
	public static final int wait_judge_ll = 0x7f0d0235;
	/**
	 * webView (0x02b4), web_view (0x011c) and info_wv (0x02d7) are distinct fields, and the first
	 * two differ only in case and underscore.
	 */
	public static final int webView = 0x7f0d02b4;
	public static final int web_view = 0x7f0d011c;
	public static final int weili_ll = 0x7f0d00b1;
	public static final int weixin_circle_layout = 0x7f0d0150;
	public static final int weixin_layout = 0x7f0d014f;
	public static final int weixin_ll = 0x7f0d00af;
	public static final int wifi_download = 0x7f0d01a7;
	public static final int withdraw_ll = 0x7f0d0118;
	public static final int women_rb = 0x7f0d001e;
	/**
	 * wv_date_of_year through wv_min_of_hour (0x0144 to 0x0148) follow ll_wheel_views (0x0143) and
	 * keep the same year, month, day, hour, minute order as the tv_ date and time fields. Each wv_
	 * value is its tv_ counterpart plus 6; for example, month 0x013f plus 6 gives 0x0145, and
	 * minute 0x0142 plus 6 gives 0x0148.
	 */
	public static final int wv_date_of_day = 0x7f0d0146;
	public static final int wv_date_of_month = 0x7f0d0145;
	public static final int wv_date_of_year = 0x7f0d0144;
	public static final int wv_hour_of_day = 0x7f0d0147;
	public static final int wv_min_of_hour = 0x7f0d0148;
	/**
	 * yu_e_out_ll (0x00da) is the last name in sort order. It shares a prefix with yu_e_tv
	 * (0x014e) but not a range, and tv_yu_e (0x00d6) sits elsewhere in the list.
	 */
	public static final int yu_e_out_ll = 0x7f0d00da;
	public static final int yu_e_tv = 0x7f0d014e;
}
