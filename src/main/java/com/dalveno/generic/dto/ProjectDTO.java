/*
 * Holds a project with its place (latitude, longitude, image), owner and contact details, the
 * markets and product lines it relates to, its property values, and its own status and dates.
 * These sit on top of the name, code and address from NamedEntityDTO and the approval fields it
 * inherits from ApproveDTO. Looked-up values travel as Named pairs of id and name. Dates are
 * unparsed strings. CanEdit and CanApprove come only from JSON.
 */
package com.dalveno.generic.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Project (site) of a customer.
 */
public class ProjectDTO extends NamedEntityDTO {
	@SerializedName("Image") private String image;
	/**
	 * Boxed coordinates, where null means no position was given. No range check is made here.
	 */
	@SerializedName("Latitude") private Double latitude;
	@SerializedName("Longitude") private Double longitude;
	@SerializedName("Mobile") private String mobile;
	/**
	 * Type, owner type, consultant and status all travel as Named pairs, so the id and the display
	 * name move together.
	 */
	@SerializedName("ProjectType") private Named projectType;
	@SerializedName("OwnerType") private Named ownerType;
	@SerializedName("OwnerName") private String ownerName;
	@SerializedName("OwnerMobile") private String ownerMobile;
	@SerializedName("OwnerEmail") private String ownerEmail;
	/**
	 * Each entry carries its own Id besides the linked MarketDTO. That Id is separate from the
	 * market's own identity.
	 */
	@SerializedName("ProjectMarketList") private List<ProjectMarket> projectMarketList;
	@SerializedName("ProjectProductLineList") private List<ProjectProductLine> projectProductLineList;
	@SerializedName("ContactPerson") private String contactPerson;
	@SerializedName("ProjectConsultant") private Named projectConsultant;
	/**
	 * The class has a getter and no setter for this list, so it is filled only from JSON.
	 */
	@SerializedName("ProjectValueList") private List<ProjectValueDTO> projectValueList;
	@SerializedName("Remarks") private String remarks;
	/** The project's own status (Planned, Running...); "Status" is the approval state (ApproveDTO). */
	@SerializedName("ProjectStatus") private Named projectStatus;
	/**
	 * Both dates are strings that this class never parses or checks. Their format must match what
	 * the other side of the JSON exchange expects.
	 */
	@SerializedName("StartDate") private String startDate;
	@SerializedName("EndDate") private String endDate;
	/**
	 * Edit and approve permissions arrive from JSON and have no setters.
	 */
	@SerializedName("CanEdit") private Boolean canEdit;
	@SerializedName("CanApprove") private Boolean canApprove;

	/** A looked-up record sent as Id and Name. */
	public static class Named implements Serializable {
		@SerializedName("Id") private Long id;
		@SerializedName("Name") private String name;

		/**
		 * This is the only constructor. Gson still creates instances without calling it, so keys
		 * missing from the JSON leave id or name null.
		 */
		public Named(Long id, String name) {
			this.id = id;
			this.name = name;
		}

		public Long getId() {
			return id;
		}

		public String getName() {
			return name;
		}
	}

	/** A market the project lies in. */
	public static class ProjectMarket implements Serializable {
		@SerializedName("Id") private Long id;
		@SerializedName("Market") private MarketDTO market;

		/**
		 * Java serialization of an entry also needs its market, if not null, to be serializable.
		 */
		public ProjectMarket(Long id, MarketDTO market) {
			this.id = id;
			this.market = market;
		}

		public Long getId() {
			return id;
		}

		public MarketDTO getMarket() {
			return market;
		}
	}

	/** A product line the project takes. */
	public static class ProjectProductLine implements Serializable {
		@SerializedName("Id") private Long id;
		@SerializedName("ProductLine") private ProductLineDTO productLine;

		/**
		 * Like ProjectMarket, this entry has its own Id apart from the product line's own
		 * identity, and it has no setters.
		 */
		public ProjectProductLine(Long id, ProductLineDTO productLine) {
			this.id = id;
			this.productLine = productLine;
		}

		public Long getId() {
			return id;
		}

		public ProductLineDTO getProductLine() {
			return productLine;
		}
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}

	public String getImage() {
		return image;
	}

	public Double getLatitude() {
		return latitude;
	}

	public Double getLongitude() {
		return longitude;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public Named getProjectType() {
		return projectType;
	}

	public void setProjectType(Named projectType) {
		this.projectType = projectType;
	}

	public Named getOwnerType() {
		return ownerType;
	}

	public void setOwnerType(Named ownerType) {
		this.ownerType = ownerType;
	}

	public String getOwnerName() {
		return ownerName;
	}

	public void setOwnerName(String ownerName) {
		this.ownerName = ownerName;
	}

	public String getOwnerMobile() {
		return ownerMobile;
	}

	public void setOwnerMobile(String ownerMobile) {
		this.ownerMobile = ownerMobile;
	}

	public String getOwnerEmail() {
		return ownerEmail;
	}

	public void setOwnerEmail(String ownerEmail) {
		this.ownerEmail = ownerEmail;
	}

	/**
	 * Returns the stored list itself, not a copy, so changes made through it alter this project.
	 */
	public List<ProjectMarket> getProjectMarketList() {
		return projectMarketList;
	}

	/**
	 * Stores the caller's list by reference, so later changes to that list show in this object.
	 */
	public void setProjectMarketList(List<ProjectMarket> projectMarketList) {
		this.projectMarketList = projectMarketList;
	}

	public List<ProjectProductLine> getProjectProductLineList() {
		return projectProductLineList;
	}

	public void setProjectProductLineList(List<ProjectProductLine> projectProductLineList) {
		this.projectProductLineList = projectProductLineList;
	}

	public String getContactPerson() {
		return contactPerson;
	}

	public void setContactPerson(String contactPerson) {
		this.contactPerson = contactPerson;
	}

	public Named getProjectConsultant() {
		return projectConsultant;
	}

	public void setProjectConsultant(Named projectConsultant) {
		this.projectConsultant = projectConsultant;
	}

	/**
	 * Returns the stored list itself, which is null if the JSON had no ProjectValueList key.
	 */
	public List<ProjectValueDTO> getProjectValueList() {
		return projectValueList;
	}

	public String getRemarks() {
		return remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public Named getProjectStatus() {
		return projectStatus;
	}

	public void setProjectStatus(Named projectStatus) {
		this.projectStatus = projectStatus;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public Boolean getCanEdit() {
		return canEdit;
	}

	public Boolean getCanApprove() {
		return canApprove;
	}
}
