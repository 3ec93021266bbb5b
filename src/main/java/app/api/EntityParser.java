/*
 * Reads an HTTP response body as text and parses it into an org.json array or object; both parsers
 * go through readEntity.
 */
package app.api;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EntityParser {
	public static JSONArray readJsonArray( HttpEntity entity ) throws JSONException {
		String jsonstr = readEntity( entity );
		return new JSONArray( jsonstr );
	}

	public static JSONObject readJsonObject( HttpEntity entity ) throws JSONException {
		String jsonstr = readEntity( entity );
		return new JSONObject( jsonstr );
	}

	/**
	 * Lines are joined with nothing between them, so line breaks are dropped, and bytes are
	 * decoded with the platform default charset because no charset is passed. I/O errors are
	 * rethrown unchecked.
	 */
	public static String readEntity(HttpEntity entity) {
		try {
			InputStream is = entity.getContent();
			BufferedReader rd = new BufferedReader( new InputStreamReader( is ) );
			String line = "";
			String resultStr = "";
			while ((line = rd.readLine()) != null) {
				resultStr += line;
			}
			return resultStr;
		} catch( Throwable e ) {
			throw sneakyThrow(e);
		}
	}

	// Rethrows checked exceptions without declaring them
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
