// Stand-in for the app's single-layout quick adapter (BaseRecyclerViewAdapterHelper's
// BaseQuickAdapter(layoutResId, data) role): every item is shown in the given row layout and bound
// through bindItem.
package app.widget.recycler.adapter.base;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public abstract class BaseMultiTypeAdapter<T, VH extends CommonViewHolder> extends BaseQuickAdapter<T, VH> {

    public BaseMultiTypeAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }
}
