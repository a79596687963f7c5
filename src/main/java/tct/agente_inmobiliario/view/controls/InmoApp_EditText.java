/*
 * Compound control that pairs a label TextView with an EditText. Setters forward to the two inner
 * views, and the bind overloads attach one of three callback types (lost focus, touch, text
 * change) to the EditText. Both view fields are filled in by the subclass after inflation, so none
 * of these methods can be used before that.
 */
package tct.agente_inmobiliario.view.controls;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import tct.agente_inmobiliario.R;

@EViewGroup(R.layout.view_control_edit_text)
public class InmoApp_EditText extends LinearLayout {
	@ViewById
	EditText EditText_EditText;
	@ViewById
	TextView EditText_TextView;
	
	public InmoApp_EditText(Context context) {
		super(context);
	}

	public InmoApp_EditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public InmoApp_EditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	/**
	 * Resolves a string resource id and passes the text to setHint(String).
	 */
	public void setHint(int hint)	{
		setHint(getContext().getString(hint));
	}
	
	public void setValue(String Value)	{
		EditText_EditText.setText(Value);
	}
	
	public void enableEditText(boolean enable)	{
		EditText_EditText.setEnabled(enable);
	}
	
	public void enableTextView(boolean enable)	{
		EditText_TextView.setEnabled(enable);
	}
	
	public interface OnLostFocusListener	{
		void OnLostFocus();
	}
	
	/**
	 * Replaces any earlier focus listener on the EditText. The callback runs only when focus is
	 * lost, not when it is gained.
	 */
	public void bind(final OnLostFocusListener onLostFocusListener)	{
		EditText_EditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(!hasFocus)
					onLostFocusListener.OnLostFocus();
			}
		});
	}
	
	public interface OnTouchListener	{
		void OnTouch();
	}
	
	public void bind(final OnTouchListener onTouchListener)	{
		EditText_EditText.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				onTouchListener.OnTouch();
				// Returning false leaves the touch unconsumed, so the EditText still takes focus
				// and places the cursor.
				return false;
			}
		});
	}
	
	public interface OnTextChangeListener	{
		void OnTextChange();
	}
	
	/**
	 * Adds rather than replaces: each call registers one more watcher, and every registered
	 * watcher fires once per change.
	 */
	public void bind(final OnTextChangeListener onTextChangeListener)	{
		EditText_EditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				onTextChangeListener.OnTextChange();
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {	}
			
			@Override
			public void afterTextChanged(Editable s) {	}
		});
	}
	
	public String getText()	{
		return EditText_EditText.getText().toString(); 
	}
	
	public void setInputType(int inputType)	{
		EditText_EditText.setInputType(inputType);
	}
	
	public void setMultiline(boolean multiline)	{
		EditText_EditText.setSingleLine(!multiline);
	}
	
	/**
	 * Sets the label, not the EditText hint, so "Price" shows as "Price:".
	 */
	public void setHint(String hint)	{
		EditText_TextView.setText(String.format("%s:",hint));
	}
	
	public void setTextViewColor(int resolvedColor)	{
		EditText_TextView.setTextColor(resolvedColor);
	}
	
	public void setEditTextColor(int resolvedColor)	{
		EditText_EditText.setTextColor(resolvedColor);
	}
	
	public void setSelectAll(boolean selectAll)	{
		EditText_EditText.setSelectAllOnFocus(selectAll);
	}
	
	/**
	 * Replaces every existing input filter on the field with a single length limit.
	 */
	public void setMaxLenght(int maxLenght) {
		InputFilter[] FilterArray = new InputFilter[1];
		FilterArray[0] = new InputFilter.LengthFilter(maxLenght);
		EditText_EditText.setFilters(FilterArray);
	}
}
