package org.fusesource.old.hawtbuf;

/**
 * Stand-in for the relocated copy of hawtbuf's Buffer (org.fusesource.old.hawtbuf): wraps the
 * real org.fusesource.hawtbuf.Buffer handed out by mqtt-client 1.16; toString() gives the content
 * as UTF-8 text.
 */
public class Buffer {

    private final org.fusesource.hawtbuf.Buffer real;

    public Buffer(org.fusesource.hawtbuf.Buffer real) {
        this.real = real;
    }

    @Override
    public String toString() {
        return real == null ? "null" : new String(real.toByteArray(), java.nio.charset.StandardCharsets.UTF_8);
    }
}
