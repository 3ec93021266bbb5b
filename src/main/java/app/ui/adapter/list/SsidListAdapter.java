/*
 * Lists SsidInfo entries and makes a new SsidItemHolder for each new row, ignoring the position,
 * since every row uses the same holder type.
 */
package app.ui.adapter.list;

import com.talvefen.saswell.adapter.listview.holder.BaseViewHolder;
import com.talvefen.saswell.adapter.listview.holder.SsidItemHolder;
import com.talvefen.saswell.model.domain.SsidInfo;

import java.util.List;

public class SsidListAdapter extends ItemListAdapter<SsidInfo> {

    public SsidListAdapter(List<SsidInfo> ssids) {
        super(ssids);
    }

    @Override
    protected BaseViewHolder createHolder(int position) {
        return SsidItemHolder.create();
    }
}
