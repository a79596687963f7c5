package tct.agente_inmobiliario.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

import tct.agente_inmobiliario.view.item.BaseItemView;

/**
 * Adapter over a plain list. Subclasses supply the row view through build. items must be assigned
 * before the list reads it, or getCount throws NullPointerException.
 */
@EBean
public abstract class BaseArrayAdapter<T> extends BaseAdapter {

    @RootContext
    Context Context;

    public List<T> items;

    public BaseArrayAdapter(Context context) {
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    abstract BaseItemView<T> build(Context context);

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseItemView<T> itemView = convertView == null ? build(Context) : (BaseItemView<T>) convertView;

        itemView.bind(getItem(position));

        return itemView;
    }
}
