package com.melveren.frigoal.common.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.Timer;

/**
 * Six one-digit boxes for a pay password. Typing moves to the next box (PinCodeTextWatcher),
 * delete moves back (PinCodeKeyListener), and getInput() gives the digits typed so far.
 */
public class MyEditText extends LinearLayout {

	EditText firstBox, secondBox, thirdBox, fourthBox, fifthBox, sixthBox;
	String text = "";
	int count;
	PinCodeCallback inputCallback;

	public MyEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		firstBox = addBox(context);
		secondBox = addBox(context);
		thirdBox = addBox(context);
		fourthBox = addBox(context);
		fifthBox = addBox(context);
		sixthBox = addBox(context);
		firstBox.setFocusable(true);
		firstBox.setFocusableInTouchMode(true);
		firstBox.requestFocus();
		new Timer().schedule(new ShowKeyboardTask(this), 300);
	}

	private EditText addBox(Context context) {
		EditText box = new EditText(context);
		box.setGravity(Gravity.CENTER);
		box.setInputType(InputType.TYPE_CLASS_NUMBER);
		box.setTransformationMethod(PasswordTransformationMethod.getInstance());
		box.setFilters(new InputFilter[] { new InputFilter.LengthFilter(1) });
		box.setFocusable(false);
		box.addTextChangedListener(new PinCodeTextWatcher(this, context));
		box.setOnKeyListener(new PinCodeKeyListener(this));
		addView(box, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		return box;
	}

	/** The digits in the six boxes, in order. */
	public String getInput() {
		return firstBox.getText().toString() + secondBox.getText() + thirdBox.getText()
				+ fourthBox.getText() + fifthBox.getText() + sixthBox.getText();
	}
}
