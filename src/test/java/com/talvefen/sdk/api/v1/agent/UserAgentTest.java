package com.talvefen.sdk.api.v1.agent;

import android.app.Activity;

import com.talvefen.sdk.api.v1.base.QQOAuth;
import com.talvefen.sdk.interfaces.LoginCallback;
import com.talvefen.sdk.interfaces.UploadImageCallback;
import com.talvefen.sdk.util.JsonUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import support.HostsTest;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

/** The SDK's UserAgent against the stand-in cloud (login, avatar upload) and QQ sign-in. */
public class UserAgentTest extends HostsTest {
    private static final String USER = "ann@example.com";
    private final AtomicReference<String> result = new AtomicReference<>();

    private String login(UserAgent agent, String password) throws Exception {
        result.set(null);
        agent.login(USER, password, new LoginCallback() {
            @Override
            public void onFail(String message) {
                result.set("fail: " + message);
            }

            @Override
            public void onSuccess(String userId, String userName, String token) {
                result.set(token);
            }
        });
        waitFor("login", () -> result.get() != null);
        return result.get();
    }

    private String upload(UserAgent agent, String token, File image) throws Exception {
        result.set(null);
        agent.uploadAvatar(token, image, new UploadImageCallback() {
            @Override
            public void onFail(String message) {
                result.set("fail: " + message);
            }

            @Override
            public void onSuccess() {
                result.set("uploaded");
            }
        });
        waitFor("upload", () -> result.get() != null);
        return result.get();
    }

    @Test
    public void logsInThenUploadsTheAvatar() throws Exception {
        hosts.cloud.register(USER, "secret");
        UserAgent agent = new UserAgent(app);
        String token = login(agent, "secret");
        assertEquals(32, token.length());

        File image = File.createTempFile("avatar", ".png");
        image.deleteOnExit();
        Files.write(image.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        assertEquals("uploaded", upload(agent, token, image));
        assertArrayEquals(Files.readAllBytes(image.toPath()), hosts.cloud.account(USER).avatar);
    }

    @Test
    public void failuresReachTheCallbacks() throws Exception {
        hosts.cloud.register(USER, "secret");
        UserAgent agent = new UserAgent(app);
        assertEquals("fail: " + JsonUtil.CREDENTIALS_ERROR_TEXT, login(agent, "wrong"));

        File image = File.createTempFile("avatar", ".png");
        image.deleteOnExit();
        assertEquals("fail: token is unknown or expired", upload(agent, "not-a-token", image));

        result.set(null);
        agent.loginQQ(Robolectric.setupActivity(Activity.class), message -> result.set("fail: " + message));
        waitFor("QQ sign-in", () -> result.get() != null);
        assertEquals("fail: " + QQOAuth.UNAVAILABLE, result.get());

        hosts.cloud.stop();
        assertEquals("fail: " + JsonUtil.NETWORK_ERROR_TEXT, login(agent, "secret"));
    }
}
