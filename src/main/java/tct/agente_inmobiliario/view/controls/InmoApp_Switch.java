/*
 * Wraps a Switch from view_control_switch_on_off with a label, a string-driven setter and a single
 * change callback. Callers set the state through setValue, read the live state through isChecked,
 * and hear about toggles through bind.
 */
package tct.agente_inmobiliario.view.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import tct.agente_inmobiliario.R;

@EViewGroup(R.layout.view_control_switch_on_off)
public class InmoApp_Switch extends LinearLayout {

    public InmoApp_Switch(Context context) {
        super(context);
    }

    public InmoApp_Switch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InmoApp_Switch( Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    @ViewById
    Switch SwitchOnOff_Switch;

    /**
     * Mirrors only the last setValue call and not user toggles; isChecked gives the live state.
     */
    boolean IsOn;

    /**
     * Only the exact string "false" turns the switch off. "False", "" or any other text turns it
     * on, and null throws NullPointerException.
     */
    public void setValue(String valueByReflection)
    {
        if (valueByReflection.equals("false") ) {
            IsOn =false;

            SwitchOnOff_Switch.setChecked(false);
        }
        else
        {
            IsOn =true;
            SwitchOnOff_Switch.setChecked(true);

        }
    }

    /**
     * Replaces any earlier listener. The callback carries no state, so callers read isChecked. A
     * setValue call also fires it when the state really changes.
     */
    public void bind(final OnChangeListener onChangeListener) {

        SwitchOnOff_Switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                onChangeListener.OnChange();
            }
        });
    }

    public interface OnChangeListener {
        void OnChange();
    }

    public void setText(String displayName)
    {
        SwitchOnOff_Switch.setText(displayName);
    }

    public boolean isChecked()
    {
        return SwitchOnOff_Switch.isChecked();
    }
}
