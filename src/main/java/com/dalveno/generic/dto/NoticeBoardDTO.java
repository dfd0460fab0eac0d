/*
 * Holds a notice as its title and announcement text. Fields are set only from JSON, since the
 * class has getters and no setters.
 */
package com.dalveno.generic.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Notice of the notice board.
 */
public class NoticeBoardDTO extends BaseEntityDTO {
	@SerializedName("Title") private String title;
	@SerializedName("Announcement") private String announcement;

	public String getTitle() {
		return title;
	}

	public String getAnnouncement() {
		return announcement;
	}
}
