/*
 * Bean for an engagement held in local storage until VisitWorker uploads it. It carries the
 * engagement as JSON text, the visit purpose that picks its endpoint, a save time, and optionally
 * the parsed engagement alongside.
 */
package entity;

import com.dalveno.generic.dto.EngagementDTO;

/**
 * An engagement saved on the device for VisitWorker: its JSON, visit purpose and save time.
 */
public class EngagementRecord {
    private Long id;
    private String json;
    private String visitFor;
    private Long timestamp;
    /**
     * transient makes Java and Gson serialization skip this field, so only json carries the
     * engagement. It stays null until setDto is called.
     */
    private transient EngagementDTO dto;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public String getVisitFor() {
        return visitFor;
    }

    public void setVisitFor(String visitFor) {
        this.visitFor = visitFor;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public EngagementDTO getDto() {
        return dto;
    }

    public void setDto(EngagementDTO dto) {
        this.dto = dto;
    }
}
