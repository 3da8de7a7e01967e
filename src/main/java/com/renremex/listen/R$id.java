package com.renremex.listen;

/**
 * View IDs are 0x7F0Bnnnn, with type byte 0x0B. Unlike drawables, entry order here does not follow
 * field order. icon_img is entry 0 (0x7F0B0000), while ScrollView, listed first, is entry 216
 * (0x7F0B00D8). The 229 fields cover entries 0 to 228; the last is notice, 0x7F0B00E4.
 */
public final class R$id {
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
}
