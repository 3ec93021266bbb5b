// Stand-in for the app's multi-layout quick adapter (BaseRecyclerViewAdapterHelper's
// BaseMultiItemQuickAdapter role): each item's getItemType picks the row layout registered for that
// type with addItemType, and the item is bound through bindItem.
package app.widget.recycler.adapter.base;

import android.util.SparseIntArray;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public abstract class BaseListAdapter<T extends MultiItemEntity, VH extends CommonViewHolder> extends BaseQuickAdapter<T, VH> {

    private final SparseIntArray layouts = new SparseIntArray();

    public BaseListAdapter(List<T> data) {
        super(0, data);
    }

    /** Rows of this item type are inflated from layoutResId. */
    protected void addItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
    }

    @Override
    public int getItemViewType(int position) {
        return data.get(position).getItemType();
    }

    @Override
    protected int getLayoutId(int viewType) {
        int layout = layouts.get(viewType, 0);
        if (layout == 0) {
            throw new IllegalStateException("No layout added for item type " + viewType);
        }
        return layout;
    }
}
