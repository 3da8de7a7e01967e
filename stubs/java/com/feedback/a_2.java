// Stand-in for the feedback SDK's com.feedback.a_2 (outside code that can't be had): how b_2.a shows
// a reply; the app uses only AlertDialog.
package com.feedback;

public enum a_2 {
	AlertDialog;
}
