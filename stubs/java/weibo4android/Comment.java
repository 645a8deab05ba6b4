/*
 * Stand-in for weibo4android's Comment: one comment on a status, kept by the Weibo stand-in.
 */
package weibo4android;

public class Comment {
    private final long id;
    private final String text;
    private final User user;
    private final String statusId;

    public Comment(long id, String text, User user, String statusId) {
        this.id = id;
        this.text = text;
        this.user = user;
        this.statusId = statusId;
    }

    public long getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public User getUser() {
        return user;
    }

    public String getStatusId() {
        return statusId;
    }
}
