package hosts;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for a Wi-Fi thermostat (id "1038" + 12 chars) or gateway (id "1015" + 12 chars, subtype 1-4,
 * carrying its own thermostats and receiver). It keeps its state and answers the line protocol
 * "/<id>/S<code>/1/<value>" with the lines a device sends back; {@link #handle(String)} is used by the
 * TCP server (direct mode) and by the cloud (Wi-Fi mode).
 */
public class Device {

    /** A thermostat or the receiver ("126") paired to a gateway. */
    public static class Child {
        public final String id;
        public final boolean receiver;
        public String name;
        public boolean online = true, power = true, away, lowBattery;
        public double target = 22, current = 21, min = 5, max = 35;
        public String unit = "0", partNum = "4";
        public boolean output;
        /** Runs its program (07 "<id>,1"); reported in field 2 of its S06 answers. */
        public boolean program;
        final Map<String, String> programs = new HashMap<>();

        Child(String id, boolean receiver) {
            this.id = id;
            this.receiver = receiver;
            this.name = receiver ? "receiver" : "room" + id;
        }
    }

    public final String id;
    public final boolean gateway;
    public final int type;

    /** Joined a router and reachable by the cloud (set by a good S99, or by seeding). */
    public volatile boolean online;
    /** The router the device can see; null accepts any. A test sets these to make S99 fail. */
    public String routerSsid, routerPassword;
    public String joinedSsid, joinedPassword;

    // thermostat state, in the order of the S00 fields
    public boolean power = true, away, program;
    public double current = 21, target = 22, min = 5, max = 35;
    public String unit = "0", fan = "1", run = "0", system = "1", modeType = "1";
    private String systemBeforeOff = "1";
    public int programType = 3, periods = 6;
    private final Map<String, String> programs = new HashMap<>();
    /** History segments, key "mode,segment" (mode 0 day .. 3 year); energy values, key period 1..3. */
    public final Map<String, String> history = new HashMap<>();
    public final Map<String, String> energy = new HashMap<>();
    public String energyInterval = "1000";

    // gateway state
    public final List<Child> children = new ArrayList<>();
    /** What the next pairing (4C) finds: a receiver instead of a thermostat. */
    public boolean pairReceiver;
    public String clock = "";

    public Device(String id, int type) {
        if (id == null || id.length() != 16 || !(id.startsWith("1038") || id.startsWith("1015"))) {
            throw new IllegalArgumentException("device id must be 1038 or 1015 followed by 12 chars: " + id);
        }
        this.id = id;
        this.gateway = id.startsWith("1015");
        this.type = type;
    }

    public static Device thermostat(String id, int type) {
        if (!id.startsWith("1038")) throw new IllegalArgumentException("a thermostat id starts with 1038: " + id);
        return new Device(id, type);
    }

    public static Device gateway(String id, int type) {
        if (!id.startsWith("1015")) throw new IllegalArgumentException("a gateway id starts with 1015: " + id);
        return new Device(id, type);
    }

    /** The line a device sends on a new connection and as answer to the provisioning request. */
    public String hello() {
        return "/" + id + "/type/" + type;
    }

    /** Answers one line; returns the lines to send back (none when the line is not for this device). */
    public synchronized List<String> handle(String line) {
        List<String> out = new ArrayList<>();
        if (line == null) return out;
        line = line.trim();
        if (line.equals("/SCINANIOT/DEVICE_REQUEST")) {
            out.add(hello());
            return out;
        }
        String[] p = line.split("/", 5);
        if (p.length < 5 || !p[1].equals(id) || !p[2].startsWith("S")) return out;
        String code = p[2].substring(1), value = p[4];
        if (code.equals("POLL")) {
            out.add(reply("SPOLL", "1"));
        } else if (code.equals("99")) {
            out.add(reply("S99", provision(value) ? "OK" : "NO"));
        } else {
            try {
                if (gateway) gatewayCommand(code, value, out);
                else thermostatCommand(code, value, out);
            } catch (RuntimeException e) {
                out.clear();
                out.add(reply(p[2], "NO"));
            }
        }
        return out;
    }

    private String reply(String marker, String data) {
        return "/" + id + "/" + marker + "/1/" + data;
    }

    private boolean provision(String value) {
        if (value.endsWith("!")) value = value.substring(0, value.length() - 1);
        int comma = value.indexOf(',');
        if (comma < 0) return false;
        String ssid = value.substring(0, comma), pwd = value.substring(comma + 1);
        if (ssid.isEmpty() || (routerSsid != null && !routerSsid.equals(ssid))
                || (routerPassword != null && !routerPassword.equals(pwd))) {
            return false;
        }
        joinedSsid = ssid;
        joinedPassword = pwd;
        online = true;
        return true;
    }

    // ---- thermostat ----

    private void thermostatCommand(String code, String value, List<String> out) {
        String[] v = value.split(",");
        switch (code) {
            case "00":
                break;
            case "01":
                setPower(v[0].equals("1"));
                break;
            case "02":
                target = clamp(Double.parseDouble(v[0]), min, max);
                break;
            case "03":
                away = v[0].equals("1");
                break;
            case "07":
                program = v[0].equals("1");
                break;
            case "11":
                system = v[0];
                if (!system.equals("0")) systemBeforeOff = system;
                if (type == 2 || type == 5) power = !system.equals("0");
                break;
            case "12":
                fan = v[0];
                break;
            case "05":
                history(value, out);
                return;
            case "06":
            case "08":
                program(value, out);
                return;
            default:
                out.add(reply("S" + code, "NO"));
                return;
        }
        out.add(reply("S00", status()));
    }

    private void setPower(boolean on) {
        power = on;
        if (type == 2 || type == 5) {
            if (!on && !system.equals("0")) systemBeforeOff = system;
            system = on ? systemBeforeOff : "0";
        }
    }

    /** S00 fields: power,current,target,unit,away,program,fan,run,system[,min,max][,modeType]. */
    public synchronized String status() {
        StringBuilder s = new StringBuilder();
        s.append(bit(power)).append(',').append(temp(current)).append(',').append(temp(target)).append(',')
                .append(unit).append(',').append(bit(away)).append(',').append(bit(program)).append(',')
                .append(fan).append(',').append(run).append(',').append(system);
        if (type == 5) s.append(',').append(modeType);
        if (type == 6 || type == 8 || type == 9 || type == 10) {
            s.append(',').append(temp(min)).append(',').append(temp(max));
            if (type != 6 && type != 9) s.append(',').append(modeType);
        }
        return s.toString();
    }

    /**
     * 05: "-1,<mode>" history (3 lines "-1,<mode>,<segment>,v..." of 24/7/30/12 values); on a T13 (type 3)
     * or with a third field, "-1,<period>[,x]" energy: "-1,<period>,<interval>,v...". Gateways take
     * "[-1,]<thermostatId>,<mode>" and answer "-1,<thermostatId>,<mode>,<segment>,v...".
     */
    private void history(String value, List<String> out) {
        String[] v = value.split(",");
        String mode = v[v.length - 1];
        String child = null;
        if (gateway) {
            if (v.length < 2) return;
            child = v[v.length - 2];
        } else {
            mode = v.length > 1 ? v[1] : v[0];
            if (type == 3 || v.length > 2) {
                String values = energy.get(mode);
                if (values == null) values = zeros(mode.equals("1") ? 24 : mode.equals("2") ? 7 : 30);
                out.add(reply("S05", "-1," + mode + "," + energyInterval + "," + values));
                return;
            }
        }
        int n = mode.equals("0") ? 24 : mode.equals("1") ? 7 : mode.equals("2") ? 30 : 12;
        for (int seg = 0; seg < 3; seg++) {
            String key = (child == null ? "" : child + ",") + mode + "," + seg;
            String values = history.get(key);
            if (values == null) values = zeros(n);
            out.add(reply("S05", "-1," + (child == null ? "" : child + ",") + mode + "," + seg + "," + values));
        }
    }

    /**
     * 06/08 program. Query: "<mode>,<flag>" (gateway: "<thermostatId>,<mode>,<flag>"); the flag (1 heat,
     * 0 cool) picks which of the two programs later writes go to. Write: header fields and "hh:mm,t"
     * pairs, header "<mode>,<week>" (gateway: "<thermostatId>,<mode>,<week>"), as the app's senders
     * put them. Answer: "<programType>,<program on>,<flag>,<mode>,pairs" (gateway: "<thermostatId>,
     * <programType>,<program on>,<flag>,<mode>,pairs"), 4 or 6 pairs.
     */
    private void program(String value, List<String> out) {
        List<String> head = new ArrayList<>();
        StringBuilder pairs = new StringBuilder();
        String[] v = value.split(",");
        for (int i = 0; i < v.length; i++) {
            if (v[i].contains(":") && i + 1 < v.length) {
                if (pairs.length() > 0) pairs.append(',');
                pairs.append(v[i]).append(',').append(v[++i]);
            } else {
                head.add(v[i]);
            }
        }
        int h = gateway ? 1 : 0;
        if (head.size() < h + 2) {
            out.add(reply("S06", "NO"));
            return;
        }
        Child c = null;
        Map<String, String> store = programs;
        if (gateway) {
            c = child(head.get(0));
            if (c == null || c.receiver) {
                out.add(reply("S06", "NO"));
                return;
            }
            store = c.programs;
        }
        String mode = head.get(h), flag;
        if (pairs.length() > 0) {
            flag = store.containsKey("flag") ? store.get("flag") : "1";
            store.put(flag + mode, pairs.toString());
        } else {
            flag = head.get(h + 1);
            store.put("flag", flag);
        }
        String p = store.get(flag + mode);
        if (p == null) p = defaultProgram(c == null ? unit : c.unit);
        String data = programType + "," + bit(program) + "," + flag + "," + mode + "," + p;
        if (c != null) data = c.id + "," + programType + "," + bit(c.program) + "," + flag + "," + mode + "," + p;
        out.add(reply("S06", data));
    }

    private String defaultProgram(String unit) {
        boolean f = !unit.equals("0");
        String[] six = {"06:00", f ? "70" : "21", "08:00", f ? "62" : "17", "11:30", f ? "70" : "21",
                "13:30", f ? "62" : "17", "17:00", f ? "72" : "22", "22:00", f ? "60" : "16"};
        String[] pick = periods == 4 ? new String[]{six[0], six[1], six[2], six[3], six[8], six[9], six[10], six[11]} : six;
        return String.join(",", pick);
    }

    // ---- gateway ----

    private void gatewayCommand(String code, String value, List<String> out) {
        String[] v = value.split(",");
        Child c = v.length > 1 ? child(v[0]) : null;
        String last = v[v.length - 1];
        switch (code) {
            case "00":
            case "4F":
                break;
            case "4C":
                Child added = pair();
                out.add(reply("S4C", added != null ? "OK" : "NO"));
                break;
            case "4D":
                Child gone = child(v[0]);
                if (gone != null) children.remove(gone);
                out.add(reply("S4D", gone != null ? "OK" : "NO"));
                break;
            case "01":
                if (missing(c, false, code, out)) return;
                c.power = last.equals("1");
                break;
            case "02":
                if (missing(c, false, code, out)) return;
                c.target = clamp(Double.parseDouble(last), c.min, c.max);
                break;
            case "03":
            case "50":
                if (missing(c, false, code, out)) return;
                c.away = last.equals("1");
                break;
            case "07":
                if (missing(c, false, code, out)) return;
                c.program = last.equals("1");
                break;
            case "51":
                for (Child t : children) if (!t.receiver) t.power = last.equals("1");
                break;
            case "52":
                for (Child t : children) if (!t.receiver) t.away = last.equals("1");
                break;
            case "41":
                if (c == null) {
                    out.add(reply("S41", "NO"));
                    return;
                }
                c.power = last.equals("1");
                break;
            case "43":
                if (missing(c, false, code, out)) return;
                c.target = clamp(Double.parseDouble(last), c.min, c.max);
                break;
            case "44":
                copyProgram(v, out);
                break;
            case "4B":
                clock = value;
                out.add(reply("S4B", "OK"));
                return;
            case "05":
                history(value, out);
                return;
            case "06":
            case "08":
                program(value, out);
                return;
            default:
                out.add(reply("S" + code, "NO"));
                return;
        }
        out.add(reply("S7F", gatewayStatus()));
    }

    /** Answers NO when the command names no child of the right kind. */
    private boolean missing(Child c, boolean receiver, String code, List<String> out) {
        if (c != null && c.receiver == receiver) return false;
        out.add(reply("S" + code, "NO"));
        return true;
    }

    /** 44 "<masterId>,<id>-<id>...": copies the master's programs to the others. */
    private void copyProgram(String[] v, List<String> out) {
        Child master = child(v[0]);
        if (master == null || v.length < 2) {
            out.add(reply("S44", "NO"));
            return;
        }
        for (String id : v[1].split("-")) {
            Child c = child(id);
            if (c != null && c != master) {
                c.programs.clear();
                c.programs.putAll(master.programs);
            }
        }
    }

    /** A new thermostat (or the receiver when {@link #pairReceiver}); null when the gateway is full. */
    private Child pair() {
        int thermostats = 0, receivers = 0;
        for (Child c : children) {
            if (c.receiver) receivers++;
            else thermostats++;
        }
        if (pairReceiver) {
            if (type < 3 || receivers > 0) return null;
            Child r = new Child("126", true);
            children.add(0, r);
            return r;
        }
        if (thermostats >= (type == 2 ? 1 : 10)) return null;
        int n = 1;
        while (child(String.valueOf(n)) != null) n++;
        return addThermostat(String.valueOf(n));
    }

    public synchronized Child addThermostat(String childId) {
        Child c = new Child(childId, false);
        children.add(c);
        return c;
    }

    public synchronized Child addReceiver() {
        Child r = new Child("126", true);
        children.add(0, r);
        return r;
    }

    public synchronized Child child(String childId) {
        for (Child c : children) if (c.id.equals(childId)) return c;
        return null;
    }

    /**
     * The S7F data: "0" without children, else comma-separated entries, the receiver first as
     * "on-output-present", thermostats as "id-online-unit-lowBattery-power-away-target-current-min-max-partNum".
     */
    public synchronized String gatewayStatus() {
        if (children.isEmpty()) return "0";
        List<String> entries = new ArrayList<>();
        boolean demand = false;
        for (Child c : children) {
            if (!c.receiver && c.online && c.power && !c.away && c.target > c.current) demand = true;
        }
        for (Child c : children) {
            if (c.receiver) {
                c.output = c.power && demand;
                entries.add(bit(c.power) + "-" + bit(c.output) + "-1");
            } else {
                entries.add(String.join("-", Arrays.asList(c.id, bit(c.online), c.unit, bit(c.lowBattery),
                        bit(c.power), bit(c.away), temp(c.target), temp(c.current), temp(c.min), temp(c.max),
                        c.partNum)));
            }
        }
        return String.join(",", entries);
    }

    // ---- helpers ----

    private static String bit(boolean b) {
        return b ? "1" : "0";
    }

    /** Whole values without decimals ("22"), others with one ("21.5"). */
    static String temp(double t) {
        return t == Math.rint(t) ? String.valueOf((long) t) : String.valueOf(Math.round(t * 10) / 10.0);
    }

    private static double clamp(double t, double lo, double hi) {
        return Math.max(lo, Math.min(hi, t));
    }

    private static String zeros(int n) {
        StringBuilder s = new StringBuilder("0");
        for (int i = 1; i < n; i++) s.append(",0");
        return s.toString();
    }
}
