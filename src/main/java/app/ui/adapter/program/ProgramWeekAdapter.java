/*
 * Shows week items as rows, each with a title and a checkbox taken from its
 * ProgramWeekSelectItemInfo. A tap anywhere on the row flips the item's isChecked flag and updates
 * the checkbox directly, without refreshing the list.
 */
package app.ui.adapter.program;

import android.view.View;
import android.widget.CheckBox;

import com.talvefen.saswell.e.smart.R;
import com.talvefen.saswell.model.domain.ProgramWeekSelectItemInfo;

import app.widget.recycler.adapter.base.BaseMultiTypeAdapter;
import app.widget.recycler.adapter.base.CommonViewHolder;

import java.util.List;

public class ProgramWeekAdapter extends BaseMultiTypeAdapter<ProgramWeekSelectItemInfo, CommonViewHolder> {

    public ProgramWeekAdapter(int layoutResId, List data) {
        super(layoutResId, data);
        setupAdapter();
    }

    private void setupAdapter() {
        openLoadAnimation();
        isFirstOnly(false);
    }

    @Override protected void bindItem(CommonViewHolder holder, ProgramWeekSelectItemInfo item) {
            try {
                holder.setText(R.id.tv_title, item.itemTitle);
                holder.setChecked(R.id.cb_program_week_select, item.isChecked);
                // The listener is replaced on every bind and captures the current item and holder.
                holder.getView(R.id.ll_list_item_program_week).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The new value is the opposite of what the checkbox shows, not of the
                            // stored flag. Example: an unchecked box sets the item to true and
                            // then checks the box.
                            item.isChecked =
                                !((CheckBox) holder.getView(R.id.cb_program_week_select)).isChecked();
                            holder.setChecked(R.id.cb_program_week_select, item.isChecked);
                        }
                    }
                );
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

}
