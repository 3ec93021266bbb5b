/*
 * Registers a user by posting an optional email and a hashed password as form fields, then maps
 * the JSON reply onto a RegisterResult. register builds the URL, buildRegisterParams builds the
 * fields with the password passed through PasswordHasher.hash, and postRequest sends them on a new
 * DefaultHttpClient after logging them with the hash masked. The HTTP status is not consulted; the
 * body alone decides success or error, and exceptions outside the inner catch leave through
 * rethrow unchanged.
 */
package app.network;

import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.json.JSONObject;

import app.constants.RequestKeys;
import app.constants.ResultKeys;
import app.model.RegisterResult;
import app.net.entity.EntityReader;
import app.net.entity.PasswordHasher;

public class RegisterApi {
    private static RegisterResult postRequest(List<NameValuePair> params, String url)
    {
        try {
            HttpClient httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(url);
            List<NameValuePair> entityParams = new ArrayList<>();
            StringBuffer sb = new StringBuffer();
            sb.append(url);
            sb.append("?"); //$NON-NLS-1$
            // The index loop lets the log skip the & after the last field, so email and password
            // log as "email=...&password=***" with no trailing &.
            for (int i=0;i<params.size();i++) {
                NameValuePair nameValuePair = params.get(i);
                entityParams.add(nameValuePair);
                sb.append(nameValuePair.getName());
                sb.append("="); //$NON-NLS-1$
                // the password hash is kept out of the log
                sb.append(RequestKeys.passwordKey.equals(nameValuePair.getName())
                        ? "***" : nameValuePair.getValue());
                if(i!=params.size()-1) {
                    sb.append("&"); //$NON-NLS-1$
                }
            }

            Log.e("baseRequest: 接口", sb.toString());
            httpPost.setEntity(new UrlEncodedFormEntity(entityParams, HTTP.UTF_8));

            HttpResponse httpResponse = httpClient.execute(httpPost);

            JSONObject jsonObject = EntityReader.readJson(httpResponse.getEntity());
            RegisterResult registerResult = new RegisterResult();
            // A missing user-digit key makes getString throw, which is the cue to read the error
            // fields instead.
            try {
                String result = jsonObject.getString(ResultKeys.userDigitKey);
                registerResult.setResult(result);
                return registerResult;
            } catch (Exception e) {
                // A null body object or a body text with no error substring returns a result whose
                // fields are all null; the search covers the whole JSON text, values included.
                if (jsonObject == null || jsonObject.toString().indexOf(ResultKeys.errorKey) == -1)
                    return registerResult;
                // Once an error is seen all three keys must exist; a missing one throws
                // JSONException from inside this catch, which escapes through rethrow.
                String errorCode = jsonObject.getString(ResultKeys.errorKey);
                String errorMessage = jsonObject.getString(ResultKeys.errorCodeAltKey);
                String errorDetail = jsonObject.getString(ResultKeys.errorDescriptionAltKey);
                registerResult.setErrorCode(errorCode);
                registerResult.setErrorMessage(errorMessage);
                registerResult.setErrorDetail(errorDetail);
                return registerResult;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }



    private static List<NameValuePair> buildRegisterParams(String email,String password) {
        List<NameValuePair> params = new ArrayList<>();
        // A null or empty email leaves the email field out, so the form may carry only the
        // password hash.
        if(!TextUtils.isEmpty(email)){
            params.add(new BasicNameValuePair(RequestKeys.emailKey, email));
        }
        // Only the hash from PasswordHasher goes into the form, never the plain password.
        String passwordMD5 = PasswordHasher.hash(password);
        params.add(new BasicNameValuePair(RequestKeys.passwordKey,passwordMD5));
        return params;
    }
    public static RegisterResult register(String email, String password){
        String baseUrl = "https://api.iot.example/v1.0/user/";
        String registerUrl = baseUrl + "register";
        List<NameValuePair> params;
        params = buildRegisterParams(email, password);
        return postRequest(params, registerUrl);
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast lets a checked throwable pass out of postRequest without a throws
        // clause.
        throw (T) thrown;
    }

}
