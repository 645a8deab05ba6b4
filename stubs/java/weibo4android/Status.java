/*
 * Stand-in for weibo4android's Status: one post kept by the Weibo stand-in.
 */
package weibo4android;

public class Status {
    private final long id;
    private final String text;
    private final User user;
    private final boolean withImage;

    public Status(long id, String text, User user, boolean withImage) {
        this.id = id;
        this.text = text;
        this.user = user;
        this.withImage = withImage;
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
}
