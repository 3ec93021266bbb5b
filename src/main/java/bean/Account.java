package bean;

/** A signed-up account: its user name and the password given at sign-up. */
public class Account {
    /**
     * Plain public fields: null until set, with no checks on either.
     */
    public String username;
    public String password;
}
