/*
 * Carries an organization record between JSON and Java with two mappings side by side: Gson reads
 * and writes the fields under their @SerializedName keys, and Jackson goes through the getters
 * marked @JsonProperty. Besides contact strings and a timezone, it holds nested lists of module,
 * resource and settings records and three distributor app strings. No method validates or
 * transforms anything: each getter returns the stored reference and each setter replaces it.
 */
package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Jackson skips unknown incoming keys instead of failing, and leaves null properties out on
 * output. It writes the listed names first, in this order. Properties that are not listed, such as
 * Logo or ModuleList, come after them.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ 
	"Id","OrganizationName", "OrganizationCode", "Address", "Email", 
	"Mobile", "Phone", "Timezone", "Active", "Deleted", "CreatedAt", "CreatedBy",
	"UpdatedAt", "UpdatedBy", "LastTimestamp"
})
public class OrganizationDTO extends BaseEntityDTO {
	
	@SerializedName("OrganizationName") private String mOrganizationName = null;
	@SerializedName("OrganizationCode") private String mOrganizationCode = null;
	@SerializedName("Address") private String mAddress = null;
	@SerializedName("Email") private String mEmail = null;
	@SerializedName("Mobile") private String mMobile = null;
	@SerializedName("Phone") private String mPhone = null;
	@SerializedName("Timezone") private String mTimezone = null;
	// The list getters and setters pass the same list object without copying, so a caller that
	// adds to a returned list changes this DTO. An empty list is still written as [], while a null
	// list is left out.
	@SerializedName("OrganizationModuleList") private List<OrganizationModuleDTO> mOrganizationModuleList = null;
	@SerializedName("OrganizationResourceList") private List<OrganizationResourceDTO> mOrganizationResourceList = null;
	@SerializedName("ModuleList") private List<ModuleDTO> mModuleList = null;
	@SerializedName("OrganizationSettings") private List<OrganizationSettingsDTO> mOrganizationSettings = null;
	@SerializedName("Logo") private String mLogo = null;
	
	
	// These three getters have no @JsonProperty, so Jackson names the properties after the
	// accessors (distributorAppUrl), while Gson uses DistributorAppUrl. For example, a Jackson
	// read of {"DistributorAppUrl":"x"} leaves the field null, because ignoreUnknown drops the
	// unmatched key.
	@SerializedName("DistributorAppUrl") private String distributorAppUrl;
	@SerializedName("DistributorAppVersion") private String distributorAppVersion;
	@SerializedName("DistributorMinimumAppVersion") private String distributorMinimumAppVersion;

	// Jackson applies the name on this getter to the whole property, so the unannotated setAddress
	// also binds the Address key when reading; the same holds for each other annotated getter
	// here.
	@JsonProperty("Address")
	public String getAddress() {
		return mAddress;
	}
	
	public String getDistributorAppUrl() {
		return distributorAppUrl;
	}

	public String getDistributorAppVersion() {
		return distributorAppVersion;
	}

	public String getDistributorMinimumAppVersion() {
		return distributorMinimumAppVersion;
	}
	
	@JsonProperty("Email")
	public String getEmail() {
		return mEmail;
	}
	
	@JsonProperty("Logo")
	public String getLogo() {
		return mLogo;
	}

	@JsonProperty("Mobile")
	public String getMobile() {
		return mMobile;
	}

	@JsonProperty("ModuleList")
	public List<ModuleDTO> getModuleList() {
		return mModuleList;
	}

	@JsonProperty("OrganizationCode")
	public String getOrganizationCode() {
		return mOrganizationCode;
	}

	@JsonProperty("OrganizationModuleList")
	public List<OrganizationModuleDTO> getOrganizationModuleList() {
		return mOrganizationModuleList;
	}

	@JsonProperty("OrganizationName")
	public String getOrganizationName() {
		return mOrganizationName;
	}

	@JsonProperty("OrganizationResourceList")
	public List<OrganizationResourceDTO> getOrganizationResourceList() {
		return mOrganizationResourceList;
	}

	@JsonProperty("OrganizationSettings")
	public List<OrganizationSettingsDTO> getOrganizationSettings() {
		return mOrganizationSettings;
	}

	@JsonProperty("Phone")
	public String getPhone() {
		return mPhone;
	}

	@JsonProperty("Timezone")
	public String getTimezone() {
		return mTimezone;
	}
	
	public void setAddress(String mAddress) {
		this.mAddress = mAddress;
	}
	
	public void setDistributorAppUrl(String distributorAppUrl) {
		this.distributorAppUrl = distributorAppUrl;
	}

	public void setDistributorAppVersion(String distributorAppVersion) {
		this.distributorAppVersion = distributorAppVersion;
	}

	public void setDistributorMinimumAppVersion(String distributorMinimumAppVersion) {
		this.distributorMinimumAppVersion = distributorMinimumAppVersion;
	}

	public void setEmail(String mEmail) {
		this.mEmail = mEmail;
	}

	// Only setLogo, setModuleList and setOrganizationSettings return this, so only they can be
	// chained, e.g. dto.setLogo(l).setModuleList(m). A void setter such as setEmail can only end
	// such a chain.
	public OrganizationDTO setLogo(String mLogo) {
		this.mLogo = mLogo;
		return this;
	}

	public void setMobile(String mMobile) {
		this.mMobile = mMobile;
	}

	public OrganizationDTO setModuleList(List<ModuleDTO> mModuleList) {
		this.mModuleList = mModuleList;
		return this;
	}

	public void setOrganizationCode(String mOrganizationCode) {
		this.mOrganizationCode = mOrganizationCode;
	}

	public void setOrganizationModuleList(List<OrganizationModuleDTO> mOrganizationModuleList) {
		this.mOrganizationModuleList = mOrganizationModuleList;
	}

	public void setOrganizationName(String mOrganizationName) {
		this.mOrganizationName = mOrganizationName;
	}

	public void setOrganizationResourceList(List<OrganizationResourceDTO> mOrganizationResourceList) {
		this.mOrganizationResourceList = mOrganizationResourceList;
	}

	public OrganizationDTO setOrganizationSettings(List<OrganizationSettingsDTO> mOrganizationSettings) {
		this.mOrganizationSettings = mOrganizationSettings;
		return this;
	}

	public void setPhone(String mPhone) {
		this.mPhone = mPhone;
	}
	
	
	public void setTimezone(String mTimezone) {
		this.mTimezone = mTimezone;
	}
}
