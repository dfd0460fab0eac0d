/*
 * Serializable criteria of free text, a date and an id range bounded by minId and maxId. The
 * bounds are boxed Long, so each is null until set. Nothing checks that minId does not exceed
 * maxId.
 */
package app.filter;

import java.io.Serializable;
import java.util.Calendar;

public class IdDateFilter implements Serializable {
    private String text;
    private Calendar date;
    private Long minId;
    private Long maxId;

    public String getText() {
        return text;
    }

    public Calendar getDate() {
        return date;
    }

    public Long getMaxId() {
        return maxId;
    }

    public Long getMinId() {
        return minId;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setDate(Calendar date) {
        this.date = date;
    }

    public void setMaxId(Long maxId) {
        this.maxId = maxId;
    }

    public void setMinId(Long minId) {
        this.minId = minId;
    }
}
