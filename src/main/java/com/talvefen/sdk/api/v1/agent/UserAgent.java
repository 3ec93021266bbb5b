/*
 * Entry point for user login and avatar upload. Each call wraps the caller's callback in a small
 * adapter and hands it to the inherited helper, so results reach the caller only through those
 * adapters.
 */
package com.talvefen.sdk.api.v1.agent;

import android.app.Activity;
import android.content.Context;

import com.talvefen.sdk.api.v1.base.QQOAuth;
import com.talvefen.sdk.api.v1.base.UserAPIHelper;
import com.talvefen.sdk.interfaces.Login3PCallback;
import com.talvefen.sdk.interfaces.LoginCallback;
import com.talvefen.sdk.interfaces.UploadImageCallback;

import java.io.File;

public class UserAgent extends UserAPIHelper {

    public UserAgent(Context context) {
        // Stores the application context instead of the given one, so passing an Activity does not
        // tie the helper to that Activity.
        super(context.getApplicationContext());
    }

    public void login(String account, String pwd, LoginCallback callback) {
        login(account, pwd, "86", callback);
    }

    public void login(String account, String pwd, String countryCode, LoginCallback callback) {
        super.login(account, pwd, countryCode, new UserLoginFetchCallback(this, callback));
    }

    public void loginQQ(Activity activity, Login3PCallback callback) {
        QQOAuth.getInstance(activity, callback).run();
    }

    public void uploadAvatar(String token, File image, UploadImageCallback callback) {
        uploadAvatar(token, new UserAvatarErrorListener(this, callback),
                new UserAvatarResponseListener(this, callback), image);
    }

}
