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
    private final String gender;

    public User(long id, String name, String description, URL profileImageURL, URL url,
            String gender) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.profileImageURL = profileImageURL;
        this.url = url;
        this.gender = gender;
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

    /** "m", "f", or "n" when the profile gives none. */
    public String getGender() {
        return gender;
    }
}
