/*
 * Gson carries a visit in both directions, with each field under its capitalised key. Status,
 * type, note, images and field answers have getters and setters. VisitFor, Distributor, Customer,
 * Project and the check-in and check-out locations have only setters, so the shown code can write
 * them but not read them. List getters return the stored lists themselves.
 */
package com.dalveno.generic.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Visit: status, type, note, pictures and field answers.
 */
public class VisitDTO extends BaseEntityDTO {
	@SerializedName("VisitStatus") private VisitStatusDTO visitStatus;
	@SerializedName("VisitType") private VisitTypeDTO visitType;
	@SerializedName("VisitFor") private String visitFor;
	@SerializedName("Distributor") private DistributorDTO distributor;
	@SerializedName("Customer") private CustomerDTO customer;
	@SerializedName("Project") private ProjectDTO project;
	@SerializedName("Note") private String note;
	/**
	 * Gson reads each ImageList element as a VisitImageDTO; a missing key leaves null, not an
	 * empty list.
	 */
	@SerializedName("ImageList") private List<VisitImageDTO> imageList;
	/**
	 * Check-in and check-out are separate LocationDTO objects; each is written under its own key
	 * and set independently.
	 */
	@SerializedName("CheckInLocation") private LocationDTO checkInLocation;
	@SerializedName("CheckOutLocation") private LocationDTO checkOutLocation;
	/**
	 * Each FieldList element pairs a field definition with its answer as a VisitFieldDTO; the
	 * field is null when the key is absent.
	 */
	@SerializedName("FieldList") private List<VisitFieldDTO> fieldList;

	public VisitStatusDTO getVisitStatus() {
		return visitStatus;
	}

	public void setVisitStatus(VisitStatusDTO visitStatus) {
		this.visitStatus = visitStatus;
	}

	public VisitTypeDTO getVisitType() {
		return visitType;
	}

	public void setVisitType(VisitTypeDTO visitType) {
		this.visitType = visitType;
	}

	public void setVisitFor(String visitFor) {
		this.visitFor = visitFor;
	}

	public void setDistributor(DistributorDTO distributor) {
		this.distributor = distributor;
	}

	public void setCustomer(CustomerDTO customer) {
		this.customer = customer;
	}

	public void setProject(ProjectDTO project) {
		this.project = project;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public List<VisitImageDTO> getImageList() {
		return imageList;
	}

	public void setImageList(List<VisitImageDTO> imageList) {
		this.imageList = imageList;
	}

	public void setCheckInLocation(LocationDTO checkInLocation) {
		this.checkInLocation = checkInLocation;
	}

	public void setCheckOutLocation(LocationDTO checkOutLocation) {
		this.checkOutLocation = checkOutLocation;
	}

	public List<VisitFieldDTO> getFieldList() {
		return fieldList;
	}

	public void setFieldList(List<VisitFieldDTO> fieldList) {
		this.fieldList = fieldList;
	}
}
