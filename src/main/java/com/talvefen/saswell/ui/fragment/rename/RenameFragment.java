/*
 * Carries the data for renaming a device and hands it to a presenter through getters. newInstance
 * stores a RenameInfo in the argument bundle, initData copies its fields into the fragment, and
 * initViews puts the old title into the edit box. Rename and back clicks are forwarded to the
 * presenter, which then reads the new name, rename type, ids and inherited token back through the
 * getters. A touch on the rename layout hides the soft keyboard while some view has focus.
 */
package com.talvefen.saswell.ui.fragment.rename;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talvefen.saswell.model.domain.RenameInfo;
import com.talvefen.saswell.ui.fragment.base.BaseFragment;
import com.talvefen.saswell.e.smart.R;

import app.mvp.base.MvpPresenter;
import app.rename.edit.RenameModel;
import app.rename.edit.RenameEditPresenter;
import app.rename.edit.RenameView;
import app.util.ResourceUtils;

public class RenameFragment extends BaseFragment<RenameEditPresenter,RenameView> implements RenameModel {


    /**
     * Assigned by RenameFragment_ViewBinding from R.id.tv_title and set back to null when the
     * binding is unbound; etRename is handled the same way.
     */
    TextView tvTitle;

    EditText etRename;


    private RenameInfo.RenameType renameType ;
    private String deviceId;
    private String gatewayThermostatId;
    private String oldTitle;


    /**
     * The bundle key written here is the key initData reads back, so the two must change together.
     */
    public static RenameFragment newInstance(RenameInfo info) {
        final Bundle bundle = new Bundle();
        bundle.putSerializable("arg_device_info", info);
        final RenameFragment fragment = new RenameFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_rename;
    }

    @Override
    public String getThermostatId() {
        return gatewayThermostatId;
    }

    @Override
    public MvpPresenter createPresenter() {
        return app.core.main.presenter.rename.RenamePresenter.create();
    }


    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        tvTitle.setText(ResourceUtils.getString(R.string.rename_title));
        // Shows oldTitle only if initData has already copied it from the arguments; a null title
        // leaves the box empty.
        etRename.setText(oldTitle);
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        Bundle arg = getArguments();
        // Without arguments, every copied field stays null and the getters below return null.
        if (arg != null) {
            RenameInfo info = (RenameInfo) arg.getSerializable("arg_device_info");
            token = info.token;
            deviceId = info.deviceId;
            renameType = info.renameType;
            gatewayThermostatId = info.gatewayThermostatId;
            oldTitle = info.oldTitle;
        }
    }

    @Override
    public RenameInfo.RenameType getRenameType() {
        return renameType;
    }

    @Override
    public String getNewName() {
        // Returns the text exactly as typed, without trimming; an empty box gives an empty string.
        return etRename.getText().toString();
    }

    @Override
    public String getToken() {
        return token;
    }


    /**
     * Reached through the debounced click listeners that RenameFragment_ViewBinding attaches to
     * both buttons; any other id is ignored.
     */
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_rename:
                presenter.rename();
                break;
            case R.id.btn_title_back:
                presenter.onBack();
                break;
            default:
                break;
        }
    }

    /**
     * Consumes the touch and hides the keyboard whenever any view in the activity holds focus;
     * only when nothing is focused does the activity's own onTouchEvent decide.
     */
    public boolean onTouch(View v, MotionEvent event) {
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            hideSoftInput();
            return true;
        } else {
            return getActivity().onTouchEvent(event);
        }
    }

    @Override
    public String getDeviceId() {
        return deviceId;
    }

}
