/*
 * Base ListView adapter over a list supplied by the caller; subclasses provide row holders through
 * createHolder. getView reuses the holder kept as a recycled view's tag, binds the item at that
 * position and returns the holder's view. replaceItems changes the contents of the same list
 * object and then refreshes the list.
 */
package app.ui.adapter.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.talvefen.saswell.adapter.listview.holder.BaseViewHolder;

import java.util.List;

public abstract class ItemListAdapter<T> extends BaseAdapter {

    private List<T> items;

    ItemListAdapter(List<T> items) {
        this.items = items;
    }

    public int getCount() {
        return items.size();
    }

    protected abstract BaseViewHolder createHolder(int position);

    public T getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Clears and refills the list given to the constructor, so the caller's list changes too.
     * Passing that same list as the argument empties it before addAll runs.
     */
    public void replaceItems(List<T> items) {
        if(this.items != null && !this.items.isEmpty()) {
            this.items.clear();
        }
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public int getViewTypeCount () {
        return 1;
    }

    public int getItemViewType (int position) {
        return resolveViewType(position);
    }

    /**
     * Every position gets type 0. Android needs values below getViewTypeCount, which is 1 here.
     */
    protected int resolveViewType(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        BaseViewHolder holder;
        // A recycled view's tag must hold its BaseViewHolder, because the cast below relies on it.
        if(convertView == null) {
            holder = createHolder(position);
        }
        else {
            holder = (BaseViewHolder) convertView.getTag();
        }
        holder.bind(getItem(position));
        return holder.getView();
    }

}
