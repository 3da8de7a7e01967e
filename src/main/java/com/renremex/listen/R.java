package com.renremex.listen;

public final class R {
    /**
     * Format 0x7F04nnnn: package 0x7F, type 0x04, then entry index. fade is entry 0.
     */
    public static final class anim {
        public static final int fade = 2130968576;
        public static final int layout_random_fade = 2130968577;
        public static final int slide_left_in = 2130968578;
        public static final int slide_left_out = 2130968579;
        public static final int slide_right_in = 2130968580;
        public static final int slide_right_out = 2130968581;
    }

    /**
     * Format 0x7F09nnnn. Entries are not in name order: user_net_type_array is entry 0 and c2 is entry
     * 1.
     */
    public static final class array {
        public static final int UMageList = 2131296263;
        public static final int UMgenderList = 2131296264;
        public static final int c10 = 2131296261;
        public static final int c11 = 2131296262;
        public static final int c2 = 2131296257;
        public static final int c5 = 2131296258;
        public static final int c6 = 2131296259;
        public static final int c7 = 2131296260;
        public static final int user_net_type_array = 2131296256;
    }

    /**
     * Declares no IDs, so no attribute of this package is reached through it.
     */
    public static final class attr {
        public attr() {
        }
    }

    /**
     * Format 0x7F08nnnn: type 0x08 plus entry index. There are sixteen entries, 0 to 15, with no gaps.
     * black_7f000000 is entry 0 (0x7F080000) and tab_item_color_selector is entry 15.
     */
    public static final class color {
        public static final int backgroundcolor = 2131230722;
        public static final int black_7f000000 = 2131230720;
        public static final int book_online_check_color_selector = 2131230734;
        public static final int first_text_color = 2131230724;
        public static final int listDividerColor = 2131230723;
        public static final int list_first_color = 2131230730;
        public static final int list_second_color = 2131230731;
        public static final int playing_color = 2131230729;
        public static final int second_text_color = 2131230725;
        public static final int tab_item_check_color = 2131230732;
        public static final int tab_item_color_selector = 2131230735;
        public static final int tab_item_normal_color = 2131230733;
        public static final int tab_normal_color = 2131230728;
        public static final int tab_selected_color = 2131230727;
        public static final int third_text_color = 2131230726;
        public static final int white_fff = 2131230721;
        public static final int text_orange = 2131230736;
        public static final int subtitle_text_color = 2131230737;
        public static final int text_color = 2131230738;
        public static final int title_text_color = 2131230739;
    }

    /**
     * Drawable IDs are 0x7F02nnnn: package byte 0x7F, type byte 0x02, then a 16-bit entry index. These
     * are compile-time constants, so javac copies them into every class that uses them. A changed
     * value takes effect only after those classes are recompiled. Each value is valid only against the
     * resource table built with it.
     */
    public static final class drawable {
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
        public static final int ad_right = 2130837748;
        public static final int bg_ad_app = 2130837749;
        public static final int search_round_rect = 2130837750;
        public static final int progress_holo_light = 2130837751;
        public static final int selector_item_backgroud = 2130837752;
        public static final int rounded_rect_key = 2130837753;
        public static final int anim = 2130837754;
        public static final int b140 = 2130837755;
        public static final int book = 2130837756;
        public static final int book_bg2 = 2130837757;
        public static final int book_default = 2130837758;
        public static final int head_subject = 2130837759;
        public static final int item_search_selector = 2130837760;
        public static final int loading_bg1 = 2130837761;
        public static final int subbackground_selector = 2130837762;
    }

    /**
     * View IDs are 0x7F0Bnnnn, with type byte 0x0B. Unlike drawables, entry order here does not follow
     * field order. icon_img is entry 0 (0x7F0B0000), while ScrollView, listed first, is entry 216
     * (0x7F0B00D8). The 229 fields cover entries 0 to 228; the last is notice, 0x7F0B00E4.
     */
    public static final class id {
        public static final int ScrollView = 2131427544;
        public static final int android_ad_btnClose = 2131427390;
        public static final int android_ad_btnDownload = 2131427403;
        public static final int android_ad_btnDownload1 = 2131427396;
        public static final int android_ad_btnMore = 2131427391;
        public static final int android_ad_downloadLayout = 2131427392;
        public static final int android_ad_imgIcon = 2131427393;
        public static final int android_ad_leftImage = 2131427400;
        public static final int android_ad_moveRecommend = 2131427402;
        public static final int android_ad_rightImage = 2131427401;
        public static final int android_ad_scrollContentLayout = 2131427398;
        public static final int android_ad_txtDetail = 2131427399;
        public static final int android_ad_txtMemo = 2131427397;
        public static final int android_ad_txtName = 2131427394;
        public static final int android_ad_txtSize = 2131427395;
        public static final int android_adgame_apkName = 2131427347;
        public static final int android_adgame_btnClose = 2131427346;
        public static final int android_adgame_btnDownload = 2131427368;
        public static final int android_adgame_btnDownload1 = 2131427355;
        public static final int android_adgame_btnNext = 2131427348;
        public static final int android_adgame_downloadLayout = 2131427349;
        public static final int android_adgame_imgIcon = 2131427350;
        public static final int android_adgame_layoutTips = 2131427362;
        public static final int android_adgame_leftImage = 2131427365;
        public static final int android_adgame_rightImage = 2131427366;
        public static final int android_adgame_scrollContentLayout = 2131427363;
        public static final int android_adgame_txtDetail = 2131427364;
        public static final int android_adgame_txtDowming = 2131427354;
        public static final int android_adgame_txtMemo = 2131427361;
        public static final int android_adgame_txtName = 2131427351;
        public static final int android_adgame_txtPoint = 2131427356;
        public static final int android_adgame_txtSize = 2131427353;
        public static final int android_adgame_txtVer = 2131427352;
        public static final int android_adgame_txtdownPercent = 2131427360;
        public static final int android_adgame_txtdownSize = 2131427359;
        public static final int appNameView = 2131427329;
        public static final int apps = 2131427423;
        public static final int baseLayout = 2131427499;
        public static final int bookName = 2131427449;
        public static final int btnBack = 2131427377;
        public static final int btnCancel = 2131427388;
        public static final int btnDelete = 2131427473;
        public static final int btnFavour = 2131427416;
        public static final int btnLayout = 2131427502;
        public static final int btnLeft = 2131427381;
        public static final int btnMini = 2131427389;
        public static final int btnOk = 2131427387;
        public static final int btnOperation = 2131427372;
        public static final int btnRight = 2131427382;
        public static final int btnSign = 2131427405;
        public static final int btn_mini = 2131427386;
        public static final int btn_title_f = 2131427408;
        public static final int btn_title_s = 2131427409;
        public static final int btn_title_t = 2131427410;
        /**
         * checkBox1 (0x7F0B006C) and checkbox (0x7F0B0076) differ only in case and a digit. They are
         * separate IDs, and a lookup with one never finds a view tagged with the other.
         */
        public static final int checkBox1 = 2131427436;
        public static final int checkbox = 2131427446;
        public static final int commend = 2131427418;
        public static final int commendCover = 2131427444;
        public static final int commendItem = 2131427443;
        /**
         * commendItem0 to commendItem3 are consecutive in this build, entries 91 to 94 (0x7F0B005B to
         * 0x7F0B005E). Nothing here keeps them adjacent, so refer to each by name rather than by
         * offset.
         */
        public static final int commendItem0 = 2131427419;
        public static final int commendItem1 = 2131427420;
        public static final int commendItem2 = 2131427421;
        public static final int commendItem3 = 2131427422;
        public static final int content = 2131427461;
        public static final int cover = 2131427413;
        public static final int coverGalleryFrame = 2131427344;
        public static final int coverGalleryFrame1 = 2131427503;
        public static final int delete = 2131427454;
        public static final int detail = 2131427417;
        public static final int dismiss = 2131427404;
        public static final int dlg_parent = 2131427378;
        public static final int down = 2131427553;
        public static final int downLeft = 2131427440;
        public static final int downRight = 2131427441;
        public static final int downingRL = 2131427357;
        public static final int download = 2131427501;
        public static final int downloadLayout = 2131427371;
        public static final int downloadprogressBar = 2131427448;
        public static final int duration = 2131427483;
        public static final int expand = 2131427458;
        /**
         * The feedback_* IDs are distinct from the umeng_analyse_feedback_* ones: feedback_submit is
         * 0x7F0B00E0 and umeng_analyse_feedback_submit is 0x7F0B00D7. findViewById with one set
         * returns null on a layout that declares only the other.
         */
        public static final int feedback_age_spinner = 2131427550;
        public static final int feedback_content = 2131427549;
        public static final int feedback_gender_spinner = 2131427551;
        public static final int feedback_submit = 2131427552;
        public static final int feedback_title = 2131427548;
        public static final int feedback_umeng_title = 2131427547;
        public static final int fileName = 2131427447;
        public static final int first2 = 2131427437;
        public static final int footer = 2131427383;
        public static final int gallery1 = 2131427462;
        public static final int handle = 2131427460;
        public static final int headLayout = 2131427333;
        public static final int icon = 2131427369;
        public static final int icon_img = 2131427328;
        public static final int imageView1 = 2131427424;
        public static final int imageView2 = 2131427426;
        public static final int ivGold = 2131427407;
        public static final int jumpTo = 2131427466;
        public static final int keyword = 2131427487;
        public static final int layout = 2131427415;
        public static final int left = 2131427334;
        public static final int left_button = 2131427431;
        public static final int linearLayout1 = 2131427434;
        public static final int linearLayout2 = 2131427435;
        public static final int listLayout = 2131427508;
        public static final int listview = 2131427430;
        public static final int listview_item_loading_result = 2131427384;
        public static final int ll_bottom = 2131427367;
        public static final int load_error = 2131427470;
        public static final int loading = 2131427468;
        public static final int loading_progress = 2131427469;
        public static final int logoLayout = 2131427331;
        public static final int mid = 2131427442;
        public static final int mid_button = 2131427432;
        public static final int msg = 2131427445;
        public static final int name = 2131427425;
        public static final int newTag = 2131427509;
        public static final int next = 2131427479;
        public static final int notice = 2131427556;
        public static final int operation = 2131427455;
        public static final int path = 2131427429;
        public static final int path_layout = 2131427427;
        public static final int path_tips = 2131427428;
        public static final int percent = 2131427453;
        public static final int play = 2131427414;
        public static final int playLayout = 2131427457;
        public static final int playing = 2131427467;
        public static final int playingName = 2131427484;
        public static final int playtext = 2131427478;
        public static final int position = 2131427481;
        public static final int positionEdit = 2131427465;
        public static final int prev = 2131427477;
        public static final int process = 2131427482;
        public static final int progressBar = 2131427358;
        public static final int progressBar1 = 2131427451;
        public static final int progressBar2 = 2131427373;
        /**
         * radio0 to radio3 are entries 10 to 13 (0x7F0B000A to 0x7F0B000D). radioGroup1 is entry 9,
         * just before them.
         */
        public static final int radio0 = 2131427338;
        public static final int radio1 = 2131427339;
        public static final int radio2 = 2131427340;
        public static final int radio3 = 2131427341;
        public static final int radioGroup1 = 2131427337;
        public static final int reason = 2131427485;
        public static final int refresh = 2131427472;
        public static final int report = 2131427500;
        public static final int result_layout = 2131427489;
        public static final int resultcount = 2131427491;
        public static final int return_text = 2131427490;
        public static final int right = 2131427336;
        public static final int rightLayout = 2131427370;
        public static final int right_button = 2131427433;
        public static final int rl_center = 2131427379;
        public static final int rootId = 2131427545;
        public static final int rootLayout = 2131427332;
        public static final int screenImage = 2131427385;
        public static final int search = 2131427342;
        public static final int selected = 2131427450;
        public static final int set = 2131427471;
        public static final int signLayout = 2131427411;
        public static final int size = 2131427456;
        public static final int slidingDrawer = 2131427475;
        public static final int slidingDrawer1 = 2131427459;
        public static final int state = 2131427452;
        public static final int stop = 2131427476;
        public static final int subjectBookTitle = 2131427463;
        public static final int subjectCover = 2131427505;
        public static final int subjectDescription = 2131427506;
        public static final int subjectListView = 2131427345;
        public static final int subjectListView1 = 2131427504;
        public static final int submit = 2131427486;
        public static final int tabhost = 2131427474;
        public static final int tagLayout = 2131427464;
        /**
         * Digits in these names do not give ID order. textView1 is entry 46, textView3 is entry 47,
         * textView2 is entry 48 and textView0 is entry 169.
         */
        public static final int textView0 = 2131427497;
        public static final int textView1 = 2131427374;
        public static final int textView2 = 2131427376;
        public static final int textView3 = 2131427375;
        public static final int textView4 = 2131427492;
        public static final int textView5 = 2131427498;
        public static final int textView6 = 2131427493;
        public static final int textView7 = 2131427494;
        public static final int textView8 = 2131427495;
        public static final int textView9 = 2131427496;
        public static final int tipword_layout = 2131427488;
        public static final int title = 2131427335;
        public static final int tuijian = 2131427507;
        public static final int txtOperation = 2131427406;
        public static final int txtSignOrOpen = 2131427412;
        public static final int txtTitle = 2131427380;
        public static final int umengBannerTop = 2131427546;
        public static final int umeng_analyse_app = 2131427510;
        public static final int umeng_analyse_appIcon = 2131427511;
        public static final int umeng_analyse_atomLinearLayout = 2131427517;
        public static final int umeng_analyse_atom_left_margin = 2131427518;
        public static final int umeng_analyse_atom_right_margin = 2131427522;
        public static final int umeng_analyse_atomtxt = 2131427520;
        public static final int umeng_analyse_bottom_sub = 2131427524;
        public static final int umeng_analyse_btnSendFb = 2131427526;
        public static final int umeng_analyse_bubble = 2131427519;
        public static final int umeng_analyse_description = 2131427515;
        public static final int umeng_analyse_dev_reply = 2131427531;
        public static final int umeng_analyse_editTxtFb = 2131427525;
        public static final int umeng_analyse_exitBtn = 2131427535;
        public static final int umeng_analyse_feedback_age_spinner = 2131427541;
        public static final int umeng_analyse_feedback_content = 2131427540;
        public static final int umeng_analyse_feedback_conversation_title = 2131427523;
        public static final int umeng_analyse_feedback_gender_spinner = 2131427542;
        public static final int umeng_analyse_feedback_see_list_btn = 2131427539;
        public static final int umeng_analyse_feedback_submit = 2131427543;
        public static final int umeng_analyse_feedback_umeng_title = 2131427538;
        public static final int umeng_analyse_feedbackpreview = 2131427530;
        public static final int umeng_analyse_imgBtn_submitFb = 2131427528;
        public static final int umeng_analyse_new_dev_reply_box = 2131427534;
        public static final int umeng_analyse_new_reply_alert_title = 2131427533;
        public static final int umeng_analyse_new_reply_notifier = 2131427529;
        public static final int umeng_analyse_notification = 2131427513;
        public static final int umeng_analyse_progress_bar = 2131427516;
        public static final int umeng_analyse_progress_text = 2131427512;
        public static final int umeng_analyse_rootId = 2131427537;
        public static final int umeng_analyse_see_detail_btn = 2131427536;
        public static final int umeng_analyse_stateOrTime = 2131427521;
        public static final int umeng_analyse_state_or_date = 2131427532;
        public static final int umeng_analyse_title = 2131427514;
        public static final int umeng_analyse_um_feedbacklist_title = 2131427527;
        public static final int up = 2131427555;
        public static final int upLeft = 2131427438;
        public static final int upRight = 2131427439;
        public static final int viewPager = 2131427343;
        public static final int volume = 2131427480;
        public static final int volumeBar = 2131427554;
        public static final int welcome_tip = 2131427330;
        public static final int contentContainer = 2131427557;
        public static final int backButton = 2131427558;
        public static final int rightButton = 2131427559;
        public static final int titleView = 2131427560;
        public static final int control_panel = 2131427561;
        public static final int layout_book_option_bar = 2131427562;
        public static final int cet_search = 2131427563;
        public static final int btn_search_book = 2131427564;
        public static final int action = 2131427565;
        public static final int progress = 2131427566;
        public static final int sizeInfo = 2131427567;
        public static final int cb_check = 2131427568;
        public static final int iv_play = 2131427569;
        public static final int tv_title = 2131427570;
        public static final int tv_picture = 2131427571;
        public static final int ck = 2131427572;
        public static final int imgLabel = 2131427573;
        public static final int lblTitle = 2131427574;
        public static final int lblSummary = 2131427575;
        public static final int imgPro = 2131427576;
        public static final int scrollview1 = 2131427577;
        public static final int fileList = 2131427578;
        public static final int pathView = 2131427579;
        public static final int upButton = 2131427580;
        public static final int iv_subject = 2131427581;
        public static final int tv_memo = 2131427582;
        public static final int radio_group = 2131427583;
        public static final int search_content = 2131427584;
        public static final int tab_first = 2131427585;
        public static final int tab_second = 2131427586;
        public static final int tab_third = 2131427587;
        public static final int tab_fourth = 2131427588;
        public static final int tabTextView = 2131427589;
        public static final int tabImageView = 2131427590;
        public static final int versionText = 2131427591;
        public static final int player_panel = 2131427592;
        public static final int player_title_text = 2131427593;
        public static final int time_text = 2131427594;
        public static final int progress_bar = 2131427595;
        public static final int control_play_button = 2131427596;
        public static final int status_text = 2131427597;
        public static final int control_prev_button = 2131427598;
        public static final int mode_select_btn = 2131427599;
        public static final int control_next_button = 2131427600;
        public static final int player_menu = 2131427601;
        public static final int info_marquee = 2131427602;
        public static final int category = 2131427603;
        public static final int more_container = 2131427604;
        public static final int title_text = 2131427605;
        public static final int count_text = 2131427606;
        public static final int cover_image = 2131427607;
        public static final int book_type_name = 2131427608;
        public static final int search_results_list = 2131427609;
        public static final int search_loader_layout = 2131427610;
        public static final int search_loader_progress = 2131427611;
        public static final int search_loader_text = 2131427612;
        public static final int w_container = 2131427613;
        public static final int panel_control = 2131427614;
        public static final int panel_back_button = 2131427615;
        public static final int panel_hide_button = 2131427616;
        public static final int chapterName = 2131427617;
        public static final int message = 2131427618;
        public static final int request_btn = 2131427619;
        public static final int text = 2131427620;
        public static final int remind = 2131427621;
        public static final int bookcase_button = 2131427622;
        public static final int btn_download = 2131427623;
        public static final int btn_error = 2131427624;
        public static final int btn_load_refr = 2131427625;
        public static final int btn_open = 2131427626;
        public static final int btn_play = 2131427627;
        public static final int btn_setnet = 2131427628;
        public static final int check_box = 2131427629;
        public static final int count = 2131427630;
        public static final int cover_name = 2131427631;
        public static final int extra_view = 2131427632;
        public static final int hot_button = 2131427633;
        public static final int image_cover = 2131427634;
        public static final int image_play = 2131427635;
        public static final int latest_button = 2131427636;
        public static final int layout_actions = 2131427637;
        public static final int layout_root = 2131427638;
        public static final int llyt_fail = 2131427639;
        public static final int llyt_loading = 2131427640;
        public static final int name_view = 2131427641;
        public static final int source = 2131427642;
        public static final int subject_name = 2131427643;
        public static final int subjectlist_image = 2131427644;
        public static final int subjectlist_memo = 2131427645;
        public static final int topic_button = 2131427646;
        public static final int txt_chapter_name = 2131427647;
        public static final int txt_count = 2131427648;
        public static final int txt_find = 2131427649;
        public static final int txt_hint = 2131427650;
        public static final int txt_status = 2131427651;
        public static final int txt_title = 2131427652;
        public static final int type_button = 2131427653;
        public static final int more = 2131427654;
    }

    /**
     * Layout IDs are 0x7F03nnnn and are passed to setContentView or LayoutInflater.inflate. Entries
     * follow name order: activity_about is entry 0 (0x7F030000) and welcome is entry 87 (0x7F030057),
     * giving 88 layouts with no gaps.
     */
    public static final class layout {
        public static final int activity_about = 2130903040;
        public static final int activity_basehead = 2130903041;
        public static final int activity_bookonline = 2130903042;
        public static final int activity_list = 2130903043;
        public static final int activity_main = 2130903044;
        public static final int activity_sourcefile = 2130903045;
        public static final int activity_subject_page = 2130903046;
        public static final int android_ad_apkdetail_layout = 2130903047;
        public static final int android_ad_appoffer_item = 2130903048;
        public static final int android_ad_appoffer_layout = 2130903049;
        public static final int android_ad_dlg_confirm = 2130903050;
        public static final int android_ad_footer_loading_bar = 2130903051;
        public static final int android_ad_lock_dialog_layout = 2130903052;
        public static final int android_ad_more = 2130903053;
        public static final int android_ad_push_layout = 2130903054;
        public static final int android_ad_push_recommend_item = 2130903055;
        public static final int android_ad_recommend_item = 2130903056;
        public static final int android_ad_screen_dialog_layout = 2130903057;
        public static final int android_ad_sign_item = 2130903058;
        public static final int android_ad_wall_offer_content_layout = 2130903059;
        public static final int android_ad_wall_offer_item = 2130903060;
        public static final int android_ad_wall_offer_layout = 2130903061;
        public static final int android_ad_wall_offerssign_item = 2130903062;
        public static final int android_ad_wall_recommend_item = 2130903063;
        public static final int book_detail_layout = 2130903064;
        public static final int book_item = 2130903065;
        public static final int bookshelf_frame = 2130903066;
        public static final int browser_item = 2130903067;
        public static final int browser_layout = 2130903068;
        public static final int button3_layout = 2130903069;
        public static final int checkbox_item = 2130903070;
        public static final int clover_view = 2130903071;
        public static final int commend_item = 2130903072;
        public static final int cover_item = 2130903073;
        public static final int dialog = 2130903074;
        public static final int divider_item = 2130903075;
        public static final int dm_item = 2130903076;
        public static final int download_book_item = 2130903077;
        public static final int download_item = 2130903078;
        public static final int downloading_item = 2130903079;
        public static final int downloadmanager_item = 2130903080;
        public static final int downloadsourcefile_item = 2130903081;
        public static final int drawer = 2130903082;
        public static final int exit_text = 2130903083;
        public static final int galleryframe_layout = 2130903084;
        public static final int group_item = 2130903085;
        public static final int history_item = 2130903086;
        public static final int jumpto_item = 2130903087;
        public static final int label_item = 2130903088;
        public static final int lcsourefile_item = 2130903089;
        /**
         * list_view_footer_loading_bar (entry 50) and listview_footer_loading_bar (entry 51) are two
         * separate layouts. The underscore alone decides which one inflates.
         */
        public static final int list_view_footer_loading_bar = 2130903090;
        public static final int listview_footer_loading_bar = 2130903091;
        public static final int listview_layout = 2130903092;
        public static final int listview_loading = 2130903093;
        /**
         * This layout, 0x7F030036, is not the loading view ID 0x7F0B008C. As a view lookup key it
         * matches no view ID in this package, since those all start with 0x7F0B.
         */
        public static final int loading = 2130903094;
        public static final int localbook_item = 2130903095;
        public static final int localbook_item2 = 2130903096;
        public static final int main = 2130903097;
        public static final int market_item = 2130903098;
        public static final int mediacontrolbar = 2130903099;
        public static final int notify_layout = 2130903100;
        public static final int report_layout = 2130903101;
        public static final int request_book_layout = 2130903102;
        public static final int search_frame_layout = 2130903103;
        public static final int search_layout = 2130903104;
        public static final int search_result_layout = 2130903105;
        public static final int search_tipword_layout = 2130903106;
        public static final int set_layout = 2130903107;
        public static final int sourefile_item = 2130903108;
        public static final int subject_fragment = 2130903109;
        public static final int subject_head_item = 2130903110;
        public static final int subject_item = 2130903111;
        public static final int subject_page = 2130903112;
        public static final int tabspec_item = 2130903113;
        public static final int text_item = 2130903114;
        public static final int type_item = 2130903115;
        public static final int umeng_analyse_download_notification = 2130903116;
        public static final int umeng_analyse_feedback_atom = 2130903117;
        public static final int umeng_analyse_feedback_conversation = 2130903118;
        public static final int umeng_analyse_feedback_conversation_item = 2130903119;
        public static final int umeng_analyse_feedback_conversations = 2130903120;
        public static final int umeng_analyse_feedback_conversations_item = 2130903121;
        public static final int umeng_analyse_feedback_list_item = 2130903122;
        public static final int umeng_analyse_new_reply_alert_dialog = 2130903123;
        public static final int umeng_analyse_send_feedback = 2130903124;
        public static final int umeng_feedback = 2130903125;
        public static final int volume_layout = 2130903126;
        public static final int welcome = 2130903127;
        public static final int activity_head = 2130903128;
        public static final int comp_chapter_list = 2130903129;
        public static final int recommand = 2130903130;
        public static final int comp_subject_book_list = 2130903131;
        public static final int item_click = 2130903132;
        public static final int item_check = 2130903133;
        public static final int layout_group = 2130903134;
        public static final int item_book = 2130903135;
        public static final int item_booktype = 2130903136;
        public static final int item_listbook = 2130903137;
    }

    /**
     * Type 0x06: defoutkeys is 0x7F060000 and largelist is 0x7F060001. Read them as streams with
     * Resources.openRawResource.
     */
    public static final class raw {
        public static final int defoutkeys = 2131099648;
        public static final int largelist = 2131099649;
    }

    /**
     * String IDs are 0x7F07nnnn, 37 entries from 0 to 36. The int is a handle, not text; resolve it
     * with getString or getText. Entry order differs from field order: app_name is entry 0, lauch_name
     * is 1 and about_message is 2. UMDialog_InstallAPK, listed seventh, is entry 36.
     */
    public static final class string {
        public static final int UMAppUpdate = 2131165216;
        public static final int UMBreak_Network = 2131165211;
        public static final int UMContentTooLong = 2131165189;
        public static final int UMDeleteFeedback = 2131165205;
        public static final int UMDeleteMsg = 2131165207;
        public static final int UMDeleteThread = 2131165203;
        public static final int UMDialog_InstallAPK = 2131165220;
        public static final int UMEmptyFbNotAllowed = 2131165188;
        public static final int UMFbList_ListItem_State_Fail = 2131165192;
        public static final int UMFbList_ListItem_State_ReSend = 2131165190;
        public static final int UMFbList_ListItem_State_Sending = 2131165191;
        public static final int UMFb_Atom_State_Resend = 2131165194;
        public static final int UMFb_Atom_State_Sending = 2131165193;
        public static final int UMFeedbackContent = 2131165199;
        public static final int UMFeedbackConversationTitle = 2131165197;
        public static final int UMFeedbackListTitle = 2131165196;
        public static final int UMFeedbackSummit = 2131165200;
        public static final int UMFeedbackTitle = 2131165198;
        public static final int UMFeedbackUmengTitle = 2131165195;
        public static final int UMGprsCondition = 2131165214;
        public static final int UMNewReplyAlertTitle = 2131165202;
        public static final int UMNewReplyFlick = 2131165208;
        public static final int UMNewReplyHint = 2131165210;
        public static final int UMNewReplyTitle = 2131165209;
        public static final int UMNewVersion = 2131165213;
        public static final int UMNotNow = 2131165218;
        public static final int UMResendFeedback = 2131165206;
        public static final int UMToast_IsUpdating = 2131165219;
        public static final int UMUpdateNow = 2131165215;
        public static final int UMUpdateTitle = 2131165212;
        public static final int UMUpdatingNow = 2131165217;
        public static final int UMViewFeedback = 2131165204;
        public static final int UMViewThread = 2131165201;
        public static final int about_message = 2131165186;
        public static final int app_name = 2131165184;
        public static final int lauch_name = 2131165185;
        public static final int search_not_find = 2131165187;
    }

    /**
     * Style IDs are 0x7F0Annnn (type 0x0A), 22 entries from 0 to 21. title_large_text is entry 0 and
     * book_online_check_style is entry 21 (0x7F0A0015), so field order says nothing about entry order.
     */
    public static final class style {
        public static final int ProgressBar_Horizontal = 2131361803;
        public static final int SeekBar = 2131361804;
        public static final int TabWidget = 2131361800;
        public static final int activityTheme = 2131361801;
        public static final int book_online_check_style = 2131361813;
        public static final int book_shelf_check_style = 2131361812;
        public static final int bottom_text_style = 2131361806;
        public static final int bottom_text_style_AppOffer = 2131361809;
        public static final int bottom_text_style_Download = 2131361808;
        public static final int bottom_text_style_Set = 2131361807;
        public static final int button_text = 2131361798;
        public static final int clover_text_style = 2131361805;
        public static final int customCheckBox = 2131361802;
        public static final int head_button_text_style = 2131361811;
        public static final int head_title_text_style = 2131361810;
        public static final int label_text = 2131361799;
        public static final int large_text = 2131361794;
        public static final int small_text = 2131361795;
        public static final int small_text_thirdcolor = 2131361797;
        public static final int summaryText = 2131361796;
        public static final int title_button_text = 2131361793;
        public static final int title_large_text = 2131361792;
    }

    public static final class xml {
        /**
         * Only entry of type 0x05: 0x7F050000, entry 0.
         */
        public static final int set = 2131034112;
    }
}
