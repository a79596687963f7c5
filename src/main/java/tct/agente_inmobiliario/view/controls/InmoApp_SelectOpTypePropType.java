/*
 * A clickable row that shows an operation type and a property type as one value line, with a hint
 * line above it. A click opens the SelectOpTypePropTypeAlertDialog bean with this view as its
 * listener. When the dialog reports a choice, the view copies the dialog's OperationType and
 * PropertyType into its text and passes them on to the optional OnChangeListener. The current pair
 * is kept only on the dialog, so setValue and the getters write and read those dialog fields.
 */
package tct.agente_inmobiliario.view.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import tct.agente_inmobiliario.R;
import tct.agente_inmobiliario.view.dialogs.SelectOpTypePropTypeAlertDialog;

@EViewGroup(R.layout.view_control_select_optype_proptype)
public class InmoApp_SelectOpTypePropType extends LinearLayout   implements View.OnClickListener,SelectOpTypePropTypeAlertDialog.OnSelectOpTypePropTypeListener {
    public InmoApp_SelectOpTypePropType(Context context) {
        super(context);

        setClick();
    }

    private void setClick(){
        setClickable(true);
        setOnClickListener(this);
    }

    public InmoApp_SelectOpTypePropType(Context context, AttributeSet attrs) {
        super(context, attrs);

        setClick();

    }

    public InmoApp_SelectOpTypePropType( Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);

        setClick();
    }

    /**
     * Both TextView fields stay null until the layout is inflated and bound, so calling setHint or
     * setValue earlier throws NullPointerException.
     */
    @ViewById
    TextView SelectOpTypePropType_HintTextView;

    public void setHint(String hint){
        SelectOpTypePropType_HintTextView.setText(hint);
    }

    @ViewById
    TextView SelectOpTypePropType_ValueTextView;

    /**
     * Writes the pair onto the dialog first, so the getters and the next dialog opening see it.
     * For example, "Venta" and "Casa" display as "Venta - Casa", and null arguments display as the
     * word null.
     */
    public void setValue(String OperationType, String PropertyType)
    {
        SelectOpTypePropTypeAlertDialog.OperationType =OperationType;
        SelectOpTypePropTypeAlertDialog.PropertyType =PropertyType;

        String value = String.format("%s - %s", OperationType, PropertyType);

        SelectOpTypePropType_ValueTextView.setText(value);
    }

    @Bean
    SelectOpTypePropTypeAlertDialog SelectOpTypePropTypeAlertDialog;

    @Override
    public void onClick(View v) {

        // Set on every click, so the dialog reports back to whichever view opened it last.
        SelectOpTypePropTypeAlertDialog.OnSelectOpTypePropTypeListener = this;
        SelectOpTypePropTypeAlertDialog.show();
    }

    public InmoApp_SelectOpTypePropType.OnChangeListener OnChangeListener;

    public interface OnChangeListener {
        void OnChange(String OpType,String PropertyType);
    }


    /**
     * Called by the dialog after a choice; the change listener is optional and is skipped when it
     * is unset.
     */
    @Override
    public void OnSelectOpTypePropType() {
        setValue(SelectOpTypePropTypeAlertDialog.OperationType,SelectOpTypePropTypeAlertDialog.PropertyType);
        if(OnChangeListener != null) {
            OnChangeListener.OnChange(SelectOpTypePropTypeAlertDialog.OperationType,SelectOpTypePropTypeAlertDialog.PropertyType);
        }

    }

    public String getOperationType()
    {
        return SelectOpTypePropTypeAlertDialog.OperationType;
    }

    public String getPropertyType()
    {
        return SelectOpTypePropTypeAlertDialog.PropertyType;
    }
}
