package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.gson.annotations.SerializedName;

/**
 * EngagementDTO
 */
@JsonInclude(value = JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "Id", "Active", "Deleted", "CreatedAt", "CreatedBy", "UpdatedAt", "UpdatedBy",
		"LastTimestamp" })
public class EngagementDTO extends ApproveDTO {

	// Every field is boxed and starts null, and NON_NULL makes Jackson omit unset ones. No getter
	// has @JsonProperty, so Jackson keys come from accessor names ("ageBeforeRequest"), while Gson
	// uses the capitalized @SerializedName keys. This class does not opt into ignoring unknown
	// keys, so the mapper's own setting decides.
	@SerializedName(value = "AgeBeforeRequest")
	private Long ageBeforeRequest;

	@SerializedName(value = "CheckInLocation")
	private LocationDTO checkInLocation;

	// Check-in and check-out times are kept as raw strings. Nothing here parses them, checks their
	// format or requires check-out to follow check-in.
	@SerializedName(value = "CheckInTime")
	private String checkInTime;

	@SerializedName(value = "CheckOutLocation")
	private LocationDTO checkOutLocation;

	@SerializedName(value = "CheckOutTime")
	private String checkOutTime;

	@SerializedName(value = "Customer")
	private CustomerDTO customer;

	// Distance and duration are stored exactly as given; this class fixes no unit, range or sign
	// for either.
	@SerializedName(value = "Distance")
	private Double distance;

	@SerializedName(value = "Distributor")
	private DistributorDTO distributor;

	@SerializedName(value = "Duration")
	private Long duration;

	@SerializedName(value = "Market")
	private MarketDTO market;

	@SerializedName(value = "Project")
	private ProjectDTO project;

	@SerializedName(value = "User")
	private UserDTO user;

	// This field has no @SerializedName, so Gson keys it by its Java name under the configured
	// naming policy rather than by a capitalized key.
	private String visitFor;

	@SerializedName("VisitInfo")
	private VisitDTO visitInfo;

	@SerializedName(value = "Xid")
	private String xid;

	/**
	 * @return the ageBeforeRequest
	 */
	public Long getAgeBeforeRequest() {
		return ageBeforeRequest;
	}

	/**
	 * @return the checkInLocation
	 */
	public LocationDTO getCheckInLocation() {
		return checkInLocation;
	}

	/**
	 * @return the checkInTime
	 */
	public String getCheckInTime() {
		return checkInTime;
	}

	/**
	 * @return the checkOutLocation
	 */
	public LocationDTO getCheckOutLocation() {
		return checkOutLocation;
	}

	/**
	 * @return the checkOutTime
	 */
	public String getCheckOutTime() {
		return checkOutTime;
	}

	/**
	 * @return the customer
	 */
	public CustomerDTO getCustomer() {
		return customer;
	}

	/**
	 * @return the distance
	 */
	public Double getDistance() {
		return distance;
	}

	/**
	 * @return the distributor
	 */
	public DistributorDTO getDistributor() {
		return distributor;
	}

	/**
	 * @return the duration
	 */
	public Long getDuration() {
		return duration;
	}

	/**
	 * @return the market
	 */
	public MarketDTO getMarket() {
		return market;
	}

	/**
	 * @return the project
	 */
	public ProjectDTO getProject() {
		return project;
	}

	/**
	 * @return the user
	 */
	public UserDTO getUser() {
		return user;
	}

	/**
	 * @return the visitFor
	 */
	public String getVisitFor() {
		return visitFor;
	}

	/**
	 * @return the visitInfo
	 */
	public VisitDTO getVisitInfo() {
		return visitInfo;
	}

	/**
	 * @return the xid
	 */
	public String getXid() {
		return xid;
	}

	/**
	 * @param ageBeforeRequest the ageBeforeRequest to set
	 */
	public void setAgeBeforeRequest(Long ageBeforeRequest) {
		this.ageBeforeRequest = ageBeforeRequest;
	}

	/**
	 * @param checkInLocation the checkInLocation to set
	 */
	public void setCheckInLocation(LocationDTO checkInLocation) {
		this.checkInLocation = checkInLocation;
	}

	/**
	 * @param checkInTime the checkInTime to set
	 */
	public void setCheckInTime(String checkInTime) {
		this.checkInTime = checkInTime;
	}

	/**
	 * @param checkOutLocation the checkOutLocation to set
	 */
	public void setCheckOutLocation(LocationDTO checkOutLocation) {
		this.checkOutLocation = checkOutLocation;
	}

	/**
	 * @param checkOutTime the checkOutTime to set
	 */
	public void setCheckOutTime(String checkOutTime) {
		this.checkOutTime = checkOutTime;
	}

	/**
	 * @param customer the customer to set
	 */
	public void setCustomer(CustomerDTO customer) {
		this.customer = customer;
	}

	/**
	 * @param distance the distance to set
	 */
	public void setDistance(Double distance) {
		this.distance = distance;
	}

	/**
	 * @param distributor the distributor to set
	 */
	public void setDistributor(DistributorDTO distributor) {
		this.distributor = distributor;
	}

	/**
	 * @param duration the duration to set
	 */
	public void setDuration(Long duration) {
		this.duration = duration;
	}

	/**
	 * @param market the market to set
	 */
	public void setMarket(MarketDTO market) {
		this.market = market;
	}

	/**
	 * @param project the project to set
	 */
	public void setProject(ProjectDTO project) {
		this.project = project;
	}

	/**
	 * @param user the user to set
	 */
	public void setUser(UserDTO user) {
		this.user = user;
	}

	/**
	 * @param visitFor the visitFor to set
	 */
	public void setVisitFor(String visitFor) {
		this.visitFor = visitFor;
	}

	/**
	 * @param visitInfo the visitInfo to set
	 */
	public void setVisitInfo(VisitDTO visitInfo) {
		this.visitInfo = visitInfo;
	}

	/**
	 * @param xid the xid to set
	 */
	public void setXid(String xid) {
		this.xid = xid;
	}

}
