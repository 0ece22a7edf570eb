/*
 * A numeric on-screen keyboard that loads its key layout from XML and sends each key press to one
 * of two targets: the registered EditText that last gained focus, or an OnKeyboardListener when no
 * such field has focused yet. setEditText turns off the system soft input on each given field and
 * records whichever one gains focus. Until that happens, text goes to the listener, if one is set.
 * shuffleKeyboard deals the digit and dot codes randomly over the keys and leaves the delete and
 * blank keys in place.
 */
package com.quarinex.common.view.keyboard;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import com.quarinex.common.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class NumberKeyboardView extends KeyboardView implements
		KeyboardView.OnKeyboardActionListener {
	/**
	 * Pool of key characters that shuffleKeyboard shuffles in place and then deals, in order, to
	 * the layout's keys other than delete and blank.
	 */
	private final List<Character> keyCodes = Arrays.asList('0', '1', '2', '3',
			'4', '5', '6', '7', '8', '9', '.');// 数字
	/**
	 * Target field: the registered EditText that most recently gained focus. It stays null until
	 * one does, and while it is null key presses go to mOnKeyboardListener.
	 */
	private EditText mEditText;
	/**
	 * Code for a blank key. onKey ignores it and shuffleKeyboard never relabels it.
	 */
	private final static int KEYCODE_EMPTY=-10;
	public interface OnKeyboardListener{
		void onInsertKeyEvent(String text);
		void onDeleteKeyEvent();
	}
	private OnKeyboardListener mOnKeyboardListener;

	public NumberKeyboardView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public NumberKeyboardView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		Keyboard kb = new Keyboard(context, R.xml.keyboard_number);
		setKeyboard(kb);
		setEnabled(true);
		// Key preview popups are off, so a press shows no magnified key.
		setPreviewEnabled(false);
		setOnKeyboardActionListener(this);
	}
	
	@Override
	public void onKey(int primaryCode, int[] keyCodes) {
		if (primaryCode == Keyboard.KEYCODE_DELETE) {
			if (mEditText != null) {
				deleteChar();
			}else if (mOnKeyboardListener!=null){
				mOnKeyboardListener.onDeleteKeyEvent();
			}
		}else if (primaryCode==KEYCODE_EMPTY){
			
		}else {
			if (mEditText != null) {
				// Each key's code is a character value that is cast straight to text; for example,
				// code 55 inserts "7".
				addChar(Character.toString((char) primaryCode));
			}else if (mOnKeyboardListener!=null){
				mOnKeyboardListener.onInsertKeyEvent(Character.toString((char) primaryCode));
			}
		}
	}

	/**
	 * 添加键盘值
	 */
	private void addChar(String charText) {
		// Inserts at the selection start. With a range selected, the new character goes before the
		// range and does not replace it.
		int cursorPos = mEditText.getSelectionStart();
		mEditText.getText().insert(cursorPos, charText);
	}

	/**
	 * 删除键盘值
	 */
	private void deleteChar() {
		int cursorPos = mEditText.getSelectionStart();
		Editable editable = mEditText.getText();

		// At position 0 there is nothing before the cursor. Otherwise one character is removed:
		// with "123" and the cursor at 2, the "2" is deleted.
		if (cursorPos != 0) {
			editable.delete(cursorPos - 1, cursorPos);
		}
	}

	/**
	 * 打乱键盘
	 */
	public void shuffleKeyboard() {
		Keyboard keyboard = getKeyboard();
		if (keyboard == null || keyboard.getKeys() == null
				|| keyboard.getKeys().size() <= 0) {
			return;
		}
		Collections.shuffle(keyCodes);
		int i = 0;
		for (Keyboard.Key key : getKeyboard().getKeys()) {
			// The delete and blank keys keep their codes. Every other key takes the next shuffled
			// character as both its code and its label.
			if (key.codes[0]!=KEYCODE_EMPTY&&key.codes[0] != Keyboard.KEYCODE_DELETE) {
				int code = keyCodes.get(i);
				key.codes[0] = code;
				key.label = Character.toString((char) code);
				i++;
			}
		}
		// The keyboard is set again so the view redraws with the new labels.
		setKeyboard(keyboard);
	}
	
	public void setOnKeyboardListener(OnKeyboardListener onKeyboardListener){
		mOnKeyboardListener=onKeyboardListener;
	}

	/**
	 * Can be called with several fields that share one keyboard. A field becomes the target only
	 * when it gains focus, not when it is registered.
	 */
	public void setEditText(EditText... editTexts) {
		if (editTexts != null && editTexts.length > 0) {
			for (EditText editText : editTexts) {
				editText.setShowSoftInputOnFocus(false);
				editText.setOnFocusChangeListener(new OnFocusChangeListener() {
					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						if (hasFocus) {
							mEditText = (EditText) v;
						}
					}
				});
			}
		}
	}

	/*
	 * 下面的方法重载是必须的
	 */
	@Override
	public void onPress(int primaryCode) {
	}

	@Override
	public void onRelease(int primaryCode) {
	}

	@Override
	public void onText(CharSequence text) {
	}

	@Override
	public void swipeDown() {
	}

	@Override
	public void swipeLeft() {
	}

	@Override
	public void swipeRight() {
	}

	@Override
	public void swipeUp() {
	}
}
