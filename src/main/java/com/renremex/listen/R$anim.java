package com.renremex.listen;

/**
 * Format 0x7F04nnnn: package 0x7F, type 0x04, then entry index. fade is entry 0.
 */
public final class R$anim {
    public static final int fade = 2130968576;
    public static final int layout_random_fade = 2130968577;
    public static final int slide_left_in = 2130968578;
    public static final int slide_left_out = 2130968579;
    public static final int slide_right_in = 2130968580;
    public static final int slide_right_out = 2130968581;
}
