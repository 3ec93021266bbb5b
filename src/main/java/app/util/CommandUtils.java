package app.util;

import android.content.Context;
import android.content.SharedPreferences;

public class CommandUtils {
    private static SharedPreferences sharedPreferences;

    public static boolean getBoolean(Context mContext, String key, boolean defValue) {
        if (sharedPreferences == null) {
            sharedPreferences = mContext.getSharedPreferences("SASWELL", Context.MODE_PRIVATE);//获取SharedPreferences
        }
        return sharedPreferences.getBoolean(key, defValue);
    }

    public static void putBoolean2(Context mContext, String key, boolean defValue) {
        if (sharedPreferences == null) {
            sharedPreferences = mContext.getSharedPreferences("SASWELL", Context.MODE_PRIVATE);//获取SharedPreferences
        }
        sharedPreferences.edit().putBoolean(key, defValue).commit();
    }

    public static int getInt(Context mContext, String key, int defValue) {
        if (sharedPreferences == null) {
            sharedPreferences = mContext.getSharedPreferences("SASWELL", Context.MODE_PRIVATE);//获取SharedPreferences
        }
        return sharedPreferences.getInt(key, defValue);
    }

    public static void putInt2(Context mContext, String key, int defValue) {
        if (sharedPreferences == null) {
            sharedPreferences = mContext.getSharedPreferences("SASWELL", Context.MODE_PRIVATE);//获取SharedPreferences
        }
        sharedPreferences.edit().putInt(key, defValue).commit();
    }
    public static boolean isRemember() {
        return getBoolean(ResourceUtils.getContext(), "isRemember", true);
    }
    public static String getString(Context mContext, String key, String defValue) {
        if (sharedPreferences == null) {
            sharedPreferences = mContext.getSharedPreferences("SASWELL", Context.MODE_PRIVATE);//获取SharedPreferences
        }
        return sharedPreferences.getString(key, defValue);
    }
    public static void putString(Context mContext, String key, String defValue) {
        if (sharedPreferences == null) {
            sharedPreferences = mContext.getSharedPreferences("SASWELL", Context.MODE_PRIVATE);//获取SharedPreferences
        }
        sharedPreferences.edit().putString(key, defValue).commit();
    }

    public static void remove(Context mContext, String key) {
        if (sharedPreferences == null) {
            sharedPreferences = mContext.getSharedPreferences("SASWELL", Context.MODE_PRIVATE);//获取SharedPreferences
        }
        sharedPreferences.edit().remove(key).commit();
    }

    public static int getProgramMode(String id) {
        return getInt(ResourceUtils.getContext(), "sp_key_program_mode" + id, 1);
    }

    public static void setProgramMode(String id, int mode) {
        putInt2(ResourceUtils.getContext(), "sp_key_program_mode" + id, mode);
    }


    public static void removeProgramStatus(String address, int period, int program) {
        remove(ResourceUtils.getContext(), "sp_key_program_status" + address + period + program);
    }

    /**
     * 设置程序的在机状态
     */
    public static void setProgramStatus(String address, int period, int program, String status) {
        String oldStatus = getProgramStatus(address, period, program);
        if (oldStatus.equals(status)) {
            return;
        }
        putString(ResourceUtils.getContext(), "sp_key_program_status" + address + period + program, status);
    }

    /**
     * 程序的在机状态
     */
    public static String getProgramStatus(String address, int period, int program) {
        String status = getString(ResourceUtils.getContext(), "sp_key_program_status" + address + period + program, "");
        return status;
    }

    public static void saveLoginInfo(String userNameEamil, String password, boolean isRemember) {
        if (isRemember) {
            putString(ResourceUtils.getContext(), "user_name_email", userNameEamil);
            putString(ResourceUtils.getContext(), "user_password", password);
        } else {
            remove(ResourceUtils.getContext(), "user_password");
        }
        putBoolean2(ResourceUtils.getContext(), "isRemember", isRemember);
    }

    public static String getUserName() {
        return getString(ResourceUtils.getContext(), "user_name_email", null);
    }

    public static String getPassword() {
        return getString(ResourceUtils.getContext(), "user_password", null);
    }
}
