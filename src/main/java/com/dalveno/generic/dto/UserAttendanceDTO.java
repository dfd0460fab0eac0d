/*
 * Gson maps each field to its capitalised key, such as Latitude or SelfieImage. Every field has a
 * setter, but only the attendance type and selfie image have getters, so the rest is reached only
 * through Gson. Coordinates are boxed Doubles, so an unset position stays null rather than 0.0.
 * Gson omits null fields unless its builder enables serializeNulls.
 */
package com.dalveno.generic.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Check-in or check-out of a user, with place and selfie.
 */
public class UserAttendanceDTO extends ApproveDTO {
	@SerializedName("AttendanceType") private String attendanceType;
	@SerializedName("Latitude") private Double latitude;
	@SerializedName("Longitude") private Double longitude;
	@SerializedName("SelfieImage") private String selfieImage;
	@SerializedName("SelfieImageType") private String selfieImageType;
	@SerializedName("Shift") private DailyShiftDTO shift;
	@SerializedName("Note") private String note;

	public String getAttendanceType() {
		return attendanceType;
	}

	public void setAttendanceType(String attendanceType) {
		this.attendanceType = attendanceType;
	}

	public void setShift(DailyShiftDTO shift) {
		this.shift = shift;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}

	public String getSelfieImage() {
		return selfieImage;
	}

	public void setSelfieImage(String selfieImage) {
		this.selfieImage = selfieImage;
	}

	public void setSelfieImageType(String selfieImageType) {
		this.selfieImageType = selfieImageType;
	}
}
