package com.dalveno.generic.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Work shift picked on attendance.
 */
public class DailyShiftDTO extends BaseEntityDTO {
	@SerializedName("Name") private String name;

	public String getName() {
		return name;
	}
}
