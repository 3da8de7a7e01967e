package com.renremex.listen;

/**
 * Layout IDs are 0x7F03nnnn and are passed to setContentView or LayoutInflater.inflate. Entries
 * follow name order: activity_about is entry 0 (0x7F030000) and welcome is entry 87 (0x7F030057),
 * giving 88 layouts with no gaps.
 */
public final class R$layout {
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
}
