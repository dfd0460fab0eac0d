/*
 * Gson fills each field from its JSON key, such as UserName or ProductLineList, and turns
 * UserRole, Distributor, Organization and JobSite into nested DTOs; Jackson ignores unknown keys
 * when it reads this class. HasSubordinates is the only field with a setter as well as a getter.
 * Every field is a reference type, so a key missing from the body leaves null, and unboxing a null
 * HasSubordinates in a condition throws NullPointerException. The product line getter hands out
 * the stored list itself, so changes to that list alter this object.
 */
package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * User of the app, with role, distributor and organization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserDTO extends BaseEntityDTO {
	@SerializedName("UserName") private String userName;
	@SerializedName("UserCode") private String userCode;
	@SerializedName("Designation") private String designation;
	@SerializedName("Mobile") private String mobile;
	@SerializedName("UserType") private String userType;
	@SerializedName("Image") private String image;
	@SerializedName("HasSubordinates") private Boolean hasSubordinates;
	@SerializedName("UserRole") private UserRoleDTO userRole;
	@SerializedName("Distributor") private DistributorDTO distributor;
	@SerializedName("Organization") private OrganizationDTO organization;
	@SerializedName("JobSite") private PoiDTO jobSite;
	@SerializedName("ProductLineList") private List<ProductLineDTO> productLineList;

	public String getUserName() {
		return userName;
	}

	public String getUserCode() {
		return userCode;
	}

	public String getDesignation() {
		return designation;
	}

	public String getMobile() {
		return mobile;
	}

	public String getUserType() {
		return userType;
	}

	public String getImage() {
		return image;
	}

	public Boolean getHasSubordinates() {
		return hasSubordinates;
	}

	public void setHasSubordinates(Boolean hasSubordinates) {
		this.hasSubordinates = hasSubordinates;
	}

	public UserRoleDTO getUserRole() {
		return userRole;
	}

	public DistributorDTO getDistributor() {
		return distributor;
	}

	public OrganizationDTO getOrganization() {
		return organization;
	}

	public PoiDTO getJobSite() {
		return jobSite;
	}

	public List<ProductLineDTO> getProductLineList() {
		return productLineList;
	}
}
