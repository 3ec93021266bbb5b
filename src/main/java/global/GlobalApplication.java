/*
 * Sets up process-wide state when the application starts. onCreate stores the application context,
 * a Handler and the id of the thread running onCreate in static fields, which the getters read. It
 * then configures the SDK with its context and with the app key and secret chosen by the debug
 * flag.
 */
package global;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

import com.talvefen.sdk.config.BuildConfig;
import com.talvefen.sdk.config.Configuration;

public class GlobalApplication extends Application {

    protected static Handler handler;
    protected static int threadId;
    protected static Context context;

    public static Context getContext() {
        return context;
    }

    public static Handler getHandler() {
        return handler;
    }

    public static int getThreadId() {
        return threadId;
    }

    private void initSdk(){

        // 初始化api网络参数，是否使用https，是否启动日志输出功能
        BuildConfig.API_DEBUG = BuildConfig.API_DEBUG;
        BuildConfig.API_HTTPS = BuildConfig.API_HTTPS;
        BuildConfig.LOG_DEBUG = BuildConfig.LOG_DEBUG;

        Configuration.setContext(this);

        if(BuildConfig.API_DEBUG){
            Configuration.setAppKey("YOUR_DEBUG_APP_KEY");// 申请的appKey（开发者中心找到）
            Configuration.setAppSecret("YOUR_DEBUG_APP_SECRET"); //申请的appSecret（开发者中心找到）
        }else {
            Configuration.setAppKey("YOUR_RELEASE_APP_KEY");// 申请的appKey（开发者中心找到）
            Configuration.setAppSecret("YOUR_RELEASE_APP_SECRET"); //申请的appSecret（开发者中心找到）
        }

    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        // Created with no Looper, the Handler binds to this thread's looper, so posts to it run on
        // the main thread.
        handler = new Handler();
        threadId = android.os.Process.myTid();

        initSdk();
    }
}
