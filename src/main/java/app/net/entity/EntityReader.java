package app.net.entity;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class EntityReader {
    public static String readText(HttpEntity response) {
        return readEntityString(response);
    }

    public static JSONObject readJson(HttpEntity response) throws JSONException {
        String jsonstr = readEntityString(response);
        return new JSONObject(jsonstr);
    }

    private static String readEntityString(HttpEntity response) {
        try {
            InputStream is = response.getContent();
            BufferedReader rd = new BufferedReader(new InputStreamReader(is));
            String line = "";
            String resultStr = "";
            while ((line = rd.readLine()) != null) {
                resultStr += line;
            }
            return resultStr;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
