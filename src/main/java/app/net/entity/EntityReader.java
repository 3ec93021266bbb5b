/*
 * Reads an HTTP response body as text, either returning it as is or parsing it into a JSON object;
 * readEntityString does the reading for both.
 */
package app.net.entity;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class EntityReader {
    public static String readText(HttpEntity entity) {
        return readEntityString(entity);
    }

    public static JSONObject readJson(HttpEntity entity) throws JSONException {
        String jsonstr = readEntityString(entity);
        return new JSONObject(jsonstr);
    }

    /**
     * Lines are joined with nothing between them, so line breaks are dropped, and bytes are
     * decoded with the platform default charset. Any I/O error is rethrown unchecked.
     */
    private static String readEntityString(HttpEntity entity) {
        try {
            InputStream is = entity.getContent();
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
