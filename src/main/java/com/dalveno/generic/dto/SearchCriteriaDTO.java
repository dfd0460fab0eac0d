/*
 * Builds a request of filters and paging, where a caller sets only what it needs and leaves the
 * rest null. Apart from active, every field has a setter and no getter. Outside this class, values
 * are reached only through serialization or reflection. Ids are Long, flags Boolean, and month,
 * year and paging Integer. Dates travel as unparsed strings in two forms, date and date-time.
 */
package com.dalveno.generic.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Filters and paging of a list request; a null filter is left out and not applied.
 */
public class SearchCriteriaDTO {
	@SerializedName("Active") private Boolean active;
	/**
	 * ApproveFilter, DeliveryStatus, InvoiceStatusFilter, OrderType, PaymentType and UserType are
	 * free strings. Nothing here checks them against a set of allowed values.
	 */
	@SerializedName("ApproveFilter") private String approveFilter;
	@SerializedName("CustomerId") private Long customerId;
	@SerializedName("DealerId") private Long dealerId;
	@SerializedName("DeliveryStatus") private String deliveryStatus;
	@SerializedName("DistributorId") private Long distributorId;
	/**
	 * FromDate/ToDate and FromDateTime/ToDateTime are separate keys, and setting one pair does not
	 * fill the other. Nothing here checks that the from value comes before the to value.
	 */
	@SerializedName("FromDate") private String fromDate;
	@SerializedName("ToDate") private String toDate;
	@SerializedName("FromDateTime") private String fromDateTime;
	@SerializedName("ToDateTime") private String toDateTime;
	@SerializedName("Id") private Long id;
	@SerializedName("InvoiceStatusFilter") private String invoiceStatusFilter;
	@SerializedName("IsComplete") private Boolean isComplete;
	/**
	 * Unlike the single-id filters, this takes a list of market ids. An empty list is written as
	 * [] and so differs from null.
	 */
	@SerializedName("MarketIdList") private List<Long> marketIdList;
	/**
	 * Month and year have no range check, so a month such as 13 is stored as given.
	 */
	@SerializedName("Month") private Integer month;
	@SerializedName("Year") private Integer year;
	@SerializedName("OrderType") private String orderType;
	/**
	 * Paging values are independent Integers with no default or bound here. A zero or negative
	 * page number or page size is stored as given.
	 */
	@SerializedName("PageNumber") private Integer pageNumber;
	@SerializedName("RecordsPerPage") private Integer recordsPerPage;
	@SerializedName("ParentMarketId") private Long parentMarketId;
	@SerializedName("PaymentType") private String paymentType;
	@SerializedName("ProductId") private Long productId;
	@SerializedName("ProjectId") private Long projectId;
	@SerializedName("ProductLineId") private Long productLineId;
	@SerializedName("ResponseFields") private String responseFields;
	/**
	 * The serials to match, as strings.
	 */
	@SerializedName("SerialList") private List<String> serialList;
	@SerializedName("SolnoToId") private Long solnoToId;
	/**
	 * Boolean filters have three states: true, false, or null for not set.
	 */
	@SerializedName("SubordinatesOnly") private Boolean subordinatesOnly;
	@SerializedName("UserId") private Long userId;
	@SerializedName("UserType") private String userType;

	/**
	 * Active is the only field with a getter as well as a setter.
	 */
	public Boolean getActive() {
		return active;
	}

	public void setActive(Boolean active) {
		this.active = active;
	}

	public void setApproveFilter(String approveFilter) {
		this.approveFilter = approveFilter;
	}

	/**
	 * Each setter only stores its argument, so a second call replaces the first value.
	 */
	public void setCustomerId(Long customerId) {
		this.customerId = customerId;
	}

	public void setDealerId(Long dealerId) {
		this.dealerId = dealerId;
	}

	public void setDeliveryStatus(String deliveryStatus) {
		this.deliveryStatus = deliveryStatus;
	}

	public void setDistributorId(Long distributorId) {
		this.distributorId = distributorId;
	}

	public void setFromDate(String fromDate) {
		this.fromDate = fromDate;
	}

	public void setToDate(String toDate) {
		this.toDate = toDate;
	}

	public void setFromDateTime(String fromDateTime) {
		this.fromDateTime = fromDateTime;
	}

	public void setToDateTime(String toDateTime) {
		this.toDateTime = toDateTime;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setInvoiceStatusFilter(String invoiceStatusFilter) {
		this.invoiceStatusFilter = invoiceStatusFilter;
	}

	public void setIsComplete(Boolean isComplete) {
		this.isComplete = isComplete;
	}

	/**
	 * Keeps the caller's list by reference, so changes made to it afterwards are still included
	 * when the object is serialized.
	 */
	public void setMarketIdList(List<Long> marketIdList) {
		this.marketIdList = marketIdList;
	}

	public void setMonth(Integer month) {
		this.month = month;
	}

	public void setYear(Integer year) {
		this.year = year;
	}

	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}

	public void setPageNumber(Integer pageNumber) {
		this.pageNumber = pageNumber;
	}

	public void setRecordsPerPage(Integer recordsPerPage) {
		this.recordsPerPage = recordsPerPage;
	}

	public void setParentMarketId(Long parentMarketId) {
		this.parentMarketId = parentMarketId;
	}

	public void setPaymentType(String paymentType) {
		this.paymentType = paymentType;
	}

	public void setProductId(Long productId) {
		this.productId = productId;
	}

	public void setProductLineId(Long productLineId) {
		this.productLineId = productLineId;
	}

	public void setResponseFields(String responseFields) {
		this.responseFields = responseFields;
	}

	/**
	 * Like setMarketIdList, this keeps the caller's list, not a copy.
	 */
	public void setSerialList(List<String> serialList) {
		this.serialList = serialList;
	}

	public void setSolnoToId(Long solnoToId) {
		this.solnoToId = solnoToId;
	}

	public void setSubordinatesOnly(Boolean subordinatesOnly) {
		this.subordinatesOnly = subordinatesOnly;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	/**
	 * This writes the ProjectId key, which is separate from ProductId and ProductLineId, so a
	 * search can set any of the three together.
	 */
	public void setProjectId(Long projectId) {
		this.projectId = projectId;
	}
}
