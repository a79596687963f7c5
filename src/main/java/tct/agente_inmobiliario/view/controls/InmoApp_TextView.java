/*
 * Wraps a single TextView from view_control_text_view and exposes setters for its text, size,
 * boldness and colour. Each setter needs the inner view to be bound first.
 */
package tct.agente_inmobiliario.view.controls;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import tct.agente_inmobiliario.R;

@EViewGroup(R.layout.view_control_text_view)
public class InmoApp_TextView extends LinearLayout {

    public InmoApp_TextView(Context context) {
        super(context);
    }

    public InmoApp_TextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InmoApp_TextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @ViewById
    TextView view_control_text_view_text;

    public void setText(String displayName)
    {
        view_control_text_view_text.setText(displayName);
    }

    /**
     * TextView.setTextSize with a bare number uses scaled pixels, so 14 means 14sp.
     */
    public void setFontSize(int size)
    {
        view_control_text_view_text.setTextSize(size);
    }

    /**
     * Passing false leaves the current typeface as it is and does not clear an earlier bold.
     */
    public void setBold(boolean isBold)
    {
        if (isBold)
            view_control_text_view_text.setTypeface(null, Typeface.BOLD);
    }

    /**
     * Takes a packed ARGB colour int, not a resource id.
     */
    public void setColor(int color)
    {
        view_control_text_view_text.setTextColor(color);
    }

}
