package com.renremex.listen;

/**
 * Type 0x06: defoutkeys is 0x7F060000 and largelist is 0x7F060001. Read them as streams with
 * Resources.openRawResource.
 */
public final class R$raw {
    public static final int defoutkeys = 2131099648;
    public static final int largelist = 2131099649;
}
