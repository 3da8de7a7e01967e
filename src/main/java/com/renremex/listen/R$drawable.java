package com.renremex.listen;

/**
 * Drawable IDs are 0x7F02nnnn: package byte 0x7F, type byte 0x02, then a 16-bit entry index. These
 * are compile-time constants, so javac copies them into every class that uses them. A changed
 * value takes effect only after those classes are recompiled. Each value is valid only against the
 * resource table built with it.
 */
public final class R$drawable {
    /**
     * Entry 0 (0x7F020000). In this type the entry index follows name order, so each ID is the
     * base plus the field's position in this list.
     */
    public static final int aboutus = 2130837504;
    public static final int android_ad_back = 2130837505;
    public static final int android_ad_bg = 2130837506;
    public static final int android_ad_blue_bt_selector = 2130837507;
    public static final int android_ad_bt = 2130837508;
    public static final int android_ad_btn_gray = 2130837509;
    public static final int android_ad_btn_gray_n = 2130837510;
    public static final int android_ad_btn_gray_p = 2130837511;
    public static final int android_ad_btn_org = 2130837512;
    public static final int android_ad_btn_org_n = 2130837513;
    public static final int android_ad_btn_org_p = 2130837514;
    public static final int android_ad_button = 2130837515;
    public static final int android_ad_button2 = 2130837516;
    public static final int android_ad_button2_n = 2130837517;
    public static final int android_ad_button2_p = 2130837518;
    public static final int android_ad_button_n = 2130837519;
    public static final int android_ad_button_p = 2130837520;
    public static final int android_ad_detail_gray = 2130837521;
    public static final int android_ad_detail_tips = 2130837522;
    public static final int android_ad_dismiss = 2130837523;
    public static final int android_ad_divider = 2130837524;
    public static final int android_ad_dlg_bg = 2130837525;
    public static final int android_ad_dlg_btn = 2130837526;
    public static final int android_ad_dlg_btn_n = 2130837527;
    public static final int android_ad_dlg_btn_p = 2130837528;
    public static final int android_ad_free = 2130837529;
    public static final int android_ad_gold = 2130837530;
    public static final int android_ad_gray_title = 2130837531;
    public static final int android_ad_head_bg = 2130837532;
    public static final int android_ad_hide = 2130837533;
    public static final int android_ad_loading = 2130837534;
    public static final int android_ad_lock_btn_cancel = 2130837535;
    public static final int android_ad_lock_btn_cancel_n = 2130837536;
    public static final int android_ad_lock_btn_cancel_p = 2130837537;
    public static final int android_ad_lock_btn_ok = 2130837538;
    public static final int android_ad_lock_btn_ok_n = 2130837539;
    public static final int android_ad_lock_btn_ok_p = 2130837540;
    public static final int android_ad_lock_dlg_bg = 2130837541;
    public static final int android_ad_mini = 2130837542;
    public static final int android_ad_mini_n = 2130837543;
    public static final int android_ad_mini_p = 2130837544;
    public static final int android_ad_more = 2130837545;
    public static final int android_ad_more_n = 2130837546;
    public static final int android_ad_more_p = 2130837547;
    public static final int android_ad_offers_gray = 2130837548;
    public static final int android_ad_offers_gray_bg = 2130837549;
    public static final int android_ad_offers_head_bg = 2130837550;
    public static final int android_ad_offers_item = 2130837551;
    public static final int android_ad_offers_item_n = 2130837552;
    public static final int android_ad_offers_item_p = 2130837553;
    public static final int android_ad_offers_org = 2130837554;
    public static final int android_ad_offers_org_bg = 2130837555;
    public static final int android_ad_offers_p = 2130837556;
    public static final int android_ad_progress = 2130837557;
    public static final int android_ad_progress_bg = 2130837558;
    public static final int android_ad_progressbitmap = 2130837559;
    public static final int android_ad_progressdrawable = 2130837560;
    /**
     * android_ad_push0 to android_ad_push3 are entries 57 to 60 only because their names sort
     * together. One cannot be derived from another by offset, so use each by name.
     */
    public static final int android_ad_push0 = 2130837561;
    public static final int android_ad_push1 = 2130837562;
    public static final int android_ad_push2 = 2130837563;
    public static final int android_ad_push3 = 2130837564;
    public static final int android_ad_safe = 2130837565;
    public static final int android_ad_scroll_bg = 2130837566;
    public static final int app = 2130837567;
    public static final int app_n = 2130837568;
    public static final int app_p = 2130837569;
    public static final int appoffer1_selector = 2130837570;
    public static final int appoffer_1 = 2130837571;
    public static final int appoffer_2 = 2130837572;
    public static final int appoffer_selector = 2130837573;
    public static final int autostop = 2130837574;
    public static final int back_n = 2130837575;
    public static final int bg = 2130837576;
    public static final int bg2 = 2130837577;
    public static final int bg3 = 2130837578;
    public static final int border = 2130837579;
    public static final int btn_f = 2130837580;
    public static final int btn_n = 2130837581;
    public static final int btn_selector = 2130837582;
    public static final int button_n = 2130837583;
    /**
     * Name order is string order, so c10 (entry 80, 0x7F020050) and c11 (81) come before c2 (82,
     * 0x7F020052). The array type has fields with these same names but distinct IDs, since its
     * type byte is 0x09; c2 there is 0x7F090001.
     */
    public static final int c10 = 2130837584;
    public static final int c11 = 2130837585;
    public static final int c2 = 2130837586;
    public static final int c5 = 2130837587;
    public static final int c6 = 2130837588;
    public static final int c7 = 2130837589;
    public static final int check_c = 2130837590;
    public static final int check_n = 2130837591;
    public static final int checkbox_c = 2130837592;
    public static final int checkbox_n = 2130837593;
    public static final int color_selector = 2130837594;
    public static final int commend_item_selector = 2130837595;
    public static final int control_bg = 2130837596;
    public static final int custom_checkbox_selector = 2130837597;
    public static final int delete_btn_n = 2130837598;
    public static final int dir = 2130837599;
    public static final int divider = 2130837600;
    public static final int down_left_n = 2130837601;
    public static final int down_left_p = 2130837602;
    public static final int down_left_selector = 2130837603;
    public static final int down_n = 2130837604;
    public static final int down_p = 2130837605;
    public static final int down_right_n = 2130837606;
    public static final int down_right_p = 2130837607;
    public static final int down_right_selector = 2130837608;
    public static final int down_selector = 2130837609;
    public static final int download_f = 2130837610;
    public static final int download_n = 2130837611;
    public static final int download_selector = 2130837612;
    public static final int error = 2130837613;
    public static final int expand_c = 2130837614;
    public static final int expand_n = 2130837615;
    public static final int expand_selector = 2130837616;
    public static final int feedback = 2130837617;
    public static final int gprs = 2130837618;
    public static final int handle_bar = 2130837619;
    public static final int head_bg = 2130837620;
    /**
     * Entry 117 (0x7F020075). The id type also has an icon field, 0x7F0B0029. Passing one where
     * the other is expected still compiles, since both are plain ints, but it resolves a different
     * resource.
     */
    public static final int icon = 2130837621;
    public static final int left_btn_c = 2130837622;
    public static final int left_btn_n = 2130837623;
    public static final int left_btn_selector = 2130837624;
    public static final int list_first_selector = 2130837625;
    public static final int list_second_selector = 2130837626;
    public static final int loadincover = 2130837627;
    public static final int logo = 2130837628;
    public static final int loop = 2130837629;
    public static final int mid_btn_c = 2130837630;
    public static final int mid_btn_n = 2130837631;
    public static final int mid_btn_selector = 2130837632;
    public static final int mid_n = 2130837633;
    public static final int mid_p = 2130837634;
    public static final int mid_selector = 2130837635;
    public static final int more = 2130837636;
    public static final int music = 2130837637;
    public static final int new_point = 2130837638;
    public static final int next = 2130837639;
    public static final int next_d = 2130837640;
    public static final int next_f = 2130837641;
    public static final int next_n = 2130837642;
    public static final int nocover = 2130837643;
    public static final int old_umeng_analyse_write_feedback_normal = 2130837644;
    public static final int old_umeng_analyse_write_feedback_pressed = 2130837645;
    public static final int path_button = 2130837646;
    public static final int pause = 2130837647;
    public static final int pause_d = 2130837648;
    public static final int pause_f = 2130837649;
    public static final int pause_n = 2130837650;
    public static final int photobg_n = 2130837651;
    public static final int play = 2130837652;
    public static final int play_d = 2130837653;
    public static final int play_f = 2130837654;
    public static final int play_n = 2130837655;
    public static final int play_sourcelist_n = 2130837656;
    public static final int play_sourcelist_p = 2130837657;
    public static final int play_sourcelist_selector = 2130837658;
    public static final int point_n = 2130837659;
    public static final int point_s = 2130837660;
    public static final int prev = 2130837661;
    public static final int prev_d = 2130837662;
    public static final int prev_f = 2130837663;
    public static final int prev_n = 2130837664;
    public static final int rate = 2130837665;
    public static final int request = 2130837666;
    public static final int right_arrow = 2130837667;
    public static final int right_btn_c = 2130837668;
    public static final int right_btn_n = 2130837669;
    public static final int right_btn_selector = 2130837670;
    public static final int search_n = 2130837671;
    public static final int search_p = 2130837672;
    public static final int search_selector = 2130837673;
    public static final int seekbar_drawable = 2130837674;
    public static final int set_checkbox_selector = 2130837675;
    public static final int set_f = 2130837676;
    public static final int set_n = 2130837677;
    public static final int set_selector = 2130837678;
    public static final int shape_1 = 2130837679;
    public static final int share = 2130837680;
    public static final int state_breakoff = 2130837681;
    public static final int state_downloading = 2130837682;
    public static final int state_pause = 2130837683;
    public static final int state_wait = 2130837684;
    public static final int stop = 2130837685;
    public static final int stop_d = 2130837686;
    public static final int stop_f = 2130837687;
    public static final int stop_n = 2130837688;
    public static final int subject_divider_bg = 2130837689;
    public static final int subject_title_bg = 2130837690;
    public static final int tab1_f = 2130837691;
    public static final int tab1_n = 2130837692;
    public static final int tab1_selector = 2130837693;
    public static final int tab2_f = 2130837694;
    public static final int tab2_n = 2130837695;
    public static final int tab2_selector = 2130837696;
    public static final int tab3_f = 2130837697;
    public static final int tab3_n = 2130837698;
    public static final int tab3_selector = 2130837699;
    public static final int tab4_f = 2130837700;
    public static final int tab4_n = 2130837701;
    public static final int tab4_selector = 2130837702;
    public static final int tab_f = 2130837703;
    public static final int tab_item_bg_f = 2130837704;
    public static final int tab_item_bg_selector = 2130837705;
    public static final int tab_n = 2130837706;
    public static final int tab_selector = 2130837707;
    public static final int tag_playing = 2130837708;
    public static final int thumb_normal = 2130837709;
    public static final int thumb_selector = 2130837710;
    public static final int tuijian = 2130837711;
    public static final int umeng_analyse_blank_selector = 2130837712;
    public static final int umeng_analyse_bottom_banner = 2130837713;
    public static final int umeng_analyse_dev_bubble = 2130837714;
    public static final int umeng_analyse_feedback_bar_bg = 2130837715;
    public static final int umeng_analyse_feedback_list_item = 2130837716;
    public static final int umeng_analyse_feedback_list_item_pressed = 2130837717;
    public static final int umeng_analyse_feedback_list_item_selector = 2130837718;
    public static final int umeng_analyse_gradient_green = 2130837719;
    public static final int umeng_analyse_gradient_orange = 2130837720;
    public static final int umeng_analyse_gray_frame = 2130837721;
    public static final int umeng_analyse_point_new = 2130837722;
    public static final int umeng_analyse_point_normal = 2130837723;
    public static final int umeng_analyse_see_list_normal = 2130837724;
    public static final int umeng_analyse_see_list_pressed = 2130837725;
    public static final int umeng_analyse_see_list_selector = 2130837726;
    public static final int umeng_analyse_submit_selector = 2130837727;
    public static final int umeng_analyse_top_banner = 2130837728;
    public static final int umeng_analyse_user_bubble = 2130837729;
    public static final int umeng_analyse_write_feedback_normal = 2130837730;
    public static final int umeng_analyse_write_feedback_pressed = 2130837731;
    public static final int umeng_analyse_write_feedback_selector = 2130837732;
    public static final int up_left_n = 2130837733;
    public static final int up_left_p = 2130837734;
    public static final int up_left_selector = 2130837735;
    public static final int up_n = 2130837736;
    public static final int up_p = 2130837737;
    public static final int up_right_n = 2130837738;
    public static final int up_right_p = 2130837739;
    public static final int up_right_selector = 2130837740;
    public static final int up_selector = 2130837741;
    public static final int update = 2130837742;
    public static final int vertical = 2130837743;
    public static final int volume_f = 2130837744;
    public static final int volume_n = 2130837745;
    public static final int volume_selector = 2130837746;
    /**
     * Last entry, 243 (0x7F0200F3): 244 drawables, indices 0 through 243 with no gaps.
     */
    public static final int wifi = 2130837747;
}
