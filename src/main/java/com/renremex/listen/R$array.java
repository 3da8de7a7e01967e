package com.renremex.listen;

/**
 * Format 0x7F09nnnn. Entries are not in name order: user_net_type_array is entry 0 and c2 is entry
 * 1.
 */
public final class R$array {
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
