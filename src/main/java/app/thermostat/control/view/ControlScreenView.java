package app.thermostat.control.view;

import android.app.Activity;

import app.mvp.device.DeviceNavigatorView;

import java.util.List;

/**
 * Large screen contract; every implementer must supply all of these members, and ControlScreen and
 * ControlScreenState inherit them all.
 */
public interface ControlScreenView extends DeviceNavigatorView {

    /**
     * Replaces the item list, unlike addItems, which appends.
     */
    void setItems(List<String> modes);

    void setAnimated(boolean enabled);

    void setUnit(String unit);

    void setLabel(String label);

    void clearItems();

    int getLevel();

    void setSelected(boolean selected);

    /**
     * Appends to the current items rather than replacing them.
     */
    void addItems(List<String> items);

    void setHintText(String hintText);

    int getMinTemp();

    void setEnabledFlag(boolean enabledFlag);

    void setBadge(String badge);

    String getTitleText();

    String getStatusText();

    void clearSelection();

    void setClickable(boolean clickable);

    void setRequired(boolean required);

    void setSwitchOn(boolean switchOn);

    void setPlaceholder(String placeholder);

    void setError(String error);

    Activity getHostActivity();

    void setTemperatureText(String temperatureText);

    void setIconName(String iconName);

    void setSubtitle(String subtitle);

    void showHeader();

    void hideHeader();

    void setFooterText(String footerText);

    void showFooter();

    void hideFooter();

    void setNote(String note);

    void setLoadingFlag(boolean loadingFlag);

    void connect();

    void setDimmed(boolean dimmed);

    void showDivider();

    void resetSelection();

    boolean isChecked();

    void setExpanded(boolean expanded);

    int getCount();

    void clearErrors();

    void setFocusable(boolean focusable);

    void setHighlighted(boolean isHighlighted);

    void setActive(boolean active);

    boolean isEditable();

    void hideAdvanced();

    void showAdvanced();

    void setSize(int size);

    void setColor(int color);

    void setProgressVisible(boolean visible);

    void showToast();

    void hideKeyboard();

    void setCaption(String caption);

    void setVisible(boolean visible);

    void refreshItems();

    void setTag(String tag);

    void setCheckable(boolean checkable);

    void setSummary(String summary);

    /**
     * Same name and signature as ControlPresenter.setDelay, but declared separately on the view.
     */
    void setDelay(int delay);
}
