package com.renremex.listen;

/**
 * Declares no IDs, so no attribute of this package is reached through it.
 */
public final class R$attr {
    public R$attr() {
    }
}
