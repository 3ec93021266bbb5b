package model;

/** One receiver of a gateway, as read from the gateway's status. */
public class RawReceiverInfo {
    public boolean enabled;
    /**
     * Independent of enabled. Both are false until read from the status.
     */
    public boolean online;
}
