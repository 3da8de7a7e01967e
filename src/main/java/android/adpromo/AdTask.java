package android.adpromo;

/** Work that AppConnect runs on a TaskThread. */
abstract class AdTask implements Runnable {
}
