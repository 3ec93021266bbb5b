/*
 * Lets the user pick several thermostat programs to act on together, with one marked master. The
 * constructor starts the selection with every item flagged isMaster. bindItem sets each checkbox
 * from selectedPrograms, trims entries that share the master's thermostatId, and installs
 * listeners that add rows, remove rows and move the master role. The handlers keep the selection
 * list, the master reference and each item's isChecked and isMaster fields in step.
 * getSelectedPrograms hands out the live list.
 */
package app.ui.adapter.program;

import android.view.View;

import com.talvefen.saswell.e.smart.R;
import com.talvefen.saswell.model.domain.MultiProgramInfo;

import app.widget.recycler.adapter.base.BaseMultiTypeAdapter;
import app.widget.recycler.adapter.base.CommonViewHolder;
import app.util.ResourceUtils;
import app.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MultiProgramAdapter extends BaseMultiTypeAdapter<MultiProgramInfo, CommonViewHolder> {
    /**
     * contains and remove rely on MultiProgramInfo.equals to match entries.
     */
    private List<MultiProgramInfo> selectedPrograms = new ArrayList<>();
    /**
     * If several items are flagged isMaster, all of them are selected, but the last one becomes
     * the master.
     */
    MultiProgramInfo masterProgram;

    /**
     * data is a raw List and each element is cast to MultiProgramInfo, so any other element type
     * throws here.
     */
    public MultiProgramAdapter(int layoutResId, List data) {
        super(layoutResId, data);
        setupAdapter();
        for (int i = 0; i < data.size(); i++) {
            MultiProgramInfo item = (MultiProgramInfo) data.get(i);
            if (item.isMaster) {
                masterProgram = item;
                item.isChecked = true;
                selectedPrograms.add(item);
            }
        }
    }

    private void setupAdapter() {
        openLoadAnimation();
        isFirstOnly(false);
    }

    @Override protected void bindItem(CommonViewHolder holder, MultiProgramInfo program) {
        try {
            holder.setText(R.id.tv_thermostat_name, program.thermostatTitle);
            // The checkbox follows membership in the selection, not the isChecked flag.
            if (selectedPrograms.contains(program)) {
                holder.setChecked(R.id.cb_multi_program_select, true);
            } else {
                holder.setChecked(R.id.cb_multi_program_select, false);
            }
            // Binding also changes the selection: when this row shares the master's thermostatId,
            // a non-master copy is removed and a missing master is added, and a refresh is
            // requested from inside binding.
            if (masterProgram != null) {
                if (masterProgram.thermostatId.equals(program.thermostatId)) {
                    // The master label shows as selected on every row that shares the master's
                    // thermostatId, so its click handler returns early on those rows.
                    holder.getView(R.id.tv_multi_program_master).setSelected(true);
                    if (selectedPrograms.contains(program)) {
                        // Walks backwards so a removal skips no entry, and keeps the master.
                        for (int i = selectedPrograms.size() - 1; i >= 0; i--) {
                            if (selectedPrograms.get(i).thermostatId.equals(program.thermostatId)) {
                                if (!selectedPrograms.get(i).isMaster) {
                                    selectedPrograms.remove(i);
                                    notifyDataSetChanged();
                                }
                            }
                        }
                    } else if (program.isMaster) {
                        selectedPrograms.add(program);
                        program.isChecked = true;
                        notifyDataSetChanged();
                    }
                } else {
                    holder.getView(R.id.tv_multi_program_master).setSelected(false);
                }
            }

            // Listeners are attached again on every bind and capture this row's program.
            holder.getView(R.id.fl_multi_program_check).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A second tap takes a selected row out of the selection; the master stays.
                    if (selectedPrograms.contains(program)) {
                        if (!program.isMaster) {
                            selectedPrograms.remove(program);
                            program.isChecked = false;
                            notifyDataSetChanged();
                        }
                        return;
                    }
                    // Only programs with the same partNum as the master can be added; other rows
                    // show a toast. With no master, any row can be added.
                    if (masterProgram == null || masterProgram.partNum.equals(program.partNum)) {
                        selectedPrograms.add(program);
                        program.isChecked = true;
                        notifyDataSetChanged();
                    } else {
                        ToastUtil.show(ResourceUtils.getString(R.string.program_no));
                    }
                }
            });

            holder.getView(R.id.tv_multi_program_master).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A selected label marks a row that already holds the master's thermostatId,
                    // so tapping it does nothing.
                    if (v.isSelected()) {
                        return;
                    } else {
                        if (masterProgram != null) {
                            // The old master loses its flag, but it stays selected unless the part
                            // numbers differ.
                            masterProgram.isMaster = false;
                        }
                        // Moving the master to a different partNum drops the whole selection,
                        // because only matching part numbers may be combined.
                        if (masterProgram != null && !program.partNum.equals(masterProgram.partNum)) {
                            selectedPrograms.clear();
                        }
                        // Each selected entry with this thermostatId is taken out and the program
                        // is appended again. Example: selection [B, A] with B tapped ends as [A,
                        // B], with B as master.
                        if (selectedPrograms.contains(program)) {
                            for (int i = 0; i < selectedPrograms.size(); i++) {
                                if (program.thermostatId.equals(selectedPrograms.get(i).thermostatId)) {
                                    selectedPrograms.remove(i);
                                    masterProgram = program;
                                    program.isMaster = true;
                                    program.isChecked = true;
                                    selectedPrograms.add(program);
                                    notifyDataSetChanged();
                                }
                            }
                        } else {
                            // A program not yet selected becomes master and is appended to the
                            // selection.
                            masterProgram = program;
                            program.isMaster = true;
                            program.isChecked = true;
                            selectedPrograms.add(program);
                            notifyDataSetChanged();
                        }
                    }
                }
            }
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the adapter's own list, so callers see later changes and their changes affect the
     * checkboxes.
     */
    public List<MultiProgramInfo> getSelectedPrograms() {
        return selectedPrograms;
    }
}
