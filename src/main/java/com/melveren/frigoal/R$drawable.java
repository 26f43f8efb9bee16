/*
 * Holds the integer IDs of the app's drawable resources as public compile-time constants, one per
 * resource name, so other code can refer to an image or selector by a field rather than a bare
 * number. The class has no methods and no instance state, so nothing needs to be called first and
 * every read is a plain static field access. Values start at 2130837504 and climb by one per field
 * in listing order, with two fields set near the end above wheel_val. Because the fields are
 * static final ints with constant initializers, javac copies their values into each class that
 * reads them, so any class that uses them must be recompiled after a value changes.
 */
package com.melveren.frigoal;

/**
 * Holds only static constants, so it is used through field references such as R$drawable.logo and
 * never needs an instance; the numbers are Android resource IDs, which keep package and type in
 * the high bits and an entry index in the low 16 bits, and here all fields share the same high
 * part.
 */
public final class R$drawable {
    /**
     * This first field sets the base value 2130837504; subtracting it from any other field gives
     * that field's entry offset, for example logo is 2130837905, offset 401, and unread_count_bg
     * is 2130838127, offset 623.
     */
    public static final int actionbar_camera_icon = 2130837504;
    public static final int add = 2130837505;
    public static final int app_pref_bg = 2130837506;
    public static final int appitem_del_btn = 2130837507;
    public static final int appitem_del_btn_normal = 2130837508;
    public static final int appitem_del_btn_pressed = 2130837509;
    public static final int back = 2130837510;
    public static final int background_tab = 2130837511;
    public static final int base_text_selector = 2130837512;
    public static final int bg_attention = 2130837513;
    public static final int bg_black = 2130837514;
    public static final int bg_blue = 2130837515;
    public static final int bg_blue_left = 2130837516;
    public static final int bg_default_active = 2130837517;
    public static final int bg_edtsign = 2130837518;
    public static final int bg_grey_normal = 2130837519;
    public static final int bg_left_new_normal = 2130837520;
    public static final int bg_left_new_select = 2130837521;
    public static final int bg_list = 2130837522;
    public static final int bg_list_press = 2130837523;
    public static final int bg_red = 2130837524;
    public static final int bg_red_normal = 2130837525;
    public static final int bg_right_new_normal = 2130837526;
    public static final int bg_right_new_select = 2130837527;
    public static final int bg_sidebar_dialog = 2130837528;
    public static final int bg_star = 2130837529;
    public static final int bg_white = 2130837530;
    public static final int bg_yellow = 2130837531;
    public static final int blue_add = 2130837532;
    public static final int btn_accountedit_selector = 2130837533;
    public static final int btn_active_white_bg = 2130837534;
    public static final int btn_already_bg_select = 2130837535;
    public static final int btn_back_selector = 2130837536;
    public static final int btn_black20_bg = 2130837537;
    public static final int btn_blue = 2130837538;
    public static final int btn_blue2_bg = 2130837539;
    public static final int btn_blue_bg = 2130837540;
    public static final int btn_blue_bg_normal = 2130837541;
    public static final int btn_blue_bg_select = 2130837542;
    public static final int btn_blue_selector = 2130837543;
    public static final int btn_bottom_selector = 2130837544;
    public static final int btn_cancel_bj = 2130837545;
    public static final int btn_cancel_normal_shape = 2130837546;
    public static final int btn_cancel_pressed_shape = 2130837547;
    public static final int btn_check_off_disable = 2130837548;
    public static final int btn_check_off_normal = 2130837549;
    public static final int btn_check_on_disable = 2130837550;
    public static final int btn_check_on_normal = 2130837551;
    public static final int btn_contact_selector = 2130837552;
    /**
     * Up to here the values rise by one per line (btn_dialog is offset 49 from the base), but the
     * next two fields break that run, so the listing order cannot be used to work out a value.
     */
    public static final int btn_dialog = 2130837553;
    /**
     * Set to 2130838133, one above wheel_val (2130838132), the highest value in the main run, so
     * this field's value sits after all the alphabetically listed entries even though its name is
     * listed here.
     */
    public static final int btn_dialog_press = 2130838133;
    /**
     * Set to 2130838134, one above btn_dialog_press; these two are the only values above
     * wheel_val, so a new drawable placed after them would start at 2130838135 unless the IDs are
     * reassigned.
     */
    public static final int btn_dialog_normal = 2130838134;
    /**
     * The main run picks up again here at 2130837554, one above btn_dialog (2130837553), so the
     * two fields above leave no gap in the sequence.
     */
    public static final int btn_gray_normal_shape = 2130837554;
    public static final int btn_gray_pressed_shape = 2130837555;
    public static final int btn_gray_selector = 2130837556;
    public static final int btn_green_normal_shape = 2130837557;
    public static final int btn_green_pressed_shape = 2130837558;
    public static final int btn_green_selector = 2130837559;
    public static final int btn_grey_bg = 2130837560;
    public static final int btn_input_bg = 2130837561;
    public static final int btn_input_main_bg = 2130837562;
    public static final int btn_invateactive_select = 2130837563;
    public static final int btn_joinactive_select = 2130837564;
    public static final int btn_left_white_bg = 2130837565;
    public static final int btn_left_yellow_bg = 2130837566;
    public static final int btn_login_phone_bg = 2130837567;
    public static final int btn_login_qq_bg = 2130837568;
    public static final int btn_login_weixin_bg = 2130837569;
    public static final int btn_logout_normal_shape = 2130837570;
    public static final int btn_logout_pressed_shape = 2130837571;
    public static final int btn_main_comment_selector = 2130837572;
    public static final int btn_main_praise_selector = 2130837573;
    public static final int btn_mytarget_comment_selector = 2130837574;
    public static final int btn_mytarget_imageprove_selector = 2130837575;
    public static final int btn_mytarget_like_selector = 2130837576;
    public static final int btn_mytarget_up_selector = 2130837577;
    public static final int btn_publish_selector = 2130837578;
    public static final int btn_red_bg_normal = 2130837579;
    public static final int btn_red_bg_select = 2130837580;
    public static final int btn_red_package_bg = 2130837581;
    public static final int btn_red_selector = 2130837582;
    public static final int btn_right_white_bg = 2130837583;
    public static final int btn_right_yellow_bg = 2130837584;
    public static final int btn_sendjudgerequest_bg_blue = 2130837585;
    public static final int btn_sendjudgerequest_bg_grey = 2130837586;
    public static final int btn_sendjudgerequest_bg_grey2 = 2130837587;
    public static final int btn_sendmsg_selector = 2130837588;
    public static final int btn_share_selector = 2130837589;
    public static final int btn_style_alert_dialog_background = 2130837590;
    public static final int btn_unread_bg_select = 2130837591;
    public static final int btn_white_bg = 2130837592;
    public static final int btn_white_bg_grey = 2130837593;
    public static final int btn_white_grey_bg = 2130837594;
    public static final int btn_white_join_bg = 2130837595;
    public static final int btn_white_left_bg = 2130837596;
    public static final int btn_white_middle_bg = 2130837597;
    public static final int btn_white_normal_shape = 2130837598;
    public static final int btn_white_pressed_shape = 2130837599;
    public static final int btn_white_right_bg = 2130837600;
    public static final int btn_white_selector = 2130837601;
    public static final int btn_yellow_bg_normal = 2130837602;
    public static final int button_bg = 2130837603;
    public static final int button_login_bg = 2130837604;
    public static final int button_myprofile_selector = 2130837605;
    public static final int button_normal_shape = 2130837606;
    public static final int button_register_bg = 2130837607;
    public static final int button_selector_shape = 2130837608;
    public static final int camera_switch_normal = 2130837609;
    public static final int camera_switch_pressed = 2130837610;
    public static final int camera_switch_selector = 2130837611;
    public static final int chat_edit = 2130837612;
    public static final int chat_edit_normal = 2130837613;
    public static final int chat_error_item_bg = 2130837614;
    public static final int chat_face_normal = 2130837615;
    public static final int chat_face_pressed = 2130837616;
    public static final int chat_face_selector = 2130837617;
    public static final int chat_image_normal = 2130837618;
    public static final int chat_image_pressed = 2130837619;
    public static final int chat_image_selector = 2130837620;
    public static final int chat_press_speak_btn = 2130837621;
    public static final int chat_press_speak_btn_normal = 2130837622;
    public static final int chat_press_speak_btn_pressed = 2130837623;
    public static final int chat_send_btn_normal = 2130837624;
    public static final int chat_send_btn_pressed = 2130837625;
    public static final int chat_send_btn_selector = 2130837626;
    public static final int chat_takepic_normal = 2130837627;
    public static final int chat_takepic_pressed = 2130837628;
    public static final int chat_takepic_selector = 2130837629;
    /**
     * Separate sets exist for the from and to sides (chatfrom_ and chatto_ below), and each set
     * has its own numbered frames f1 to f3 with consecutive values, for example 2130837634 to
     * 2130837636 here and 2130837649 to 2130837651 for chatto.
     */
    public static final int chatfrom_bg = 2130837630;
    public static final int chatfrom_bg_focused = 2130837631;
    public static final int chatfrom_bg_normal = 2130837632;
    public static final int chatfrom_voice_playing = 2130837633;
    public static final int chatfrom_voice_playing_f1 = 2130837634;
    public static final int chatfrom_voice_playing_f2 = 2130837635;
    public static final int chatfrom_voice_playing_f3 = 2130837636;
    public static final int chatting_biaoqing_btn_enable = 2130837637;
    public static final int chatting_biaoqing_btn_normal = 2130837638;
    public static final int chatting_setmode_keyboard_btn = 2130837639;
    public static final int chatting_setmode_keyboard_btn_normal = 2130837640;
    public static final int chatting_setmode_keyboard_btn_pressed = 2130837641;
    public static final int chatting_setmode_voice_btn = 2130837642;
    public static final int chatting_setmode_voice_btn_normal = 2130837643;
    public static final int chatting_setmode_voice_btn_pressed = 2130837644;
    public static final int chatto_bg = 2130837645;
    public static final int chatto_bg_focused = 2130837646;
    public static final int chatto_bg_normal = 2130837647;
    public static final int chatto_voice_playing = 2130837648;
    public static final int chatto_voice_playing_f1 = 2130837649;
    public static final int chatto_voice_playing_f2 = 2130837650;
    public static final int chatto_voice_playing_f3 = 2130837651;
    public static final int checkbox_bg_gray_selector = 2130837652;
    public static final int checkbox_bg_selector = 2130837653;
    public static final int checkbox_style = 2130837654;
    public static final int close_icon = 2130837655;
    public static final int common_tab_bg = 2130837656;
    public static final int confirm_dialog_bg2 = 2130837657;
    public static final int confirm_dialog_bottom_bg = 2130837658;
    public static final int confirm_dialog_top_bg = 2130837659;
    public static final int contact_list_togroup = 2130837660;
    public static final int contact_right_title_bg = 2130837661;
    public static final int contact_title_bg = 2130837662;
    public static final int context_menu_item_bg = 2130837663;
    public static final int default_face = 2130837664;
    public static final int default_image = 2130837665;
    public static final int default_ptr_flip = 2130837666;
    public static final int delete_expression = 2130837667;
    public static final int dialog_normal = 2130837668;
    public static final int discover_tab_line_normal = 2130837669;
    public static final int discover_tab_line_select = 2130837670;
    public static final int discover_title_line_color = 2130837671;
    public static final int dx_checkbox_gray_on = 2130837672;
    public static final int dx_checkbox_off = 2130837673;
    public static final int dx_checkbox_on = 2130837674;
    public static final int edit_text_bg = 2130837675;
    /**
     * The ee_ names are sorted as strings, not as numbers, so ee_10 (2130837677) comes right after
     * ee_1 (2130837676) and ee_2 is 2130837687, eleven above ee_1. An ID cannot be worked out by
     * adding a suffix to ee_1's value; look up the named field.
     */
    public static final int ee_1 = 2130837676;
    public static final int ee_10 = 2130837677;
    public static final int ee_11 = 2130837678;
    public static final int ee_12 = 2130837679;
    public static final int ee_13 = 2130837680;
    public static final int ee_14 = 2130837681;
    public static final int ee_15 = 2130837682;
    public static final int ee_16 = 2130837683;
    public static final int ee_17 = 2130837684;
    public static final int ee_18 = 2130837685;
    public static final int ee_19 = 2130837686;
    /**
     * ee_2 follows ee_19 because the string "ee_19" sorts before "ee_2"; in the same way ee_3
     * follows ee_29 at 2130837698 and ee_4 follows ee_35 at 2130837705.
     */
    public static final int ee_2 = 2130837687;
    public static final int ee_20 = 2130837688;
    public static final int ee_21 = 2130837689;
    public static final int ee_22 = 2130837690;
    public static final int ee_23 = 2130837691;
    public static final int ee_24 = 2130837692;
    public static final int ee_25 = 2130837693;
    public static final int ee_26 = 2130837694;
    public static final int ee_27 = 2130837695;
    public static final int ee_28 = 2130837696;
    public static final int ee_29 = 2130837697;
    public static final int ee_3 = 2130837698;
    public static final int ee_30 = 2130837699;
    public static final int ee_31 = 2130837700;
    public static final int ee_32 = 2130837701;
    public static final int ee_33 = 2130837702;
    public static final int ee_34 = 2130837703;
    public static final int ee_35 = 2130837704;
    public static final int ee_4 = 2130837705;
    public static final int ee_5 = 2130837706;
    public static final int ee_6 = 2130837707;
    public static final int ee_7 = 2130837708;
    public static final int ee_8 = 2130837709;
    /**
     * ee_9 at 2130837710 ends the group, so ee_1 to ee_35 take the 35 values 2130837676 to
     * 2130837710 in string order rather than numeric order.
     */
    public static final int ee_9 = 2130837710;
    public static final int empty_photo = 2130837711;
    public static final int group_icon = 2130837712;
    /**
     * guide_1 to guide_5 have single-digit suffixes, so string order and numeric order agree and
     * their values run 2130837713 to 2130837717. Code that steps through them by adding 0 to 4 to
     * guide_1 gets the right IDs, but a guide_10 would sort between guide_1 and guide_2 and break
     * that.
     */
    public static final int guide_1 = 2130837713;
    public static final int guide_2 = 2130837714;
    public static final int guide_3 = 2130837715;
    public static final int guide_4 = 2130837716;
    public static final int guide_5 = 2130837717;
    public static final int head_bg = 2130837718;
    public static final int ic_active_bg = 2130837719;
    public static final int ic_active_gift_bg = 2130837720;
    public static final int ic_active_money = 2130837721;
    public static final int ic_dialog_alert = 2130837722;
    public static final int ic_dialog_long_click = 2130837723;
    public static final int ic_exce_active_faild_bg = 2130837724;
    public static final int ic_hetarget_time_bg = 2130837725;
    public static final int ic_judge_detail = 2130837726;
    public static final int ic_login_bottom = 2130837727;
    public static final int ic_main_target_bg = 2130837728;
    public static final int ic_money = 2130837729;
    public static final int ic_normal_1 = 2130837730;
    public static final int ic_normal_2 = 2130837731;
    public static final int ic_preference_first_normal = 2130837732;
    public static final int ic_preference_first_pressed = 2130837733;
    public static final int ic_preference_last_normal = 2130837734;
    public static final int ic_preference_last_pressed = 2130837735;
    public static final int ic_preference_normal = 2130837736;
    public static final int ic_preference_one_normal = 2130837737;
    public static final int ic_preference_one_pressed = 2130837738;
    public static final int ic_preference_pressed = 2130837739;
    public static final int ic_preference_single_normal = 2130837740;
    public static final int ic_preference_single_pressed = 2130837741;
    public static final int ic_preference_top_normal = 2130837742;
    public static final int ic_preference_top_pressed = 2130837743;
    public static final int ic_redpackage_bg = 2130837744;
    public static final int ic_redpackage_success_bg = 2130837745;
    /**
     * The icon_ group takes the offsets from 242 (icon_aboutme, 2130837746) to 395 (icon_women,
     * 2130837899), the largest single prefix in this class; adding a name inside it would raise
     * the value of each following field by one.
     */
    public static final int icon_aboutme = 2130837746;
    public static final int icon_account = 2130837747;
    public static final int icon_accountprofile_edit = 2130837748;
    public static final int icon_accountprofile_edit_select = 2130837749;
    public static final int icon_active_prize_ranking = 2130837750;
    public static final int icon_add_card = 2130837751;
    public static final int icon_add_pic = 2130837752;
    public static final int icon_add_target = 2130837753;
    public static final int icon_alipay = 2130837754;
    public static final int icon_attention_add = 2130837755;
    public static final int icon_attention_to = 2130837756;
    public static final int icon_attention_xianghu = 2130837757;
    public static final int icon_back_normal = 2130837758;
    public static final int icon_back_select = 2130837759;
    public static final int icon_blue_circle = 2130837760;
    public static final int icon_clear = 2130837761;
    public static final int icon_clock = 2130837762;
    public static final int icon_clock_normal = 2130837763;
    public static final int icon_clock_select = 2130837764;
    public static final int icon_close_dialog = 2130837765;
    public static final int icon_collect = 2130837766;
    public static final int icon_collect_target_normal = 2130837767;
    public static final int icon_collect_target_select = 2130837768;
    public static final int icon_contact = 2130837769;
    public static final int icon_contact_ico = 2130837770;
    public static final int icon_contact_ico_normal = 2130837771;
    public static final int icon_dashang_list = 2130837772;
    public static final int icon_defaulst_active = 2130837773;
    public static final int icon_default_addcontact = 2130837774;
    public static final int icon_default_avatar_man = 2130837775;
    public static final int icon_default_avatar_women = 2130837776;
    public static final int icon_default_collect = 2130837777;
    public static final int icon_default_cry = 2130837778;
    public static final int icon_default_dashang = 2130837779;
    public static final int icon_default_friend = 2130837780;
    public static final int icon_default_happy = 2130837781;
    public static final int icon_default_hetarget = 2130837782;
    public static final int icon_default_imageprove_outtime = 2130837783;
    public static final int icon_default_judgerequest = 2130837784;
    public static final int icon_default_laba = 2130837785;
    public static final int icon_default_myabout_msg = 2130837786;
    public static final int icon_default_pay_order = 2130837787;
    public static final int icon_default_yamoney = 2130837788;
    public static final int icon_del_image_prove = 2130837789;
    public static final int icon_dialog_firend = 2130837790;
    public static final int icon_dialog_qq = 2130837791;
    public static final int icon_dialog_weixin = 2130837792;
    public static final int icon_down = 2130837793;
    public static final int icon_feedback = 2130837794;
    public static final int icon_gray_circle = 2130837795;
    public static final int icon_gray_full = 2130837796;
    public static final int icon_guide_normal = 2130837797;
    public static final int icon_guide_select = 2130837798;
    public static final int icon_help = 2130837799;
    public static final int icon_help_about_money = 2130837800;
    public static final int icon_hetarget_main_back = 2130837801;
    public static final int icon_hetarget_sendmsg = 2130837802;
    public static final int icon_hetarget_time_point = 2130837803;
    public static final int icon_image_prove_like_normal = 2130837804;
    public static final int icon_image_prove_like_select = 2130837805;
    public static final int icon_image_prove_normal = 2130837806;
    public static final int icon_image_prove_select = 2130837807;
    public static final int icon_image_prove_time_bg = 2130837808;
    public static final int icon_in_progress = 2130837809;
    public static final int icon_jia_image_prove = 2130837810;
    public static final int icon_jianfei = 2130837811;
    public static final int icon_judge_fail = 2130837812;
    public static final int icon_judge_no = 2130837813;
    public static final int icon_judge_succ = 2130837814;
    public static final int icon_loading = 2130837815;
    public static final int icon_login_phone = 2130837816;
    public static final int icon_login_qq = 2130837817;
    public static final int icon_login_weixin = 2130837818;
    public static final int icon_main_money_bg_blue = 2130837819;
    public static final int icon_main_money_bg_yellow = 2130837820;
    public static final int icon_main_msg_right = 2130837821;
    public static final int icon_main_target_comment = 2130837822;
    public static final int icon_main_target_comment_select = 2130837823;
    public static final int icon_main_target_more = 2130837824;
    public static final int icon_main_target_praise = 2130837825;
    public static final int icon_main_target_praise_select = 2130837826;
    public static final int icon_main_target_super = 2130837827;
    public static final int icon_man = 2130837828;
    public static final int icon_marka = 2130837829;
    public static final int icon_money_bg = 2130837830;
    public static final int icon_money_package_normal = 2130837831;
    public static final int icon_money_total = 2130837832;
    public static final int icon_more = 2130837833;
    public static final int icon_msg_comment = 2130837834;
    public static final int icon_msg_like = 2130837835;
    public static final int icon_mytarget = 2130837836;
    public static final int icon_mytarget_comment_normal = 2130837837;
    public static final int icon_mytarget_comment_select = 2130837838;
    public static final int icon_mytarget_like_normal = 2130837839;
    public static final int icon_mytarget_like_select = 2130837840;
    public static final int icon_mytarget_time = 2130837841;
    public static final int icon_mytarget_up_normal = 2130837842;
    public static final int icon_mytarget_up_select = 2130837843;
    public static final int icon_package = 2130837844;
    public static final int icon_phone_normal = 2130837845;
    public static final int icon_photo_album_checked = 2130837846;
    public static final int icon_photo_album_delete_checked = 2130837847;
    public static final int icon_publish = 2130837848;
    public static final int icon_publish_from_left = 2130837849;
    public static final int icon_publish_msg = 2130837850;
    public static final int icon_publish_select = 2130837851;
    public static final int icon_pwd = 2130837852;
    public static final int icon_pwd_normal = 2130837853;
    public static final int icon_qq_share = 2130837854;
    public static final int icon_qq_space = 2130837855;
    public static final int icon_ranking = 2130837856;
    public static final int icon_receive_redpackage = 2130837857;
    public static final int icon_red_package = 2130837858;
    public static final int icon_request_msg = 2130837859;
    public static final int icon_run = 2130837860;
    public static final int icon_search = 2130837861;
    public static final int icon_search_blue = 2130837862;
    public static final int icon_send_msg_normal = 2130837863;
    public static final int icon_send_msg_select = 2130837864;
    public static final int icon_setting = 2130837865;
    public static final int icon_shang = 2130837866;
    public static final int icon_share_cancel = 2130837867;
    public static final int icon_share_normal = 2130837868;
    public static final int icon_share_select = 2130837869;
    public static final int icon_share_sina = 2130837870;
    public static final int icon_share_weili = 2130837871;
    public static final int icon_share_weixin = 2130837872;
    public static final int icon_share_weixin_circle = 2130837873;
    public static final int icon_shuffling_select = 2130837874;
    public static final int icon_sina = 2130837875;
    public static final int icon_speaker_normal = 2130837876;
    public static final int icon_speaker_on = 2130837877;
    public static final int icon_star = 2130837878;
    public static final int icon_success = 2130837879;
    public static final int icon_super = 2130837880;
    public static final int icon_super_money_tips = 2130837881;
    public static final int icon_sys_msg = 2130837882;
    public static final int icon_target_close = 2130837883;
    public static final int icon_target_comment_bg = 2130837884;
    public static final int icon_target_exec_error = 2130837885;
    public static final int icon_target_exec_success = 2130837886;
    public static final int icon_target_faild_status = 2130837887;
    public static final int icon_target_list = 2130837888;
    public static final int icon_targetdetail_collect_normal = 2130837889;
    public static final int icon_targetdetail_collect_select = 2130837890;
    public static final int icon_task_target_normal = 2130837891;
    public static final int icon_two_code = 2130837892;
    public static final int icon_vote = 2130837893;
    public static final int icon_weixin = 2130837894;
    public static final int icon_weixin_friends = 2130837895;
    public static final int icon_weixin_pay = 2130837896;
    public static final int icon_withdraw_alipay = 2130837897;
    public static final int icon_withdraw_bank = 2130837898;
    public static final int icon_women = 2130837899;
    public static final int input_bar_bg_active = 2130837900;
    public static final int input_bar_bg_normal = 2130837901;
    public static final int list_item_selector = 2130837902;
    public static final int list_selector_background = 2130837903;
    public static final int login_error_icon = 2130837904;
    /**
     * logo is 2130837905, and logo_03 right after it is 2130837906, since an underscore suffix
     * sorts after the shorter name.
     */
    public static final int logo = 2130837905;
    public static final int logo_03 = 2130837906;
    public static final int main_bottom_item_bg = 2130837907;
    public static final int main_buttom_bg = 2130837908;
    public static final int main_tab_contacts_focus = 2130837909;
    public static final int main_tab_contacts_normal = 2130837910;
    public static final int main_tab_discover_focus = 2130837911;
    public static final int main_tab_discover_normal = 2130837912;
    public static final int main_tab_session_focus = 2130837913;
    public static final int main_tab_session_normal = 2130837914;
    public static final int main_tab_show_focus = 2130837915;
    public static final int main_tab_show_normal = 2130837916;
    public static final int main_titlebar_bg = 2130837917;
    public static final int mini_avatar_shadow = 2130837918;
    public static final int mm_checkbox_mini_checked = 2130837919;
    public static final int mm_checkbox_mini_normal = 2130837920;
    public static final int mm_edit_focused = 2130837921;
    public static final int mm_edit_normal = 2130837922;
    public static final int mm_listitem = 2130837923;
    public static final int mm_listitem_disable = 2130837924;
    public static final int mm_listitem_grey = 2130837925;
    public static final int mm_listitem_grey_normal = 2130837926;
    public static final int mm_listitem_normal = 2130837927;
    public static final int mm_listitem_pressed = 2130837928;
    public static final int mm_listitem_simple = 2130837929;
    public static final int mm_submenu_normal = 2130837930;
    public static final int mm_submenu_pressed = 2130837931;
    public static final int mm_title_act_btn_disable = 2130837932;
    public static final int mm_title_act_btn_focused = 2130837933;
    public static final int mm_title_act_btn_normal = 2130837934;
    public static final int mm_title_act_btn_pressed = 2130837935;
    public static final int mm_title_back = 2130837936;
    public static final int mm_title_back_focused = 2130837937;
    public static final int mm_title_back_normal = 2130837938;
    public static final int mm_title_back_pressed = 2130837939;
    public static final int mm_title_bg = 2130837940;
    public static final int mm_title_btn_focused = 2130837941;
    public static final int mm_title_btn_normal = 2130837942;
    public static final int mm_title_btn_pressed = 2130837943;
    public static final int mm_title_remove = 2130837944;
    public static final int mm_trans = 2130837945;
    public static final int more_a = 2130837946;
    public static final int msg_state_fail_resend = 2130837947;
    public static final int msg_state_fail_resend_pressed = 2130837948;
    public static final int msg_state_failed_resend = 2130837949;
    public static final int mytarget_red_total_icon = 2130837950;
    public static final int mytarget_red_total_icon_large = 2130837951;
    public static final int new_friends_icon = 2130837952;
    public static final int none = 2130837953;
    public static final int open_icon = 2130837954;
    public static final int photogrid_list_selector = 2130837955;
    public static final int preference_first_item = 2130837956;
    public static final int preference_item = 2130837957;
    public static final int preference_last_item = 2130837958;
    public static final int preference_one_item = 2130837959;
    public static final int progress_loading = 2130837960;
    public static final int progress_normal = 2130837961;
    public static final int progressbar_window_bg = 2130837962;
    /**
     * The frame suffixes are zero-padded to two digits, so string order matches numeric order and
     * record_animate_01 to record_animate_14 take 2130837963 to 2130837976, fourteen values in a
     * row. Adding (n minus 1) to record_animate_01 gives frame n for n from 1 to 14.
     */
    public static final int record_animate_01 = 2130837963;
    public static final int record_animate_02 = 2130837964;
    public static final int record_animate_03 = 2130837965;
    public static final int record_animate_04 = 2130837966;
    public static final int record_animate_05 = 2130837967;
    public static final int record_animate_06 = 2130837968;
    public static final int record_animate_07 = 2130837969;
    public static final int record_animate_08 = 2130837970;
    public static final int record_animate_09 = 2130837971;
    public static final int record_animate_10 = 2130837972;
    public static final int record_animate_11 = 2130837973;
    public static final int record_animate_12 = 2130837974;
    public static final int record_animate_13 = 2130837975;
    public static final int record_animate_14 = 2130837976;
    public static final int recording_hint_bg = 2130837977;
    public static final int recording_text_hint_bg = 2130837978;
    public static final int red_circle = 2130837979;
    public static final int right_arrow_icon = 2130837980;
    public static final int roominfo_add_btn = 2130837981;
    public static final int roominfo_add_btn_normal = 2130837982;
    public static final int roominfo_add_btn_pressed = 2130837983;
    public static final int seabar_input = 2130837984;
    public static final int search_bar_icon_normal = 2130837985;
    public static final int search_bg = 2130837986;
    public static final int search_clear = 2130837987;
    public static final int search_clear_normal = 2130837988;
    public static final int search_clear_pressed = 2130837989;
    public static final int send_music_thumb = 2130837990;
    public static final int send_music_thumb_backup = 2130837991;
    public static final int settings_normal = 2130837992;
    public static final int settings_selected = 2130837993;
    public static final int share_logo = 2130837994;
    public static final int show_head_toast_bg = 2130837995;
    public static final int sidebar_background_pressed = 2130837996;
    public static final int signin_local_gallry = 2130837997;
    public static final int slidetab_bg_press = 2130837998;
    public static final int slogin_a = 2130837999;
    /**
     * Each of these add and minus buttons has three fields in a row (base name, _nor, _pressed)
     * with consecutive values, for example 2130838000 to 2130838002; the same three-field pattern
     * appears in several other groups in the class.
     */
    public static final int smiley_add_btn = 2130838000;
    public static final int smiley_add_btn_nor = 2130838001;
    public static final int smiley_add_btn_pressed = 2130838002;
    public static final int smiley_minus_btn = 2130838003;
    public static final int smiley_minus_btn_nor = 2130838004;
    public static final int smiley_minus_btn_pressed = 2130838005;
    public static final int splash_gradient = 2130838006;
    public static final int tab_account_selector = 2130838007;
    public static final int tab_clock_selector = 2130838008;
    public static final int tab_discover_selector = 2130838009;
    public static final int tab_imageprove_selector = 2130838010;
    public static final int tab_session_selector = 2130838011;
    public static final int tab_show_selector = 2130838012;
    public static final int tab_unread_bg = 2130838013;
    public static final int target_item_bg = 2130838014;
    public static final int tb_munion_icon = 2130838015;
    public static final int tb_munion_item_selector = 2130838016;
    public static final int timestampe_bg = 2130838017;
    public static final int to_group_details_normal = 2130838018;
    public static final int toast_error = 2130838019;
    public static final int toast_ok = 2130838020;
    public static final int toast_round_bg = 2130838021;
    public static final int type_select_btn = 2130838022;
    public static final int type_select_btn_nor = 2130838023;
    public static final int type_select_btn_pressed = 2130838024;
    /**
     * This prefix group runs from offset 521 (2130838025) to the entry before unread_count_bg; the
     * alphabetical placement puts it after the type_select_ fields and before unread_count_bg at
     * 2130838127.
     */
    public static final int umeng_common_gradient_green = 2130838025;
    public static final int umeng_common_gradient_orange = 2130838026;
    public static final int umeng_common_gradient_red = 2130838027;
    public static final int umeng_socialize_action_back = 2130838028;
    public static final int umeng_socialize_action_back_normal = 2130838029;
    public static final int umeng_socialize_action_back_selected = 2130838030;
    public static final int umeng_socialize_at_button = 2130838031;
    public static final int umeng_socialize_at_normal = 2130838032;
    public static final int umeng_socialize_at_selected = 2130838033;
    public static final int umeng_socialize_bind_bg = 2130838034;
    public static final int umeng_socialize_button_blue = 2130838035;
    public static final int umeng_socialize_button_grey = 2130838036;
    public static final int umeng_socialize_button_grey_blue = 2130838037;
    public static final int umeng_socialize_button_login = 2130838038;
    public static final int umeng_socialize_button_login_normal = 2130838039;
    public static final int umeng_socialize_button_login_pressed = 2130838040;
    public static final int umeng_socialize_button_red = 2130838041;
    public static final int umeng_socialize_button_red_blue = 2130838042;
    public static final int umeng_socialize_button_white = 2130838043;
    public static final int umeng_socialize_button_white_blue = 2130838044;
    public static final int umeng_socialize_default_avatar = 2130838045;
    public static final int umeng_socialize_douban_off = 2130838046;
    public static final int umeng_socialize_douban_on = 2130838047;
    public static final int umeng_socialize_facebook = 2130838048;
    public static final int umeng_socialize_fetch_image = 2130838049;
    public static final int umeng_socialize_follow_check = 2130838050;
    public static final int umeng_socialize_follow_off = 2130838051;
    public static final int umeng_socialize_follow_on = 2130838052;
    public static final int umeng_socialize_google = 2130838053;
    public static final int umeng_socialize_light_bar_bg = 2130838054;
    public static final int umeng_socialize_light_bar_bg_pad = 2130838055;
    public static final int umeng_socialize_location_ic = 2130838056;
    public static final int umeng_socialize_location_off = 2130838057;
    public static final int umeng_socialize_location_on = 2130838058;
    public static final int umeng_socialize_nav_bar_bg = 2130838059;
    public static final int umeng_socialize_nav_bar_bg_pad = 2130838060;
    public static final int umeng_socialize_oauth_check = 2130838061;
    public static final int umeng_socialize_oauth_check_off = 2130838062;
    public static final int umeng_socialize_oauth_check_on = 2130838063;
    public static final int umeng_socialize_qq_off = 2130838064;
    public static final int umeng_socialize_qq_on = 2130838065;
    public static final int umeng_socialize_qzone_off = 2130838066;
    public static final int umeng_socialize_qzone_on = 2130838067;
    public static final int umeng_socialize_refersh = 2130838068;
    public static final int umeng_socialize_renren_off = 2130838069;
    public static final int umeng_socialize_renren_on = 2130838070;
    public static final int umeng_socialize_search_icon = 2130838071;
    public static final int umeng_socialize_shape_solid_black = 2130838072;
    public static final int umeng_socialize_shape_solid_grey = 2130838073;
    public static final int umeng_socialize_share_music = 2130838074;
    public static final int umeng_socialize_share_pic = 2130838075;
    public static final int umeng_socialize_share_to_button = 2130838076;
    public static final int umeng_socialize_share_transparent_corner = 2130838077;
    public static final int umeng_socialize_share_video = 2130838078;
    public static final int umeng_socialize_shareboard_item_background = 2130838079;
    public static final int umeng_socialize_sidebar_normal = 2130838080;
    public static final int umeng_socialize_sidebar_selected = 2130838081;
    public static final int umeng_socialize_sidebar_selector = 2130838082;
    public static final int umeng_socialize_sina_off = 2130838083;
    public static final int umeng_socialize_sina_on = 2130838084;
    public static final int umeng_socialize_title_back_bt = 2130838085;
    public static final int umeng_socialize_title_back_bt_normal = 2130838086;
    public static final int umeng_socialize_title_back_bt_selected = 2130838087;
    public static final int umeng_socialize_title_right_bt = 2130838088;
    public static final int umeng_socialize_title_right_bt_normal = 2130838089;
    public static final int umeng_socialize_title_right_bt_selected = 2130838090;
    public static final int umeng_socialize_title_tab_button_left = 2130838091;
    public static final int umeng_socialize_title_tab_button_right = 2130838092;
    public static final int umeng_socialize_title_tab_left_normal = 2130838093;
    public static final int umeng_socialize_title_tab_left_pressed = 2130838094;
    public static final int umeng_socialize_title_tab_right_normal = 2130838095;
    public static final int umeng_socialize_title_tab_right_pressed = 2130838096;
    public static final int umeng_socialize_twitter = 2130838097;
    public static final int umeng_socialize_tx_off = 2130838098;
    public static final int umeng_socialize_tx_on = 2130838099;
    public static final int umeng_socialize_wechat = 2130838100;
    public static final int umeng_socialize_wechat_gray = 2130838101;
    public static final int umeng_socialize_window_shadow_pad = 2130838102;
    public static final int umeng_socialize_wxcircle = 2130838103;
    public static final int umeng_socialize_wxcircle_gray = 2130838104;
    public static final int umeng_socialize_x_button = 2130838105;
    /**
     * The _holo_light check-button fields take six values in a row, 2130838106 to 2130838111, for
     * the off and on states, each with a focused, plain and pressed form.
     */
    public static final int umeng_update_btn_check_off_focused_holo_light = 2130838106;
    public static final int umeng_update_btn_check_off_holo_light = 2130838107;
    public static final int umeng_update_btn_check_off_pressed_holo_light = 2130838108;
    public static final int umeng_update_btn_check_on_focused_holo_light = 2130838109;
    public static final int umeng_update_btn_check_on_holo_light = 2130838110;
    public static final int umeng_update_btn_check_on_pressed_holo_light = 2130838111;
    public static final int umeng_update_button_cancel_bg_focused = 2130838112;
    public static final int umeng_update_button_cancel_bg_normal = 2130838113;
    public static final int umeng_update_button_cancel_bg_selector = 2130838114;
    public static final int umeng_update_button_cancel_bg_tap = 2130838115;
    public static final int umeng_update_button_check_selector = 2130838116;
    public static final int umeng_update_button_close_bg_selector = 2130838117;
    public static final int umeng_update_button_ok_bg_focused = 2130838118;
    public static final int umeng_update_button_ok_bg_normal = 2130838119;
    public static final int umeng_update_button_ok_bg_selector = 2130838120;
    public static final int umeng_update_button_ok_bg_tap = 2130838121;
    public static final int umeng_update_close_bg_normal = 2130838122;
    public static final int umeng_update_close_bg_tap = 2130838123;
    public static final int umeng_update_dialog_bg = 2130838124;
    public static final int umeng_update_title_bg = 2130838125;
    public static final int umeng_update_wifi_disable = 2130838126;
    public static final int unread_count_bg = 2130838127;
    public static final int video_recorder_start_btn = 2130838128;
    public static final int video_recorder_stop_btn = 2130838129;
    public static final int voice_unread = 2130838130;
    public static final int welcome = 2130838131;
    /**
     * wheel_val (2130838132, offset 628) is the last value in the alphabetical run; counting both
     * out-of-order fields above, the class declares 631 fields, and the highest value, 2130838134,
     * belongs to btn_dialog_normal.
     */
    public static final int wheel_val = 2130838132;
}
