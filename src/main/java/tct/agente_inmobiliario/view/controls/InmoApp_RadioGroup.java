/*
 * Clickable row showing "hint: value" that opens a single-choice dialog of options when tapped.
 * The options come from setItems or, if setItemsArrayId was called, from the string-array resource
 * of that name, looked up again on every tap. Choosing an option stores it in Value, redraws the
 * row, closes the dialog and calls the change listener.
 */
package tct.agente_inmobiliario.view.controls;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import tct.agente_inmobiliario.R;

@EViewGroup(R.layout.view_control_radio_group)
public class InmoApp_RadioGroup extends LinearLayout implements
		View.OnClickListener {
	@ViewById
	TextView RadioGroup_TextView;
	OnChangeListener OnChangeListener;
	private AlertDialog Dialog;
	private String Hint;
	private String Value;
	private String[] Items;
	/**
	 * Name of a string-array resource, looked up by name at click time. For example, "colors"
	 * resolves to the array named colors.
	 */
	private String ItemsArrayId;
	private Context _context;

	public interface OnChangeListener {
		public void OnChange();
	}

	public InmoApp_RadioGroup(Context context) {
		super(context);
		_context = context;
		setClick();
	}

	public InmoApp_RadioGroup(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		_context = context;
		setClick();
	}

	public InmoApp_RadioGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		_context = context;
		setClick();
	}
	
	void setText() {
		// Until both Hint and Value are set, the missing part prints as "null".
		RadioGroup_TextView.setText(String.format("%s: %s", Hint, Value));
	}

	private void setClick() {
		this.setClickable(true);
		this.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// A resource name wins over items passed to setItems, since it overwrites Items on each
		// tap.
		if (ItemsArrayId != null) {
			Items = _context.getResources().getStringArray(
					_context.getResources().getIdentifier(ItemsArrayId,
							"array", _context.getPackageName()));
		}
		// -1 when Value is not among the items or not set yet, so no option starts checked.
		int defaultPosition = getItemPosition(Items, Value);
		AlertDialog.Builder builder = new AlertDialog.Builder(_context);
		builder.setTitle(Hint);
		builder.setSingleChoiceItems(Items, defaultPosition,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int item) {
						// Value stores the chosen text, not its position.
						Value = Items[item];
						setText();
						dialog.dismiss();
						if (OnChangeListener != null)
							OnChangeListener.OnChange();
					}
				});
		Dialog = builder.create();
		Dialog.show();
	}

	private int getItemPosition(String[] items, String itemText) {
		for (int i = 0; i < items.length; i++) {
			// The first exact match wins, so duplicate entries resolve to the earliest index.
			if (items[i].equals(itemText)) {
				return i;
			}
		}
		return -1;
	}

	public void setHint(String Hint) {
		this.Hint = Hint;
		setText();
	}

	public void bind(OnChangeListener onChangeListener) {
		OnChangeListener = onChangeListener;
	}

	public String getValue() {
		return Value;
	}

	public void setValue(String Value) {
		this.Value = Value;
		setText();
	}

	/**
	 * Only stores the name; the array is looked up on the next tap.
	 */
	public void setItemsArrayId(String itemsArrayId) {
		this.ItemsArrayId = itemsArrayId;
	}
	
	public void setItems(String[] items){
		this.Items = items;
	}

	public void setTextColor(int resolvedColor) {
		RadioGroup_TextView.setTextColor(resolvedColor);
	}
}
