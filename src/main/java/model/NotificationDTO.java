package model;

/**
 * A notification this app has posted: its title, text and the time it was posted (epoch millis).
 */
public class NotificationDTO {
    private final String title;
    private final String text;
    private final long postTime;

    public NotificationDTO(String title, String text, long postTime) {
        this.title = title;
        this.text = text;
        this.postTime = postTime;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public long getPostTime() {
        return postTime;
    }
}
