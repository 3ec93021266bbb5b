package org.fusesource.old.hawtbuf;

/**
 * Stand-in for the relocated copy of hawtbuf's Buffer (org.fusesource.old.hawtbuf): wraps the
 * real org.fusesource.hawtbuf.Buffer handed out by mqtt-client 1.16.
 */
public class Buffer {

    private final org.fusesource.hawtbuf.Buffer real;

    public Buffer(org.fusesource.hawtbuf.Buffer real) {
        this.real = real;
    }

    @Override
    public String toString() {
        return String.valueOf(real);
    }
}
