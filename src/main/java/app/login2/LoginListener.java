/*
 * Receives a login token or an int error code.
 */
package app.login2;

public interface LoginListener {
	
	void onToken(String token);
	
	void onError(int error);
}
