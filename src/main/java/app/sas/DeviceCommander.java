package app.sas;

import android.content.Context;
import android.util.Log;

import model.TimeSetting;

import app.mqtt.MqttClient;

import app.account.LoginManager;
import app.account.ResultListener;
import app.bind.BindManager;
import app.device.bind2.BindCallback;
import app.device.bind2.DeviceBindManager;
import app.netconfig.ConfigCallback;
import app.netconfig.DeviceConfigManager;
import app.device.delete.DeleteCallback;
import app.device.delete.DeviceDeleteManager;
import app.device.list2.DeviceListListener;
import app.device.list2.DeviceListManager;
import app.device.list2.DirectDataListener;
import app.login2.LoginListener;
import app.status.StatusCallback;
import app.status.StatusManager;

import java.util.Observable;
import java.util.Observer;

import manager.device.control.ControlCallback;
import manager.device.control.ControlManager;

import service.BindDirectService;
import service.ObserverCallback;
import service.StatusListener;

import util.ByteFormatter;

/**
 * A facade that passes each request to the matching singleton manager, usually registering the
 * caller's listener or callback on it as well.
 */
public class DeviceCommander {

    private ObserverCallback deviceListener;
    private Context context;

    private String routerSsid;
    private String routerPassword;



    /**
     * Double-checked locking. The volatile field makes sure a thread that sees a non-null instance
     * also sees it fully constructed.
     */
    private volatile static DeviceCommander instance;
    public static DeviceCommander getInstance() {
        if (instance == null) {
            synchronized (DeviceCommander.class) {
                if (instance == null) {
                    instance = new DeviceCommander();
                }
            }
        }
        return instance;
    }


    /**
     * connectRouter and addDeviceWithSsid pass this context on. Until this is called they pass
     * null.
     */
    public void init(Context mContext){
        this.context =mContext;
    }


    /**
     * 连接相关
     */
    //连接状态
    public int getDirectState(){
        return BindManager.getInstance().getDirectState();
    }
    //推送连接
    public void connectMqtt(Context context,
                              MqttClient.MqttStateListener listener) {
        // routerSsid and routerPassword are only set by connectRouter. If that has not been
        // called, both are passed as null.
        BindManager.getInstance().bindPushService(context,mObserver,routerSsid,routerPassword,listener);
    }
    //连接直连服务
    public void bindDirectService(Context context, BindDirectService.ConnectListener listener){
        BindManager.getInstance().bindDirectService(context,listener);
    }



    /**
     * 观察者模式
     */
    //观察者
    private Observer mObserver = new Observer() {
        @Override
        public void update(Observable observable, Object data) {
            // data must not be null. It is logged through toString before the listener check. With
            // no listener set, updates are only logged.
            Log.d("mObserver观察者", data.toString());
            if (deviceListener != null) {
                deviceListener.onUpdate(observable, data);
            }

        }
    };
    //对外接口设置观察者
    public void setDeviceListener(ObserverCallback observerCallback) {
        deviceListener = observerCallback;
    }




    /**
     * 路由器登录
     */
    //连接路由器
    public void login(String ssid, String pwd, LoginListener listener){
        // The listener is set before the login call, so it is already in place when the login
        // starts.
        app.login2.LoginManager.initHandler().setLoginListener(listener);
        app.login2.LoginManager.initHandler().loginWithContext(ssid,pwd,context);
        // The credentials are stored only after the login call returns, and whatever its outcome.
        // Later connectDevice calls reuse them.
        routerSsid = ssid;
        routerPassword = pwd;
    }



    /**
     *设备登陆
     */
    public void register(String extAddr,
                            String userId,
                            ResultListener resultListener) {

        LoginManager.initHandler().setListener(resultListener);
        LoginManager.initHandler().login(extAddr,userId);
    }



    /**
     * 连接设备
     */
    //连接设备
    public void fetchDeviceList(String mExtAddr) {
        DeviceListManager.getInstance().loadDeviceList(mExtAddr);
    }
    //直连模式回调
    public void requestDirectData(String hMacaddress, DirectDataListener directDataListener) {
        DeviceListManager.getInstance().startDirectMode(hMacaddress, directDataListener);
    }
    public void loadDeviceList(String mExtAddr, DeviceListListener deviceListListener) {
        // The listener is set before the list load is started, so it is already registered when
        // loading begins.
        DeviceListManager.getInstance().setListListener(deviceListListener);
        //连接设备
        fetchDeviceList(mExtAddr);
    }



    /**
     * 查询设备状态
     */
    public void findPassword(String mExtAddr, StatusCallback statusCallback) {
        // The status listener is set before the query is sent.
        StatusManager.getInstance().setStatusListener(statusCallback);
        StatusManager.getInstance().queryStatus(mExtAddr);
    }
    //监听器
    public void setStatusListener(StatusListener listener) {
        BindManager.getInstance().setDirectListener(listener);
    }



    /**
     * 设备配网
     */
    //设备配网
    public void addToGateway(String mSsid, String mPassword, ControlManager.NetworkMode networkMode, ConfigCallback configCallback) {
        DeviceConfigManager.getInstance().startAddDevice(mSsid, mPassword, networkMode);
        DeviceConfigManager.getInstance().setCallback(configCallback);
    }
    public void configureDevice(String hSsid, String hBssid, String hAuth, String mSsid, ConfigCallback callback) {
        Log.e("SASManager addDevice", "deviceSsid" + mSsid);
        Log.e("SASManager routerSsid", "routerSsid" + hBssid);
        // Only a fixed mask is logged here, never an argument value.
        Log.e("SASManager Password", "routerPassword ***");
        DeviceConfigManager.getInstance().startConfig(context,hSsid, mSsid, hBssid, hAuth);
        DeviceConfigManager.getInstance().setCallback(callback);
    }



    /**
     * 设备注册
     */
    //删除设备
    public void deleteDevice(String mExtAddr, String mDeviceType, DeleteCallback deviceDeleteCallback) {
        DeviceDeleteManager.getInstance().deleteDevice(mExtAddr,mDeviceType);
        DeviceDeleteManager.getInstance().setDeleteCallback(deviceDeleteCallback);
    }

    //注册设备监听 带网络模式
    public void deleteDeviceWithMode(String mExtAddr, String mAddr, String mDeviceType, ControlManager.NetworkMode networkMode, DeleteCallback deviceDeleteCallback) {
        DeviceDeleteManager.getInstance().deleteDeviceWithMode(mExtAddr, mAddr, mDeviceType, networkMode);
        DeviceDeleteManager.getInstance().setDeleteCallback(deviceDeleteCallback);
    }

    //注册设备 用户指定设备ID
    public void registerDevice(String extAddr,
                                  String userId,
                                  String deviceSsid,
                                  String password,
                                  BindCallback bindCallback) {
        DeviceBindManager.getInstance().setBindCallback(bindCallback);
        DeviceBindManager.getInstance().registerDevice(extAddr,userId,deviceSsid,password);

    }
    //改名
    public void renameDevice(String mDeviceType, String mExtAddr, String mDeviceId, BindCallback bindCallback) {
        DeviceBindManager.getInstance().renameDevice(mDeviceType, mExtAddr, mDeviceId);
        DeviceBindManager.getInstance().setBindCallback(bindCallback);
    }
    //改名 带类型
    public void renameDeviceWithType(String token, String deviceId, String type, String name, BindCallback bindCallback) {
        DeviceBindManager.getInstance().renameDevice(token, deviceId, name, type);
        DeviceBindManager.getInstance().setBindCallback(bindCallback);
    }



    /**
     * 设备控制
     */
    //命令控制 00
    public void requestStatus(String mExtAddr, String mAddr, ControlManager.NetworkMode networkMode) {
        // Command fields are joined with commas and nothing escapes them. A comma inside a value
        // adds fields, and a null String value is sent as the text "null".
        ControlManager.getInstance().send(mExtAddr, mAddr, "00", "-1", networkMode);
    }

    //命令控制 07
    public void sendCommand07(String mExtAddr, String mAddr, String mValue, ControlManager.NetworkMode networkMode) {
        // mValue is not used. This sends the same "07" with "0" as turnProgramOff.
        ControlManager.getInstance().send(mExtAddr, mAddr, "07", "0", networkMode);
    }
    //命令控制 07
    public void turnProgramOff(String mExtAddr, String mAddr, ControlManager.NetworkMode networkMode) {
        ControlManager.getInstance().send(mExtAddr, mAddr, "07", "0", networkMode);
    }
    public void turnGatewayProgramOn(String mExtAddr, String mAddr, String mValue, ControlManager.NetworkMode networkMode) {
        // The value gets ",1" appended: "5" becomes "5,1".
        String value = mValue + ",1";
        ControlManager.getInstance().send(mExtAddr, mAddr, "07", value, networkMode);
    }


    //命令控制 02
    public void setTargetTemperature(String mExtAddr,String mAddr, String mValue,ControlManager.NetworkMode networkMode) {
        ControlManager.getInstance().send(mExtAddr,mAddr, "02", mValue,networkMode);
    }
    //命令控制 03
    public void setAway(String mExtAddr,String mAddr,boolean mValue, ControlManager.NetworkMode networkMode) {
        String value = mValue ? "1" : "0";
        ControlManager.getInstance().send(mExtAddr,mAddr, "03", value,networkMode);
    }
    //命令控制 11
    public void setSystemMode(String mExtAddr,String mAddr,int mValue, ControlManager.NetworkMode networkMode) {
        String value = String.valueOf(mValue);
        ControlManager.getInstance().send(mExtAddr,mAddr, "11", value,networkMode);
    }

    // 命令控制 12
    public void setFanMode(String mExtAddr,String mAddr, int mValue,ControlManager.NetworkMode networkMode) {
        String value = String.valueOf(mValue);
        ControlManager.getInstance().send(mExtAddr,mAddr, "12", value,networkMode);
    }

    // 命令控制 0
    public void powerOff(String mExtAddr,String mAddr,ControlManager.NetworkMode networkMode) {
        // The command code is "01", and "0" is its value, not its code.
        sendCommandValue(mExtAddr,mAddr,"0",networkMode);
    }

    // 命令控制 1
    public void powerOn(String mExtAddr,String mAddr,ControlManager.NetworkMode networkMode) {
        sendCommandValue(mExtAddr,mAddr,"1",networkMode);
    }

    //命令控制 带Flag 0
    public void switchOff(String mExtAddr, String mAddr,String mValue, ControlManager.NetworkMode networkMode) {
        // This goes out under command "41" with the flag last: "7" becomes "7,0".
        sendDualValue(mExtAddr,mAddr,mValue, "0",networkMode);
    }
    //命令控制 带Flag 1
    public void switchOn(String mExtAddr, String mAddr,String mValue, ControlManager.NetworkMode networkMode) {
        sendDualValue(mExtAddr,mAddr,mValue, "1",networkMode);
    }
    //命令控制 51
    public void setGroupAway(String mExtAddr,String mAddr, boolean mValue, ControlManager.NetworkMode networkMode) {
        // Unlike 03 and 52, this mapping is inverted: true sends "0" and false sends "1".
        String value = mValue ? "0" : "1";
        ControlManager.getInstance().send(mExtAddr,mAddr, "51", value, networkMode);
    }
    //命令控制 52
    public void setGatewayAway(String mExtAddr,String mAddr, boolean mValue, ControlManager.NetworkMode networkMode) {
        String value = mValue ? "1" : "0";
        ControlManager.getInstance().send(mExtAddr,mAddr, "52", value, networkMode);
    }

    //命令控制 50
    public void setGatewayThermostatAway(String mExtAddr,String mAddr, String mValue, boolean anbool, ControlManager.NetworkMode networkMode) {
        // The flag follows the value: ("3", true) sends "3,1".
        String value = anbool ? "1" : "0";
        ControlManager.getInstance().send(mExtAddr,mAddr, "50", mValue + "," + value, networkMode);
    }


    //命令控制 4F
    public void requestGatewayStatus(String mExtAddr,String mAddr, String bool, ControlManager.NetworkMode networkMode) {
        // bool is not used. The value is always "-1".
        ControlManager.getInstance().send(mExtAddr,mAddr, "4F", "-1", networkMode);
    }
    //命令控制 43
    public void setGatewayThermostatTemperature(String mExtAddr,String mAddr, String mValue, String secondValue, ControlManager.NetworkMode networkMode) {
        ControlManager.getInstance().send(mExtAddr,mAddr, "43", mValue + "," + secondValue, networkMode);
    }
    //命令控制 44
    public void copyProgram(String mExtAddr,String mAddr, String mValue, String secondValue, ControlManager.NetworkMode networkMode) {
        ControlManager.getInstance().send(mExtAddr,mAddr, "44", mValue + "," + secondValue, networkMode);
    }

    //命令控制 05
    public void requestHistory(String mExtAddr,String mAddr,int mValue, ControlManager.NetworkMode networkMode) {
        // "-1" always leads: 20 sends "-1,20". requestEnergy builds the same string.
        String value = "-1" + "," + mValue;
        ControlManager.getInstance().send(mExtAddr,mAddr, "05", value, networkMode);
    }

    //命令控制 05
    public void requestEnergy(String mExtAddr,String mAddr,int mValue, ControlManager.NetworkMode networkMode) {
        String value = "-1" + "," + mValue;
        ControlManager.getInstance().send(mExtAddr,mAddr, "05", value, networkMode);
    }

    //命令控制 06
    public void requestProgram(String mExtAddr,String mAddr,int mValue, int anInt, ControlManager.NetworkMode networkMode) {
        String value = mValue + "," + anInt;
        ControlManager.getInstance().send(mExtAddr,mAddr, "06", value, networkMode);
    }

    //命令控制 06
    public void sendCommand06WithText(String mExtAddr,String mAddr, String mValue, String mText, int anInt, ControlManager.NetworkMode networkMode) {
        // ("a", "t", 3) sends "a,t,3".
        String value = mValue + "," + mText + "," + anInt;
        ControlManager.getInstance().send(mExtAddr,mAddr, "06", value, networkMode);
    }

    //命令控制 06
    public void requestGatewayProgram(String mExtAddr,String mAddr, String mValue, int mNumber, int anInt, ControlManager.NetworkMode networkMode) {
        sendCommand06WithText(mExtAddr, mAddr, mValue, String.valueOf(mNumber), anInt, networkMode);
    }

    //命令控制 05
    public void requestGatewayHistory(String mExtAddr,String mAddr, String mValue, int anInt, ControlManager.NetworkMode networkMode) {
        // ("a", 3) sends "-1,a,3".
        ControlManager.getInstance().send(mExtAddr,mAddr, "05",  "-1" + "," + mValue + "," + anInt, networkMode);
    }

    //命令控制 08
    public void sendProgram(String extAddr, String mAddr, int i, int length, String mValue, ControlManager.NetworkMode networkMode) {
        // length comes before i, which is the reverse of the parameter order: i=2, length=4, "ab"
        // sends "4,2,ab".
        String value = length + "," + i + "," + mValue;
        ControlManager.getInstance().send(extAddr, mAddr, "08", value, networkMode);
    }

    //命令控制 08
    public void sendCommand08WithText(String mExtAddr, String mAddr, String mValue, String mText, int anInt, String mExtra, ControlManager.NetworkMode networkMode) {
        // anInt is placed second, ahead of mText, which is not the parameter order: ("a", "t", 3,
        // "x") sends "a,3,t,x".
        String value = mValue + "," + anInt + "," + mText + "," + mExtra;
        ControlManager.getInstance().send(mExtAddr, mAddr, "08", value, networkMode);
    }

    //命令控制 08
    public void sendGatewayProgram(String mExtAddr, String mAddr, String mValue, int mNumber, int anInt, String mExtra, ControlManager.NetworkMode networkMode) {
        sendCommand08WithText(mExtAddr, mAddr, mValue, String.valueOf(mNumber), anInt, mExtra, networkMode);
    }

    /**
     * Shared by switchOn and switchOff. The flag is always the last field of command
     * "41".
     */
    private void sendDualValue(String mExtAddr, String mAddr,String mValue, String flag, ControlManager.NetworkMode networkMode) {
        String value = mValue + "," + flag;
        ControlManager.getInstance().send(mExtAddr, mAddr, "41", value, networkMode);
    }
    /**
     * Shared by powerOff and powerOn. Only the value differs, and the code stays "01".
     */
    private void sendCommandValue(String mExtAddr,String mAddr,final String mValue, ControlManager.NetworkMode networkMode) {
        ControlManager.getInstance().send(mExtAddr, mAddr, "01", mValue, networkMode);
    }
    //命令控制
    public void setTime(String mExtAddr,String mAddr, TimeSetting setting, ControlManager.NetworkMode networkMode) {
        // setting must not be null. Each of the five fields is formatted by ByteFormatter, then
        // they are joined in order year, month, day, hour, minute with four commas. Every field
        // of the gateway's frame is two digits, so the year goes as its last two: 2024 -> "24".
        String string1 = ByteFormatter.format(setting.year % 100);
        String string2 = ByteFormatter.format(setting.month);
        String string3 = ByteFormatter.format(setting.day);
        String string4 = ByteFormatter.format(setting.hour);
        String string5 = ByteFormatter.format(setting.minute);

        String finalValue = string1 + "," + string2 + "," + string3 + "," + string4 + "," + string5;

        ControlManager.getInstance().send(mExtAddr, mAddr, "4B", finalValue, networkMode);
    }

    //命令控制 07 关闭网关温控器编程
    public void turnGatewayProgramOff(String mExtAddr, String mAddr, String mValue, ControlManager.NetworkMode networkMode) {
        // The twin of turnGatewayProgramOn: "5" becomes "5,0".
        ControlManager.getInstance().send(mExtAddr, mAddr, "07", mValue + ",0", networkMode);
    }

    //开启数据监听
    public void setControlCallback(final ControlCallback listener) {
        ControlManager.getInstance().setCallback(listener);
    }

    //断开连接服务
    public void unregisterService(Context context) {
        BindManager.getInstance().unbindAll(context);
    }

    //获取推送服务连接状态
    public int getPushState() {
        return BindManager.getInstance().getPushState();
    }

}
