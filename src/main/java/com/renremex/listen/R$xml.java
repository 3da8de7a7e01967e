package com.renremex.listen;

public final class R$xml {
    /**
     * Only entry of type 0x05: 0x7F050000, entry 0.
     */
    public static final int set = 2131034112;
}
