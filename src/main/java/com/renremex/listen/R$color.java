package com.renremex.listen;

/**
 * Format 0x7F08nnnn: type 0x08 plus entry index. There are sixteen entries, 0 to 15, with no gaps.
 * black_7f000000 is entry 0 (0x7F080000) and tab_item_color_selector is entry 15.
 */
public final class R$color {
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
}
