package android.adpromo;

/**
 * Receives the answer of a points query or spend: the currency name and the balance, or an error.
 */
public interface PointsCallback {
	void onError(String error);

	/**
	 * points is the balance in the named currency.
	 */
	void onPoints(String currency, int points);
}
