/*
 * Stand-in for weibo4android's Status: one post kept by the Weibo stand-in.
 */
package weibo4android;

/**
 * Holds a post's values, fixed at construction, and getMid gives the numeric id as decimal text.
 */
public class Status {
    private final long id;
    private final String text;
    private final User user;
    private final boolean withImage;
    private final double latitude;
    private final double longitude;

    public Status(long id, String text, User user, boolean withImage, double latitude, double longitude) {
        this.id = id;
        this.text = text;
        this.user = user;
        this.withImage = withImage;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public long getId() {
        return id;
    }

    public String getMid() {
        return String.valueOf(id);
    }

    public String getText() {
        return text;
    }

    public User getUser() {
        return user;
    }

    public boolean hasImage() {
        return withImage;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
