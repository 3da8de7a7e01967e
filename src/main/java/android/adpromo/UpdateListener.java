package android.adpromo;

/**
 * Receives the result of the update check that AppConnect.init starts: 0 a new version is
 * available, 1 no new version, 2 the network failed, 3 the answer could not be read.
 */
public interface UpdateListener {
	/**
	 * Called on the main thread once per init, with a status even when the check failed.
	 */
	void onUpdateResult(int status);
}
