/*
 * Base for pinned-header lists that mix category header rows and item rows in one list of
 * CategoryItem. Header rows use view type 0, are pinned and cannot be clicked. Item rows use type
 * 1 and get their view from the subclass's buildItem, while headers are built with
 * HeaderItemView_.
 */
package tct.agente_inmobiliario.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.hb.views.PinnedSectionListView;

import java.util.List;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

import tct.agente_inmobiliario.adapters.model.CategoryItem;
import tct.agente_inmobiliario.view.item.BaseItemView;
import tct.agente_inmobiliario.view.item.HeaderItemView;
import tct.agente_inmobiliario.view.item.HeaderItemView_;

@EBean
public abstract class CategoryListAdapter<T> extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {

    @RootContext
    Context Context;

    BaseItemView<T> itemView;
    HeaderItemView headerView;

    /**
     * Must be assigned before the list is shown. getCount and getItem read it directly, so a null
     * list throws NullPointerException.
     */
    public List<CategoryItem<T>> items;

    /**
     * The context argument is ignored. The Context field is set separately, as the underscore
     * subclasses do in init_.
     */
    public CategoryListAdapter(Context context) {
    }

    @Override
    public CategoryItem<T> getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return  (getItem(position).isCategory ? 0 : 1);
    }

    @Override
    public boolean isItemViewTypePinned(int viewType) {
        return viewType == 0;
    }

    // Category headers are not clickable
    @Override
    public boolean isEnabled(int position) {
        return !getItem(position).isCategory;
    }

    abstract BaseItemView<T> buildItem(Context context);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        CategoryItem<T> item = getItem(position);

        // The casts below rely on the list reusing only views of the same type, which holds
        // because headers and items report different view types. itemView and headerView only hold
        // the row being bound in this call.
        if (convertView == null) {
            if(item.isCategory)
                headerView  = HeaderItemView_.build(Context);
            else
                itemView = buildItem(Context);

        } else {
            if (item.isCategory)
                headerView = (HeaderItemView) convertView;
            else
                itemView = (BaseItemView) convertView;
        }

        if (item.isCategory)
            headerView.bind(item.Name);
        else
            itemView.bind(item.Item);

        return item.isCategory ? headerView : itemView;
    }
}
