/*
 * Stand-in for weibo4android's User: the few profile fields the app reads.
 */
package weibo4android;

import java.net.URL;

public class User {
    private final long id;
    private final String name;
    private final String description;
    private final URL profileImageURL;
    private final URL url;

    public User(long id, String name, String description, URL profileImageURL, URL url) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.profileImageURL = profileImageURL;
        this.url = url;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public URL getProfileImageURL() {
        return profileImageURL;
    }

    public URL getURL() {
        return url;
    }
}
