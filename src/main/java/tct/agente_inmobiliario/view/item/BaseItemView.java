/*
 * Abstract base for list row views that each show one item of type T; every subclass fills its own
 * child views in bind.
 */
package tct.agente_inmobiliario.view.item;

import android.content.Context;
import android.widget.LinearLayout;

import org.androidannotations.annotations.EViewGroup;

@EViewGroup
public abstract class BaseItemView <T> extends LinearLayout {

    public BaseItemView(Context context) { super(context); }

    public abstract void bind(T Item);
}
