/*
 * Keeps app settings in one private SharedPreferences file, opened on the first get, put or remove
 * call with whatever Context that caller passes and then cached statically for every later call.
 * Typed get, put and remove helpers sit underneath. Higher-level helpers build keys for a per-id
 * program mode, a per-address, period and program status, and saved login details. All of these
 * higher-level helpers take the global context from ResourceUtils.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

public class CommandUtils {
    /**
     * Null until the first get, put or remove call; once it is set, the context argument of later
     * calls is ignored.
     */
    private static SharedPreferences sharedPreferences;

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences("SASWELL", Context.MODE_PRIVATE);//获取SharedPreferences
        }
        return sharedPreferences.getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences("SASWELL", Context.MODE_PRIVATE);//获取SharedPreferences
        }
        // commit writes synchronously, so the calling thread waits until the value is saved; its
        // boolean result is discarded here and in the other writers.
        sharedPreferences.edit().putBoolean(key, value).commit();
    }

    public static int getInt(Context context, String key, int defValue) {
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences("SASWELL", Context.MODE_PRIVATE);//获取SharedPreferences
        }
        return sharedPreferences.getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences("SASWELL", Context.MODE_PRIVATE);//获取SharedPreferences
        }
        sharedPreferences.edit().putInt(key, value).commit();
    }
    public static boolean isRemember() {
        // Defaults to true, so remembering stays on until saveLoginInfo stores false.
        return getBoolean(ResourceUtils.getContext(), "isRemember", true);
    }
    public static String getString(Context context, String key, String defValue) {
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences("SASWELL", Context.MODE_PRIVATE);//获取SharedPreferences
        }
        return sharedPreferences.getString(key, defValue);
    }
    public static void putString(Context context, String key, String value) {
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences("SASWELL", Context.MODE_PRIVATE);//获取SharedPreferences
        }
        sharedPreferences.edit().putString(key, value).commit();
    }

    public static void remove(Context context, String key) {
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences("SASWELL", Context.MODE_PRIVATE);//获取SharedPreferences
        }
        sharedPreferences.edit().remove(key).commit();
    }

    public static int getProgramMode(String id) {
        // The key is the prefix followed directly by the id, so id "7" reads
        // "sp_key_program_mode7"; a mode that was never saved reads as 1.
        return getInt(ResourceUtils.getContext(), "sp_key_program_mode" + id, 1);
    }

    public static void setProgramMode(String id, int mode) {
        putInt(ResourceUtils.getContext(), "sp_key_program_mode" + id, mode);
    }


    public static void removeProgramStatus(String address, int period, int program) {
        // Builds the same key as getProgramStatus by plain concatenation: address "A1", period 2
        // and program 3 give "sp_key_program_statusA123".
        remove(ResourceUtils.getContext(), "sp_key_program_status" + address + period + program);
    }

    /**
     * 设置程序的在机状态
     */
    public static void setProgramStatus(String address, int period, int program, String status) {
        // Never null, because an unset status reads as the empty string.
        String oldStatus = getProgramStatus(address, period, program);
        // An unchanged status returns early and skips the disk write.
        if (oldStatus.equals(status)) {
            return;
        }
        putString(ResourceUtils.getContext(), "sp_key_program_status" + address + period + program, status);
    }

    /**
     * 程序的在机状态
     */
    public static String getProgramStatus(String address, int period, int program) {
        return getString(ResourceUtils.getContext(), "sp_key_program_status" + address + period + program, "");
    }

    public static void saveLoginInfo(String userNameEmail, String password, boolean isRemember) {
        // When remembering, both the name and the password are stored; otherwise only the password
        // is removed and the last user name stays saved.
        if (isRemember) {
            putString(ResourceUtils.getContext(), "user_name_email", userNameEmail);
            putString(ResourceUtils.getContext(), "user_password", password);
        } else {
            remove(ResourceUtils.getContext(), "user_password");
        }
        // Written in both branches and read back by isRemember.
        putBoolean(ResourceUtils.getContext(), "isRemember", isRemember);
    }

    public static String getUserName() {
        // Null when no name has ever been saved.
        return getString(ResourceUtils.getContext(), "user_name_email", null);
    }

    public static String getPassword() {
        return getString(ResourceUtils.getContext(), "user_password", null);
    }
}
