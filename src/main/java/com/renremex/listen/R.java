package com.renremex.listen;

public final class R {
}
