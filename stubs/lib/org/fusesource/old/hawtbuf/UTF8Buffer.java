package org.fusesource.old.hawtbuf;

/**
 * Stand-in for the relocated copy of hawtbuf's UTF8Buffer (org.fusesource.old.hawtbuf): wraps
 * the real org.fusesource.hawtbuf.UTF8Buffer; toString() gives the decoded text.
 */
public class UTF8Buffer extends Buffer {

    public UTF8Buffer(org.fusesource.hawtbuf.UTF8Buffer real) {
        super(real);
    }
}
