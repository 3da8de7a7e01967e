// Stand-in for the sign-in service's com.renremex.listen.sign.LoginHelper (a sign-in service is not
// rebuilt): App only constructs it, and it does nothing.
package com.renremex.listen.sign;

import android.content.Context;

public final class LoginHelper {

	public LoginHelper(Context context) {
	}
}
