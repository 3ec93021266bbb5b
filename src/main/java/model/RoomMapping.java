package model;

/** The name a user gave a gateway's room (thermostat id). */
public class RoomMapping {
    /**
     * Fixed once built, since there are no setters.
     */
    private String id;
    private String name;

    public RoomMapping(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
