/*
 * Holds one player's authentication state: a UUID, the stored password, and registered and
 * logged-in flags that start false and change only through their setters.
 */
package me.evlaren.staffauthentication.user;

import java.util.UUID;

public class User {

    private UUID uuid;
    private String password;
    private boolean registered;
    private boolean loggedIn;

    public User(final UUID uuid, final String password) {
        this.uuid = uuid;
        this.password = password;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(final String password) {
        this.password = password;
    }

    public void setRegistered(final boolean registered) {
        this.registered = registered;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public void setLoggedIn(final boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

}
