/*
 * A radio button that draws its text anti-aliased, and larger and fake-bold while it is checked.
 */
package com.renremex.listen.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.RadioButton;

public class CustomRadioButton extends RadioButton {
	public CustomRadioButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		getPaint().setAntiAlias(true);
	}

	public CustomRadioButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		getPaint().setAntiAlias(true);
	}

	/**
	 * The size and weight are set on every draw: 20 with fake bold when checked, 18 without bold
	 * otherwise, both in the default sp unit.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		if (isChecked()) {
			setTextSize(20);
			getPaint().setFakeBoldText(true);
		} else {
			setTextSize(18);
			getPaint().setFakeBoldText(false);
		}
		super.onDraw(canvas);
	}
}
