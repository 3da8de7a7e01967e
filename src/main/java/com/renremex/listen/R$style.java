package com.renremex.listen;

/**
 * Style IDs are 0x7F0Annnn (type 0x0A), 22 entries from 0 to 21. title_large_text is entry 0 and
 * book_online_check_style is entry 21 (0x7F0A0015), so field order says nothing about entry order.
 */
public final class R$style {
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
