/*
 * Turns two kinds of device report into gateway and thermostat objects. The first kind is a
 * slash-separated string received directly from a device. The second is a DeviceInfo record whose
 * status field is a comma list. For gateways, the direct path splits the comma list into entries
 * and each entry into dash fields, building one thermostat or receiver per entry. The record path
 * instead builds entries from the record's raw receiver and thermostat lists, and uses the status
 * string only for receiver flags. Both gateway paths count powered-off and away thermostats to set
 * the gateway's allOff and away flags, while thermostat parsing reads a fixed field order and lets
 * the device type pick extra fields or override power and systemMode. Every method is static and
 * keeps no state of its own between calls.
 */
package app.device.info;

import com.talvefen.saswell.e.smart.R;
import com.talvefen.saswell.model.domain.GatewayInfo;
import com.talvefen.saswell.model.domain.GatewayReciverInfo;
import com.talvefen.saswell.model.domain.GatewayThermostatInfo;
import com.talvefen.saswell.model.domain.ThermostatInfo;

import model.DeviceInfo;
import model.RawReceiverInfo;
import model.RawThermostatInfo;

import java.util.ArrayList;
import java.util.List;

import app.util.CommandUtils;
import app.util.ResourceUtils;
import util.StringUtils;

public class DeviceInfoMapper {
    /**
     * data must contain at least five "/" segments. Index 1 is used as the device id,
     * index 2 as the command code, and index 4 as the parameter list. Fewer segments throw
     * ArrayIndexOutOfBoundsException.
     */
    public static GatewayInfo parseDirectGatewayInfo(String data, int type) {
        // The gateway is always marked online and given companyId 1015, which is the id
        // LoginPresenter.parseDevice routes to this method.
        GatewayInfo gatewayInfo = new GatewayInfo();
        // For data "x/G1/S7F/y/params", split gives deviceId "G1" at index 1, code "S7F" at index
        // 2 and the parameter list at index 4; index 3 is never read.
        String[] split = data.split("/");
        String deviceId = split[1];
        String code = split[2];
        String params = split[4];
        gatewayInfo.deviceId = deviceId;
        gatewayInfo.companyId = 1015;
        gatewayInfo.deviceType = type;
        gatewayInfo.deviceTitle = CommandUtils.getString(ResourceUtils.getContext(), "DirectSSID", "");
        gatewayInfo.online = true;
        gatewayInfo.itemType = GatewayInfo.DEVICE_TYPE_GATEWAY;
        // Both lists are created up front, so the returned gateway always carries non-null lists,
        // even when nothing is parsed.
        List<GatewayThermostatInfo> gatewayThermostatInfos = new ArrayList<GatewayThermostatInfo>();
        List<GatewayReciverInfo> reciverInfos = new ArrayList<GatewayReciverInfo>();
        // Only an S7F reply with params other than "0" fills the lists. Any other code, or "0",
        // returns a gateway with empty lists and with allOff and away not set here.
        if (code.equals("S7F")) {
            if (!params.equals("0")){
                String[] entries = params.split(",");
                // deviceSize counts every comma entry, receivers and dropped entries included,
                // while offSize and awaySize count thermostats only.
                int deviceSize = entries.length;
                int offSize = 0, awaySize = 0;
                for (int i = 0; i < deviceSize; i++) {
                    String entry = entries[i];
                    String[] fields = entry.split("-");
                    // An entry with more than seven dash fields is a thermostat. For
                    // "3-1-C-0-1-0-22-20" the id is "3", online "1", unit "C", low-power "0",
                    // power "1", away "0", target "22" and current "20", so the title becomes
                    // "room3".
                    if (fields.length > 7) {
                        GatewayThermostatInfo thermostat = new GatewayThermostatInfo();
                        thermostat.companyId = gatewayInfo.companyId;
                        thermostat.deviceId = deviceId;
                        thermostat.deviceType = type;
                        thermostat.thermostatId = fields[0];

                        // Types 1 to 4 read online from field 1, and types 3 and 4 also keep field
                        // 3 as the low-power warning. Every other type copies the gateway's online
                        // flag, which is true here.
                        switch (type){
                            case 1:
                            case 2:
                                thermostat.online = fields[1].equals("1");
                                break;
                            case 3:
                            case 4:
                                thermostat.lowPowerWarning = fields[3];
                                thermostat.online = fields[1].equals("1");
                                break;
                            default:
                                thermostat.online = gatewayInfo.online;
                                break;
                        }
                        thermostat.unit = fields[2];
                        thermostat.power = fields[4].equals("1");
                        thermostat.away = fields[5].equals("1");
                        thermostat.targetTemperature = fields[6];
                        thermostat.currentTemperature = fields[7];
                        thermostat.thermostatTitle = "room" + thermostat.thermostatId;
                        thermostat.itemType = GatewayThermostatInfo.DEVICE_TYPE_GATEWAY_THERMOSTAT;
                        // Type 4 reads a part number from field 10, so its entries need at least
                        // eleven fields or the read throws ArrayIndexOutOfBoundsException. Type 3
                        // always gets "4", and other types leave partNum unset.
                        switch (type) {
                            case 4:
                                thermostat.partNum = fields[10];
                                break;
                            case 3:
                                thermostat.partNum = "4";
                                break;
                        }

                        // Counted for every thermostat regardless of its own online flag.
                        if (!thermostat.power){
                            offSize++;
                        }

                        if (thermostat.away){
                            awaySize++;
                        }

                        gatewayThermostatInfos.add(thermostat);
                    } else {
                        // Entries with fewer than seven fields are receivers. An entry of exactly
                        // seven fields matches neither branch and is dropped.
                        GatewayReciverInfo item = new GatewayReciverInfo();
                        if (fields.length < 7) {
                            if (fields.length == 1) {
                                item.reciverOnline = false;
                            } else {
                                // Receiver fields are online, output and power in that order, each
                                // "1" for true. For "1-0-1" the receiver is online, its output is
                                // off and its power is on.
                                item.reciverOnline = fields[0].equals("1");

                                item.reciverOutput = fields[1].equals("1");
                                item.reciverPower = fields[2].equals("1");
                                item.companyId = gatewayInfo.companyId;
                                item.deviceId = deviceId;
                                item.deviceType = type;
                                item.itemType = GatewayReciverInfo.DEVICE_TYPE_GATEWAY_RECIVER;
                                reciverInfos.add(item);
                            }
                        }
                    }
                }

                // allOff and away need every entry to be a thermostat in that state. For
                // "3-1-C-0-0-0-20-21,1-0-1" deviceSize is 2 but offSize is 1, so allOff is false
                // even though the only thermostat is off.
                gatewayInfo.allOff = offSize == deviceSize && deviceSize != 0 ;
                gatewayInfo.away = awaySize == deviceSize && deviceSize != 0;
            }
        }

        gatewayInfo.gatewayThermostatInfos = gatewayThermostatInfos;
        gatewayInfo.gatewayReciverInfos = reciverInfos;
        return gatewayInfo;
    }

    /**
     * Reads a thermostat report received directly. Segment 1 of the slash-split data is the device
     * id and segment 4 is a comma status, so fewer than five segments throw
     * ArrayIndexOutOfBoundsException. The result uses companyId 1038, the id
     * LoginPresenter.parseDevice routes here.
     */
    public static ThermostatInfo parseDirectThermostatInfo(String data, int type) {
        String[] split = data.split("/");
        ThermostatInfo info = new ThermostatInfo();
        info.companyId = 1038;
        info.deviceId = split[1];
        info.deviceTitle = ResourceUtils.getString(R.string.direct_thermostat_title);
        info.deviceType = type;
        info.online = true;
        info.status = split[4];
        info.itemType = ThermostatInfo.DEVICE_TYPE_THERMOSTAT;
        String[] fields = info.status.split(",");
        // Status fields are, in order, power, current temperature, target temperature, unit and
        // away, read only when at least five are present. For "1,21,23,C,0" power is on, current
        // is "21", target "23", unit "C" and away is off.
        if (fields.length >= 5) {
            info.power = fields[0].equals("1");
            info.currentTemperature = fields[1];
            info.targetTemperature = fields[2];
            info.unit = fields[3];
            info.away = fields[4].equals("1");
        }
        // Nine or more fields add the program flag, fan mode, run mode and system mode from
        // indexes 5 to 8; with fewer, these stay unset.
        if (fields.length >= 9) {
            info.isProgram = fields[5].equals("1");
            info.fanMode = fields[6];
            info.runMode = fields[7];
            info.systemMode = fields[8];
        }

        // The device type picks extra fields. Types 2 and 5 replace the power flag read above with
        // systemMode not equal to "0", and type 5 takes a system mode type from index 9 only when
        // there are exactly ten fields. Types 6 and 9 take minimum and maximum temperature from
        // indexes 9 and 10 when there are more than ten fields. Types 8 and 10 do the same and add
        // a system mode type from index 11 when there are more than eleven. Type 1 forces
        // systemMode to "0".
        switch (type) {
            case 2:
                info.power = !info.systemMode.equals("0");
                break;
            case 5:
                info.power = !info.systemMode.equals("0");
                if (fields.length == 10) {
                    info.systemModeType = fields[9];
                }
                break;

            case 1:
                info.systemMode = "0";
                break;
            case 6:
                if (fields.length > 10) {
                    info.minTemperature = fields[9];
                    info.maxTemperature = fields[10];
                }
                break;
            case 8:
                if (fields.length > 10) {
                    info.minTemperature = fields[9];
                    info.maxTemperature = fields[10];

                    if (fields.length > 11) {
                        info.systemModeType = fields[11];
                    }
                }
                break;
            case 10:
                if (fields.length > 10) {
                    info.minTemperature = fields[9];
                    info.maxTemperature = fields[10];

                    if (fields.length > 11) {
                        info.systemModeType = fields[11];
                    }
                }
                break;
            case 9:
                if (fields.length > 10) {
                    info.minTemperature = fields[9];
                    info.maxTemperature = fields[10];
                }
                break;
        }

        // A passed type of 10038 is stored as type 1.
        if (info.deviceType == Integer.parseInt("10038")) {
            info.deviceType = Integer.parseInt("1");
        }

        // Any status of six or fewer fields also ends as type 1, whatever type was passed. The
        // type switch above has already run with the original type, so "1,21,23,C,0" is parsed
        // under the given type but returned as type 1.
        if (info.status != null && info.status.split(",").length <= 6) {
            info.deviceType = Integer.parseInt("1");
        }

        return info;
    }

    /**
     * 某个Gateway的详细内容
     */
    public static GatewayInfo toGatewayInfo(DeviceInfo info) {

        // Identity fields are copied from the record; online is true only when info.online equals
        // 1.
        GatewayInfo gatewayInfo = new GatewayInfo();
        gatewayInfo.companyId = info.companyId;
        gatewayInfo.deviceId = info.id;
        gatewayInfo.deviceTitle = info.title;
        gatewayInfo.deviceType = info.type;
        gatewayInfo.online = info.online == 1;
        gatewayInfo.status = info.status;
        gatewayInfo.itemType = GatewayInfo.DEVICE_TYPE_GATEWAY;

        // With an empty status only the copied fields are set. Both lists stay unset, and allOff
        // and away are not touched.
        if (!StringUtils.isEmpty(gatewayInfo.status)) {
            // Only the first comma slot is read, and it decides the receiver flags. For status
            // "1-0-1,..." receiverFields is ["1","0","1"].
            String[] slots = info.status.split(",");
            String[] receiverFields = slots[0].split("-");

            // onlineSize and offSize count receivers and thermostats together, while awaySize
            // counts thermostats only.
            int onlineSize  = 0, offSize = 0, awaySize = 0;
            List<GatewayReciverInfo> gatewayReciverInfos = new ArrayList<GatewayReciverInfo>();

            // An offline gateway yields one receiver entry per raw receiver, with online, output
            // and power all false whatever the status says.
            if (!gatewayInfo.online) {

                if (info.receivers != null && info.receivers.size() > 0) {

                    for (RawReceiverInfo receiverInfo : info.receivers) {

                        GatewayReciverInfo item = new GatewayReciverInfo();

                        item.companyId = gatewayInfo.companyId;
                        item.deviceId = gatewayInfo.deviceId;
                        item.deviceType = gatewayInfo.deviceType;
                        item.reciverOnline = false;
                        item.reciverOutput = false;
                        item.reciverPower = false;
                        item.itemType = GatewayReciverInfo.DEVICE_TYPE_GATEWAY_RECIVER;
                        if (item.reciverOnline) {
                            onlineSize++;
                            if (!item.reciverPower) {
                                offSize++;
                            }
                        }
                        gatewayReciverInfos.add(item);
                    }

                    gatewayInfo.gatewayReciverInfos = gatewayReciverInfos;
                }

            } else if (receiverFields.length < 7) {

                // Reached only for an online gateway whose first slot has fewer than seven dash
                // fields. Every raw receiver gets the same three flags, taken from that first
                // slot. Raw receiver data is read only for the type 3 online flag.
                if (info.receivers != null && info.receivers.size() > 0) {
                    for (RawReceiverInfo receiverInfo : info.receivers) {
                        GatewayReciverInfo item = new GatewayReciverInfo();
                        item.companyId = gatewayInfo.companyId;
                        item.deviceId = gatewayInfo.deviceId;
                        item.deviceType = gatewayInfo.deviceType;
                        if (item.deviceType == 3) {
                            if (gatewayInfo.online) {
                                item.online = receiverInfo.online;
                            } else {
                                receiverInfo.online = false;
                            }
                        }
                        // Fields 0 to 2 are required here, so a first slot such as "1-0" throws
                        // ArrayIndexOutOfBoundsException.
                        item.reciverOnline = receiverFields[0].equals("1");
                        item.reciverOutput = receiverFields[1].equals("1");
                        item.reciverPower = receiverFields[2].equals("1");
                        item.itemType = GatewayReciverInfo.DEVICE_TYPE_GATEWAY_RECIVER;
                        // Only online receivers are counted, and those with power off also add to
                        // offSize.
                        if (item.reciverOnline) {
                            onlineSize++;
                            if (!item.reciverPower) {
                                offSize++;
                            }
                        }
                        gatewayReciverInfos.add(item);
                    }
                }

                gatewayInfo.gatewayReciverInfos = gatewayReciverInfos;
            }
            // Without a receiver (the first slot is a thermostat) the list is empty, not missing.
            if (gatewayInfo.gatewayReciverInfos == null) gatewayInfo.gatewayReciverInfos = gatewayReciverInfos;

            List<GatewayThermostatInfo> gatewayThermostatInfos = new ArrayList<GatewayThermostatInfo>();

            int deviceSize =0;
            // An offline gateway copies each raw thermostat's unit, warning, temperatures and
            // title but forces online, power and away to false. These entries therefore add
            // nothing to the counts, and the gateway ends with allOff and away both false.
            if (!gatewayInfo.online && info.thermostats != null && info.thermostats.size() > 0) {
                deviceSize = info.thermostats.size();
                for (RawThermostatInfo thermostatInfo : info.thermostats) {
                    GatewayThermostatInfo thermostat = new GatewayThermostatInfo();
                    thermostat.companyId = gatewayInfo.companyId;
                    thermostat.deviceId = gatewayInfo.deviceId;
                    thermostat.deviceType = gatewayInfo.deviceType;
                    thermostat.online = false;
                    thermostat.thermostatId = thermostatInfo.thermostatId;
                    thermostat.power = false;
                    thermostat.unit = thermostatInfo.unit;
                    thermostat.lowPowerWarning = thermostatInfo.lowPowerWarning;
                    thermostat.away = false;
                    thermostat.targetTemperature = thermostatInfo.targetTemperature;
                    thermostat.currentTemperature = thermostatInfo.currentTemperature;
                    thermostat.thermostatTitle = thermostatInfo.title;
                    // Only type 4 carries the temperature range and part number over from the raw
                    // record.
                    if (thermostat.deviceType == 4) {
                        thermostat.minTemperature = thermostatInfo.minTemperature;
                        thermostat.maxTemperature = thermostatInfo.maxTemperature;
                        thermostat.partNum = thermostatInfo.partNum;
                    }
                    thermostat.itemType = GatewayThermostatInfo.DEVICE_TYPE_GATEWAY_THERMOSTAT;
                    if (thermostat.online) {
                        onlineSize++;
                        if (!thermostat.power) {
                            offSize++;
                        }
                    }
                    if (thermostat.away) {
                        awaySize++;
                    }
                    gatewayThermostatInfos.add(thermostat);
                }
            } else if (info.thermostats != null && info.thermostats.size() > 0) {
                deviceSize = info.thermostats.size();
                for (RawThermostatInfo thermostatInfo : info.thermostats) {
                    GatewayThermostatInfo thermostat = new GatewayThermostatInfo();
                    thermostat.companyId = gatewayInfo.companyId;
                    thermostat.deviceId = gatewayInfo.deviceId;
                    thermostat.deviceType = gatewayInfo.deviceType;

                    // Types 3 and 4 therefore always get the raw online flag, types 1 and 2 take
                    // it directly, and every other type copies the gateway's online flag.
                    switch (thermostat.deviceType) {
                        case 3:
                        case 4:
                            thermostat.online = gatewayInfo.online ? thermostatInfo.online : false;
                            break;
                        case 1:
                        case 2:
                            thermostat.online = thermostatInfo.online;
                            break;
                        default:
                            thermostat.online = gatewayInfo.online;
                            break;
                    }
                    thermostat.thermostatId = thermostatInfo.thermostatId;

                    // Types 3 and 4 copy the raw power flag. Types 1 and 2 are always treated as
                    // powered on, so they never add to offSize. Other types leave power unset.
                    switch (thermostat.deviceType) {
                        case 3:
                        case 4:
                            thermostat.power = thermostatInfo.power;
                            break;
                        case 1:
                        case 2:
                            thermostat.power = true;
                            break;
                    }
                    thermostat.unit = thermostatInfo.unit;
                    thermostat.lowPowerWarning = thermostatInfo.lowPowerWarning;
                    thermostat.away = thermostatInfo.away;
                    thermostat.targetTemperature = thermostatInfo.targetTemperature;
                    thermostat.currentTemperature = thermostatInfo.currentTemperature;
                    thermostat.thermostatTitle = thermostatInfo.title;
                    // Type 4 copies range and part number from the raw record; type 3 is always
                    // given part number "4", as in parseDirectGatewayInfo.
                    if (thermostat.deviceType == 4) {
                        thermostat.minTemperature = thermostatInfo.minTemperature;
                        thermostat.maxTemperature = thermostatInfo.maxTemperature;
                        thermostat.partNum = thermostatInfo.partNum;
                    } else if (thermostat.deviceType == 3) {
                        thermostat.partNum = "4";
                    }

                    thermostat.itemType = GatewayThermostatInfo.DEVICE_TYPE_GATEWAY_THERMOSTAT;

                    if (thermostat.online) {
                        onlineSize++;
                        if (!thermostat.power) {
                            offSize++;
                        }
                    }
                    if (thermostat.away) {
                        awaySize++;
                    }
                    gatewayThermostatInfos.add(thermostat);
                }
            }
            gatewayInfo.gatewayThermostatInfos = gatewayThermostatInfos;
            // allOff is true only when every online device is off. For example, 2 online with 2
            // off gives true, and 2 online with 1 off, or with none off, gives false.
            if (offSize == 0 || offSize != onlineSize){
                gatewayInfo.allOff = false;
            }else {
                gatewayInfo.allOff = true;
            }

            if (info.type != 3 || info.type == 4) {
                // away needs every thermostat away and at least one thermostat. Three thermostats
                // with three away gives true; no thermostats gives false.
                if (deviceSize == awaySize && deviceSize != 0) {
                    gatewayInfo.away = true;
                } else {
                    gatewayInfo.away = false;
                }
            }
        }
        return gatewayInfo;
    }

    /**
     * 某个Thermostat的详细内容
     */
    public static ThermostatInfo toThermostatInfo(DeviceInfo info) {
        ThermostatInfo thermostatInfo = new ThermostatInfo();
        // Only records with companyId 1038 are read. Any other company returns a ThermostatInfo
        // with nothing set.
        if (info.companyId == 1038) {
            thermostatInfo.companyId = info.companyId;
            thermostatInfo.deviceId = info.id;
            thermostatInfo.deviceTitle = info.title;
            thermostatInfo.deviceType = info.type;
            thermostatInfo.online = info.online == 1;
            thermostatInfo.status = info.status;
            thermostatInfo.itemType = ThermostatInfo.DEVICE_TYPE_THERMOSTAT;
            // The stored status has one extra leading field compared with a direct report, so
            // every index is one higher than in parseDirectThermostatInfo. Index 0 is never read.
            String[] split = thermostatInfo.status.split(",");

            // 获得数据中的各字段的值
            if (split.length > 5) {
                // Needs six or more fields. For "x,1,21,23,C,0" power is on, current is "21",
                // target "23", unit "C" and away is off.
                thermostatInfo.power = split[1].equals("1");
                thermostatInfo.currentTemperature = split[2];
                thermostatInfo.targetTemperature = split[3];
                thermostatInfo.unit = split[4];
                thermostatInfo.away = split[5].equals("1");
            }

            // Ten or more fields add the program flag, fan mode, run mode and system mode from
            // indexes 6 to 9.
            if (split.length > 9) {
                thermostatInfo.isProgram = split[6].equals("1");
                thermostatInfo.fanMode = split[7];
                thermostatInfo.runMode = split[8];
                thermostatInfo.systemMode = split[9];
            }

            // Type rules match the direct parser with indexes one higher. Type 5 needs exactly
            // eleven fields for its system mode type, types 6, 8, 9 and 10 need more than eleven
            // for the temperature range, and types 8 and 10 need more than twelve for index 12. No
            // type remapping follows, so deviceType keeps info.type.
            switch (thermostatInfo.deviceType) {
                case 2:
                    thermostatInfo.power = !thermostatInfo.systemMode.equals("0");
                    break;
                case 5:
                    thermostatInfo.power = !thermostatInfo.systemMode.equals("0");
                    if (split.length == 11) {
                        thermostatInfo.systemModeType = split[10];
                    }
                    break;
                case 1:
                    thermostatInfo.systemMode = "0";
                    break;
                case 6:
                    if (split.length > 11) {
                        thermostatInfo.minTemperature = split[10];
                        thermostatInfo.maxTemperature = split[11];
                    }
                    break;
                case 8:
                    if (split.length > 11) {
                        thermostatInfo.minTemperature = split[10];
                        thermostatInfo.maxTemperature = split[11];

                        if (split.length > 12) {
                            thermostatInfo.systemModeType = split[12];
                        }
                    }
                    break;
                case 10:
                    if (split.length > 11) {
                        thermostatInfo.minTemperature = split[10];
                        thermostatInfo.maxTemperature = split[11];

                        if (split.length > 12) {
                            thermostatInfo.systemModeType = split[12];
                        }
                    }
                    break;
                case 9:
                    if (split.length > 11) {
                        thermostatInfo.minTemperature = split[10];
                        thermostatInfo.maxTemperature = split[11];
                    }
                    break;
            }

        }
        return thermostatInfo;
    }
}
