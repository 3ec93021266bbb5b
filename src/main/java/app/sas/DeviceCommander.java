/*
 * Forwards app requests to a set of manager singletons for connecting, logging in, listing,
 * configuring, deleting, renaming and controlling devices, and holds the little state they share.
 * Most control methods build a comma-separated value, pick a two-character command code, and pass
 * token, target id, code, value and network mode to ControlManager.send. The context from init is
 * read by login and configureDevice, and the credentials saved by login are read by connectMqtt,
 * so the usual order is init, then login, then connectMqtt. Push updates reach the app through
 * mObserver, which forwards them to whatever deviceListener is set at that moment.
 */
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

public class DeviceCommander {

    /**
     * Receives every update that mObserver gets; while it is null, updates are only logged.
     */
    private ObserverCallback deviceListener;
    private Context context;

    private String userName;
    private String password;



    /**
     * volatile makes the fully built instance visible to threads that skip the lock in
     * getInstance.
     */
    private volatile static DeviceCommander instance;
    public static DeviceCommander getInstance() {
        // The outer check avoids locking once the instance exists; the inner check stops two
        // threads that both saw null from each creating an instance.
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
     * login and configureDevice pass this context on. Until this is called they pass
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
        // userName and password are only set by login. If that has not been
        // called, both are passed as null.
        BindManager.getInstance().bindPushService(context,mObserver,userName,password,listener);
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
            // data.toString() runs before the listener check, so a null data argument throws
            // NullPointerException here whether or not a listener is set.
            Log.d("mObserver观察者", data.toString());
            // The listener is read on each update, so it may be set, replaced or cleared at any
            // time, before or after connectMqtt.
            if (deviceListener != null) {
                deviceListener.onUpdate(observable, data);
            }

        }
    };
    //对外接口设置观察者
    public void setDeviceListener(ObserverCallback observerCallback) {
        // Replaces any earlier listener; passing null stops forwarding.
        deviceListener = observerCallback;
    }




    /**
     * 路由器登录
     */
    //连接路由器
    public void login(String userName, String password, LoginListener listener){
        // The listener is installed before loginWithContext so that results reported during that
        // call can reach it.
        app.login2.LoginManager.getInstance().setLoginListener(listener);
        app.login2.LoginManager.getInstance().loginWithContext(userName,password,context);
        // The credentials are stored only after the login call returns, and whatever its outcome.
        // Later connectMqtt calls reuse them.
        this.userName = userName;
        this.password = password;
    }



    /**
     *设备登陆
     */
    public void register(String username,
                            String password,
                            ResultListener resultListener) {

        // Same order as login: listener first, then the request.
        LoginManager.getInstance().setListener(resultListener);
        LoginManager.getInstance().register(username,password);
    }



    /**
     * 连接设备
     */
    //连接设备
    public void fetchDeviceList(String token) {
        // Results go to whatever list listener DeviceListManager already holds; loadDeviceList
        // installs one first.
        DeviceListManager.getInstance().loadDeviceList(token);
    }
    //直连模式回调
    public void requestDirectData(String deviceId, DirectDataListener directDataListener) {
        DeviceListManager.getInstance().startDirectMode(deviceId, directDataListener);
    }
    public void loadDeviceList(String token, DeviceListListener deviceListListener) {
        // Installing the listener before fetching lets it see the results of this fetch.
        DeviceListManager.getInstance().setListListener(deviceListListener);
        //连接设备
        fetchDeviceList(token);
    }



    /**
     * 查询设备状态
     */
    public void findPassword(String email, StatusCallback statusCallback) {
        // Callback set first, then the request is sent.
        StatusManager.getInstance().setStatusListener(statusCallback);
        StatusManager.getInstance().findPassword(email);
    }
    //监听器
    public void setStatusListener(StatusListener listener) {
        // Goes to BindManager's direct-connection side, not to the observer path used by
        // setDeviceListener.
        BindManager.getInstance().setDirectListener(listener);
    }



    /**
     * 设备配网
     */
    //设备配网
    public void addToGateway(String token, String gatewayId, ControlManager.NetworkMode networkMode, ConfigCallback configCallback) {
        // Here the add is started first and configCallback is installed after it, the reverse of
        // login and register.
        DeviceConfigManager.getInstance().startAddDevice(token, gatewayId, networkMode);
        DeviceConfigManager.getInstance().setCallback(configCallback);
    }
    public void configureDevice(String token, String routerSsid, String routerPassword, String deviceSsid, ConfigCallback callback) {
        Log.e("SASManager addDevice", "deviceSsid" + deviceSsid);
        Log.e("SASManager routerSsid", "routerSsid" + routerSsid);
        // Only the router password is kept out of the log; both SSIDs are logged in full.
        Log.e("SASManager Password", "routerPassword ***");
        // context is null here if init was never called.
        DeviceConfigManager.getInstance().startConfig(context,token, deviceSsid, routerSsid, routerPassword);
        DeviceConfigManager.getInstance().setCallback(callback);
    }



    /**
     * 设备注册
     */
    //删除设备
    public void deleteDevice(String token, String deviceId, DeleteCallback deviceDeleteCallback) {
        // Delete first, callback after; deleteDeviceWithMode keeps the same order.
        DeviceDeleteManager.getInstance().deleteDevice(token,deviceId);
        DeviceDeleteManager.getInstance().setDeleteCallback(deviceDeleteCallback);
    }

    //删除设备 带网络模式
    public void deleteDeviceWithMode(String token, String gatewayId, String childId, ControlManager.NetworkMode networkMode, DeleteCallback deviceDeleteCallback) {
        DeviceDeleteManager.getInstance().deleteDeviceWithMode(token, gatewayId, childId, networkMode);
        DeviceDeleteManager.getInstance().setDeleteCallback(deviceDeleteCallback);
    }

    //注册设备 用户指定设备ID
    public void registerDevice(String deviceId,
                                  String token,
                                  String name,
                                  String password,
                                  BindCallback bindCallback) {
        // Unlike renameDevice, the callback is installed before the request.
        DeviceBindManager.getInstance().setBindCallback(bindCallback);
        DeviceBindManager.getInstance().registerDevice(deviceId,token,name,password);

    }
    //改名
    public void renameDevice(String token, String deviceId, String name, BindCallback bindCallback) {
        DeviceBindManager.getInstance().renameDevice(token, deviceId, name);
        DeviceBindManager.getInstance().setBindCallback(bindCallback);
    }
    //改名 带类型
    public void renameDeviceWithType(String token, String deviceId, String thermostatId, String name, BindCallback bindCallback) {
        // thermostatId is passed last, after name, even though it comes before name in this
        // method's parameters.
        DeviceBindManager.getInstance().renameDevice(token, deviceId, name, thermostatId);
        DeviceBindManager.getInstance().setBindCallback(bindCallback);
    }



    /**
     * 设备控制
     */
    //命令控制 00
    public void requestStatus(String token, String deviceId, ControlManager.NetworkMode networkMode) {
        // "-1" is the same value requestGatewayStatus sends with code "4F".
        ControlManager.getInstance().send(token, deviceId, "00", "-1", networkMode);
    }

    //命令控制 07
    public void sendCommand07(String token, String deviceId, String mValue, ControlManager.NetworkMode networkMode) {
        // mValue is not used. This sends the same "07" with "0" as turnProgramOff.
        ControlManager.getInstance().send(token, deviceId, "07", "0", networkMode);
    }
    //命令控制 07
    public void turnProgramOff(String token, String deviceId, ControlManager.NetworkMode networkMode) {
        ControlManager.getInstance().send(token, deviceId, "07", "0", networkMode);
    }
    public void turnGatewayProgramOn(String token, String gatewayId, String thermostatId, ControlManager.NetworkMode networkMode) {
        // Thermostat "5" sends "5,1"; turnGatewayProgramOff sends "5,0".
        String value = thermostatId + ",1";
        ControlManager.getInstance().send(token, gatewayId, "07", value, networkMode);
    }


    //命令控制 02
    public void setTargetTemperature(String token,String deviceId, String temperature,ControlManager.NetworkMode networkMode) {
        // temperature goes out exactly as given, with no formatting or range check.
        ControlManager.getInstance().send(token,deviceId, "02", temperature,networkMode);
    }
    //命令控制 03
    public void setAway(String token,String deviceId,boolean away, ControlManager.NetworkMode networkMode) {
        // true sends "1", false sends "0".
        String value = away ? "1" : "0";
        ControlManager.getInstance().send(token,deviceId, "03", value,networkMode);
    }
    //命令控制 11
    public void setSystemMode(String token,String deviceId,int mode, ControlManager.NetworkMode networkMode) {
        // The int is sent as its decimal text, so mode 3 sends "3".
        String value = String.valueOf(mode);
        ControlManager.getInstance().send(token,deviceId, "11", value,networkMode);
    }

    // 命令控制 12
    public void setFanMode(String token,String deviceId, int mode,ControlManager.NetworkMode networkMode) {
        String value = String.valueOf(mode);
        ControlManager.getInstance().send(token,deviceId, "12", value,networkMode);
    }

    // 命令控制 0
    public void powerOff(String token,String deviceId,ControlManager.NetworkMode networkMode) {
        // Goes through sendCommandValue, so the code is "01" with value "0".
        sendCommandValue(token,deviceId,"0",networkMode);
    }

    // 命令控制 1
    public void powerOn(String token,String deviceId,ControlManager.NetworkMode networkMode) {
        sendCommandValue(token,deviceId,"1",networkMode);
    }

    //命令控制 带Flag 0
    public void switchOff(String token, String gatewayId,String childId, ControlManager.NetworkMode networkMode) {
        // Goes through sendDualValue: child "7" sends code "41" with "7,0".
        sendDualValue(token,gatewayId,childId, "0",networkMode);
    }
    //命令控制 带Flag 1
    public void switchOn(String token, String gatewayId,String childId, ControlManager.NetworkMode networkMode) {
        sendDualValue(token,gatewayId,childId, "1",networkMode);
    }
    //命令控制 51
    public void setGroupAway(String token,String gatewayId, boolean mValue, ControlManager.NetworkMode networkMode) {
        // The mapping is the reverse of setGatewayAway: true sends "0" and false sends "1".
        String value = mValue ? "0" : "1";
        ControlManager.getInstance().send(token,gatewayId, "51", value, networkMode);
    }
    //命令控制 52
    public void setGatewayAway(String token,String gatewayId, boolean away, ControlManager.NetworkMode networkMode) {
        // true sends "1", false sends "0".
        String value = away ? "1" : "0";
        ControlManager.getInstance().send(token,gatewayId, "52", value, networkMode);
    }

    //命令控制 50
    public void setGatewayThermostatAway(String token,String gatewayId, String thermostatId, boolean away, ControlManager.NetworkMode networkMode) {
        String value = away ? "1" : "0";
        // Thermostat "3" with away true sends "3,1".
        ControlManager.getInstance().send(token,gatewayId, "50", thermostatId + "," + value, networkMode);
    }


    //命令控制 4F
    public void requestGatewayStatus(String token,String gatewayId, String thermostatId, ControlManager.NetworkMode networkMode) {
        // thermostatId is not used. The value is always "-1".
        ControlManager.getInstance().send(token,gatewayId, "4F", "-1", networkMode);
    }
    //命令控制 43
    public void setGatewayThermostatTemperature(String token,String gatewayId, String thermostatId, String temperature, ControlManager.NetworkMode networkMode) {
        // Thermostat "2" with temperature "21.5" sends "2,21.5".
        ControlManager.getInstance().send(token,gatewayId, "43", thermostatId + "," + temperature, networkMode);
    }
    //命令控制 44
    public void copyProgram(String token,String gatewayId, String masterId, String thermostatIds, ControlManager.NetworkMode networkMode) {
        // thermostatIds is appended unchanged, so master "1" with "2,3" sends "1,2,3".
        ControlManager.getInstance().send(token,gatewayId, "44", masterId + "," + thermostatIds, networkMode);
    }

    //命令控制 05
    public void requestHistory(String token,String deviceId,int period, ControlManager.NetworkMode networkMode) {
        // "-1" always leads: 20 sends "-1,20". requestEnergy builds the same string.
        String value = "-1" + "," + period;
        ControlManager.getInstance().send(token,deviceId, "05", value, networkMode);
    }

    //命令控制 05
    public void requestEnergy(String token,String deviceId,int period, ControlManager.NetworkMode networkMode) {
        // Builds the same value and code as requestHistory: period 7 sends "-1,7".
        String value = "-1" + "," + period;
        ControlManager.getInstance().send(token,deviceId, "05", value, networkMode);
    }

    //命令控制 06
    public void requestProgram(String token,String deviceId,int mode, int flag, ControlManager.NetworkMode networkMode) {
        // mode 1 with flag 0 sends "1,0".
        String value = mode + "," + flag;
        ControlManager.getInstance().send(token,deviceId, "06", value, networkMode);
    }

    //命令控制 06
    public void sendCommand06WithText(String token,String gatewayId, String thermostatId, String mode, int flag, ControlManager.NetworkMode networkMode) {
        // thermostat "t", mode "2", flag 1 sends "t,2,1".
        String value = thermostatId + "," + mode + "," + flag;
        ControlManager.getInstance().send(token,gatewayId, "06", value, networkMode);
    }

    //命令控制 06
    public void requestGatewayProgram(String token,String gatewayId, String thermostatId, int mode, int flag, ControlManager.NetworkMode networkMode) {
        // Differs from sendCommand06WithText only in taking mode as an int and converting it to
        // text.
        sendCommand06WithText(token, gatewayId, thermostatId, String.valueOf(mode), flag, networkMode);
    }

    //命令控制 05
    public void requestGatewayHistory(String token,String gatewayId, String thermostatId, int period, ControlManager.NetworkMode networkMode) {
        // thermostat "4" with period 30 sends "-1,4,30", with the thermostat placed between "-1"
        // and the period.
        ControlManager.getInstance().send(token,gatewayId, "05",  "-1" + "," + thermostatId + "," + period, networkMode);
    }

    //命令控制 08
    public void sendProgram(String token, String deviceId, int week, int mode, String program, ControlManager.NetworkMode networkMode) {
        // mode comes before week, which is the reverse of the parameter order: week=2, mode=4, "ab"
        // sends "4,2,ab".
        String value = mode + "," + week + "," + program;
        ControlManager.getInstance().send(token, deviceId, "08", value, networkMode);
    }

    //命令控制 08
    public void sendCommand08WithText(String token, String gatewayId, String thermostatId, String week, int mode, String program, ControlManager.NetworkMode networkMode) {
        // mode is placed second, ahead of week, which is not the parameter order: ("a", "t", 3,
        // "x") sends "a,3,t,x".
        String value = thermostatId + "," + mode + "," + week + "," + program;
        ControlManager.getInstance().send(token, gatewayId, "08", value, networkMode);
    }

    //命令控制 08
    public void sendGatewayProgram(String token, String gatewayId, String thermostatId, int week, int mode, String program, ControlManager.NetworkMode networkMode) {
        // week is converted to text and passed on; the field order is set in
        // sendCommand08WithText.
        sendCommand08WithText(token, gatewayId, thermostatId, String.valueOf(week), mode, program, networkMode);
    }

    /**
     * Shared by switchOn and switchOff. The flag is always the last field of command
     * "41".
     */
    private void sendDualValue(String token, String gatewayId,String childId, String flag, ControlManager.NetworkMode networkMode) {
        String value = childId + "," + flag;
        // Switch on "1" and switch off "0" both go out with the code "41".
        ControlManager.getInstance().send(token, gatewayId, "41", value, networkMode);
    }
    /**
     * Shared by powerOff and powerOn. Only the value differs, and the code stays "01".
     */
    private void sendCommandValue(String token,String deviceId,final String mValue, ControlManager.NetworkMode networkMode) {
        ControlManager.getInstance().send(token, deviceId, "01", mValue, networkMode);
    }
    //命令控制
    public void setTime(String token,String gatewayId, TimeSetting setting, ControlManager.NetworkMode networkMode) {
        // setting must not be null. Each of the five fields is formatted by ByteFormatter, then
        // they are joined in order year, month, day, hour, minute with four commas. Every field
        // of the gateway's frame is two digits, so the year goes as its last two: 2024 -> "24".
        String year = ByteFormatter.format(setting.year % 100);
        // Month, day, hour and minute are passed to ByteFormatter as they are; only the year is
        // reduced.
        String month = ByteFormatter.format(setting.month);
        String day = ByteFormatter.format(setting.day);
        String hour = ByteFormatter.format(setting.hour);
        String minute = ByteFormatter.format(setting.minute);

        String value = year + "," + month + "," + day + "," + hour + "," + minute;

        // Sent to the gateway with code "4B".
        ControlManager.getInstance().send(token, gatewayId, "4B", value, networkMode);
    }

    //命令控制 07 关闭网关温控器编程
    public void turnGatewayProgramOff(String token, String gatewayId, String thermostatId, ControlManager.NetworkMode networkMode) {
        // The twin of turnGatewayProgramOn: "5" becomes "5,0".
        ControlManager.getInstance().send(token, gatewayId, "07", thermostatId + ",0", networkMode);
    }

    //开启数据监听
    public void setControlCallback(final ControlCallback listener) {
        // Every command method above sends through this same ControlManager instance.
        ControlManager.getInstance().setCallback(listener);
    }

    //断开连接服务
    public void unregisterService(Context context) {
        // Uses the context passed in here, not the one stored by init.
        BindManager.getInstance().unbindAll(context);
    }

    //获取推送服务连接状态
    public int getPushState() {
        return BindManager.getInstance().getPushState();
    }

}
