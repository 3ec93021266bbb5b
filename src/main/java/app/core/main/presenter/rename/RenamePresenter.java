/*
 * Checks and submits a device rename. Gateway and thermostat types go straight to renameDevice; a
 * thermostat under a gateway is first checked for length, emoji and a name already used by a
 * thermostat of the same gateway, looked up in the shared GatewayHolder list, and then sent with
 * renameDeviceWithType. Both requests report to the same renameCallback, which closes the screen
 * with an OK result on success.
 */
package app.core.main.presenter.rename;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.talvefen.saswell.e.smart.R;
import com.talvefen.saswell.model.domain.GatewayInfo;
import com.talvefen.saswell.model.domain.GatewayThermostatInfo;
import com.talvefen.saswell.model.domain.RenameInfo;

import app.rename.edit.RenameEditPresenter;
import app.rename.edit.RenameView;
import e.c.a.h.gateway.GatewayHolder;
import app.util.ResourceUtils;
import util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RenamePresenter extends RenameEditPresenter {

    public static RenamePresenter create() {
        return new RenamePresenter();
    }

    /**
     * Returns true at the first character in the listed ranges: surrogate pairs led by D83C or
     * D83D, plus U+2600 to U+27FF. A name containing U+2600, for example, is rejected.
     */
    public boolean containsEmoji(String source) {
        String regexStr = "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]";
        Pattern pattern = Pattern.compile(regexStr, Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(source);
        return matcher.find();
    }

    @Override
    public RenameView getModel() {
        return app.rename.RenamePresenter.create();
    }

    @Override
    public void onAttach() {

    }

    @Override
    public void onBack() {
        view.hideSoftInput();
        view.pop();
    }

    /**
     * Static, so one value is shared by every instance; it indexes GatewayHolder.thermostatIds.
     */
    static int removeIndex ;
    /**
     * The device id of the current attempt, used to find the matching gateway in GatewayHolder.
     */
    String gatewayId;
    /**
     * The names of the gateway's thermostats, gathered anew on each attempt.
     */
    List<String> thermostatNames = new ArrayList<>();
    @Override
    public void rename() {
        view.hideSoftInput();

        // The empty check applies to every rename type; a type other than the three handled below
        // does nothing after it.
        if (StringUtils.isEmpty(view.getNewName())) {
            view.showMessage(ResourceUtils.getString(R.string.new_name_can_not_empty));
        } else if (view.getRenameType() == RenameInfo.RenameType.TypeGateway || view.getRenameType() == RenameInfo.RenameType.TypeThermostat) {
            view.showLoading(ResourceUtils.getString(R.string.content_submit_rename));
            model.renameDevice(view.getToken(), view.getDeviceId(), view.getNewName(), renameCallback);
        } else if (view.getRenameType() == RenameInfo.RenameType.TypeGatewayThermostat) {
            // length counts UTF-16 units, so 12 passes and 13 is rejected, and a character outside
            // the basic plane counts as two.
            if (view.getNewName().length() > 12) {
                view.showMessage(ResourceUtils.getString(R.string.new_name_too_long));
            } else if (containsEmoji(view.getNewName())) {
                view.showMessage(ResourceUtils.getString(R.string.rename_failed_icon));
            } else {
                Log.e("名称", view.getNewName());
                Log.e("ID", view.getDeviceId());
                gatewayId = view.getDeviceId();
                // Without this clear, names from an earlier attempt would be matched as
                // duplicates.
                thermostatNames.clear();
                List<GatewayInfo> gatewayInfos = GatewayHolder.gateways;
                for (int i = 0; i <gatewayInfos.size(); i++) {
                    GatewayInfo gatewayInfo = gatewayInfos.get(i);
                    // TextUtils.equals also handles a null id on either side; each gateway with a
                    // matching id adds its thermostats' titles.
                    if (TextUtils.equals(gatewayInfo.deviceId, gatewayId)) {
                        for (int j = 0; j < gatewayInfo.gatewayThermostatInfos.size(); j++) {
                            GatewayThermostatInfo gatewayThermostatInfo = gatewayInfo.gatewayThermostatInfos.get(j);
                             thermostatNames.add(gatewayThermostatInfo.thermostatTitle);
                            for (int k = 0; k < thermostatNames.size(); k++) {
                                Log.e("NAME", thermostatNames.get(k));
                            }
                        }
                    }
                }

                // The match is exact and case-sensitive, and the thermostat being renamed is in
                // the list too, so renaming it to its current name is rejected.
                if (containsName(thermostatNames, view.getNewName())) {
                    view.showMessage(ResourceUtils.getString(R.string.rename_failed_name_duplicate));
                } else {
                    // The entry is removed before the rename request, so it is gone even if the
                    // request fails; a retry after a failure may find the list already empty.
                    if (removeIndex < GatewayHolder.thermostatIds.size()) {
                        GatewayHolder.thermostatIds.remove(removeIndex);
                    }
                    Log.e("移除", removeIndex + "");
                    view.showLoading(ResourceUtils.getString(R.string.content_submit_rename));
                    model.renameDeviceWithType(view.getToken(), view.getDeviceId(), view.getThermostatId(), view.getNewName(), renameCallback);
                }
            }

        }
    }

    /**
     * String.valueOf turns a null title into the text null, so a null entry only matches a new
     * name of exactly null.
     */
    private static boolean containsName(List<String> thermostatNames, String name) {
        for (int i = 0; i < thermostatNames.size(); i++) {
            if (String.valueOf(thermostatNames.get(i)).equals(name)) {
                return true;
            }
        }
        return false;
    }


    /**
     * Used by both rename requests; on success the result carries no data, so the caller only
     * learns that the rename succeeded.
     */
    private app.rename.RenamePresenter.RenameCallback renameCallback = new app.rename.RenamePresenter.RenameCallback() {
        @Override
        public void onSuccess() {
            if (view != null) {
                view.hideLoading();
                view.showMessage(ResourceUtils.getString(R.string.rename_success));
                view.setFragmentResult(Activity.RESULT_OK, null);
                view.pop();
            }

        }

        @Override
        public void onFailed(String msg) {
            if (view != null) {
                view.hideLoading();
                // The model's failure message is shown and the screen stays open for another try.
                view.showMessage(msg);
            }
        }
    };
}
