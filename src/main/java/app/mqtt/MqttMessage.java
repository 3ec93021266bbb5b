/*
 * Holds the UTF-8 text of one received publish as a plain string.
 */
package app.mqtt;

public class MqttMessage {

    private String payload;

    public MqttMessage(String payload){
        this.payload = payload;
    }

    public String getPayload() {
        return payload;
    }
}
