package com.dalveno.generic.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * OrderBaseDTO
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({ "Id", "Active", "Deleted", "CreatedAt", "CreatedBy", "UpdatedAt", "UpdatedBy",
		"LastTimestamp" })
public class OrderBaseDTO extends ForwardDTO {

	// Gson maps fields through @SerializedName and Jackson through accessors. Each m-prefixed
	// field has @JsonProperty on its getter to keep the same key. Unannotated getters such as
	// getDiscount or getOrderTotal give Jackson keys taken from the accessor name. Unknown
	// incoming keys are ignored and null values are omitted.
	@SerializedName(value = "AgeBeforeRequest")
	private Long ageBeforeRequest;

	// Pack, unit and volume have no defaults and are not taken over by the copy constructor.
	@SerializedName(value = "Pack")
	private Double pack;

	@SerializedName(value = "Unit")
	private Double unit;
	@SerializedName(value = "Volume")
	private Double volume;

	@SerializedName(value = "Organization")
	private OrganizationDTO mOrganization = null;

	@SerializedName(value = "Distributor")
	private DistributorDTO mDistributor = null;

	@SerializedName(value = "Market")
	private MarketDTO mMarket = null;

	// The money totals from SubTotal through TotalAmount start at 0, not null. A fresh instance
	// therefore always serializes them under NON_NULL until a setter passes null. The campaign and
	// offer totals further down start null and stay omitted until set.
	@SerializedName(value = "SubTotal")
	private Double mSubTotal = 0d;

	@SerializedName(value = "VatTotal")
	private Double mVatTotal = 0d;

	@SerializedName(value = "DiscountTotal")
	private Double mDiscountTotal = 0d;

	@SerializedName(value = "AdditionalDiscount")
	private Double mAdditionalDiscount = 0d;

	// AdditionalDiscount, TotalAdditionalDiscount and AdditionalDiscountedAmount are stored
	// separately; nothing in this class derives one from another.
	@SerializedName(value = "TotalAdditionalDiscount")
	private Double totalAdditionalDiscount = 0d;

	@SerializedName(value = "Adjustment")
	private Double mAdjustment = 0d;

	@SerializedName(value = "TotalAmount")
	private Double mTotalAmount = 0d;

	@SerializedName(value = "Latitude")
	private Double mLatitude = null;

	@SerializedName(value = "Longitude")
	private Double mLongitude = null;

	@SerializedName(value = "PaymentType")
	private String mPaymentType = null;

	@SerializedName(value = "PaymentTypeDisplayName")
	private String mPaymentTypeDisplayName = null;

	@SerializedName(value = "Remarks")
	private String mRemarks = null;

	@SerializedName(value = "InvoiceCount")
	private Integer mInvoiceCount = null;

	// Boxed flag: null is omitted from output, while false is written, so the two stay
	// distinguishable.
	@SerializedName(value = "IsComplete")
	private Boolean mIsComplete = null;

	@SerializedName(value = "OrderType")
	private String mOrderType = null;

	@SerializedName(value = "SyncNote")
	private String syncNote = null;

	// A list of campaign lists. The copy constructor shares the outer list, and with it every
	// inner list, with the source.
	@SerializedName(value = "ApplicableCampaignList")
	private List<List<CampaignDTO>> applicableCampaignList;

	@SerializedName(value = "Discount")
	private Double discount;

	@SerializedName(value = "CampaignDiscount")
	private Double campaignDiscount;

	@SerializedName(value = "AppliedCampaignList")
	private List<CampaignDTO> appliedCampaignList;

	// Order-level and item-level offers are kept in separate lists of the same element type, and
	// both are shared with the source on copy.
	@SerializedName(value = "OrderOfferList")
	private List<OrderOfferDTO> orderOfferList;

	@SerializedName(value = "ItemOfferList")
	private List<OrderOfferDTO> itemOfferList;

	// OrderTotal, GrossTotal and TotalAfterItemizedCampaign are plain stored values next to
	// TotalAmount; this class computes none of them.
	@SerializedName(value = "OrderTotal")
	private Double orderTotal;

	@SerializedName(value = "GrossTotal")
	private Double grossTotal;

	@SerializedName(value = "AdditionalDiscountedAmount")
	private Double additionalDiscountedAmount;

	@SerializedName(value = "TotalAfterItemizedCampaign")
	private Double totalAfterItemizedCampaign;

	@SerializedName(value = "CampaignSuggestionList")
	private List<CampaignDTO> campaignSuggestionList;

	@SerializedName(value = "AveragePricePerVolume")
	private Double averagePricePerVolume;

	@SerializedName(value = "ProductGroup")
	private ProductGroupDTO productGroup;

	@SerializedName(value = "VisitXid")
	private String visitXid;

	/**
	 * default constructor
	 */
	public OrderBaseDTO() {
		// Repeats the field initializers for the nullable fields only; the money totals are not
		// touched and keep their 0 defaults.
		super();
		this.mLatitude = null;
		this.mLongitude = null;
		this.mPaymentType = null;
		this.mPaymentTypeDisplayName = null;
		this.mRemarks = null;
		this.mInvoiceCount = null;
		this.mIsComplete = null;
		this.mOrderType = null;
		this.syncNote = null;
	}

	/**
	 * copy constructor
	 * 
	 * @param source - source
	 */
	public OrderBaseDTO(OrderBaseDTO source) {
		// Shallow copy: nested DTOs and lists are shared with the source by reference. Adding to
		// an offer or campaign list through either instance shows in both.
		super(source);
		// With a null source only these resets run. Totals keep their 0 defaults and every other
		// field here stays null, beside whatever the superclass constructor sets.
		this.mLatitude = null;
		this.mLongitude = null;
		this.mPaymentType = null;
		this.mPaymentTypeDisplayName = null;
		this.mRemarks = null;
		this.mInvoiceCount = null;
		this.mIsComplete = null;
		this.mOrderType = null;
		this.syncNote = null;
		// Every field is taken over except pack, unit, volume and ageBeforeRequest, which remain
		// null in the new instance.
		if (source != null) {

			this.mOrganization = source.getOrganization();

			this.mDistributor = source.getDistributor();

			this.mMarket = source.getMarket();

			// Totals are copied as given, so a null total in the source replaces the 0 default
			// with null.
			this.mSubTotal = source.getSubTotal();

			this.mVatTotal = source.getVatTotal();

			this.mDiscountTotal = source.getDiscountTotal();

			this.mAdditionalDiscount = source.getAdditionalDiscount();

			this.totalAdditionalDiscount = source.getTotalAdditionalDiscount();

			this.mAdjustment = source.getAdjustment();

			this.mTotalAmount = source.getTotalAmount();

			this.mLatitude = source.getLatitude();

			this.mLongitude = source.getLongitude();

			this.mPaymentType = source.getPaymentType();

			this.mPaymentTypeDisplayName = source.getPaymentTypeDisplayName();

			this.mRemarks = source.getRemarks();

			this.mInvoiceCount = source.getInvoiceCount();

			this.mIsComplete = source.getIsComplete();

			this.mOrderType = source.getOrderType();

			this.syncNote = source.getSyncNote();

			this.applicableCampaignList = source.getApplicableCampaignList();

			this.discount = source.getDiscount();

			this.campaignDiscount = source.getCampaignDiscount();

			this.appliedCampaignList = source.getAppliedCampaignList();

			this.orderOfferList = source.getOrderOfferList();

			this.itemOfferList = source.getItemOfferList();

			this.orderTotal = source.getOrderTotal();

			this.grossTotal = source.getGrossTotal();

			this.additionalDiscountedAmount = source.getAdditionalDiscountedAmount();

			this.totalAfterItemizedCampaign = source.getTotalAfterItemizedCampaign();

			this.campaignSuggestionList = source.getCampaignSuggestionList();

			this.averagePricePerVolume = source.getAveragePricePerVolume();

			this.productGroup = source.getProductGroup();

			this.visitXid = source.getVisitXid();
		}
	}

	/**
	 * @return the mAdditionalDiscount
	 */
	@JsonProperty("AdditionalDiscount")
	public Double getAdditionalDiscount() {
		return mAdditionalDiscount;
	}

	/**
	 * @return the additionalDiscountedAmount
	 */
	public Double getAdditionalDiscountedAmount() {
		return additionalDiscountedAmount;
	}

	/**
	 * @return the mAdjustment
	 */
	@JsonProperty("Adjustment")
	public Double getAdjustment() {
		return mAdjustment;
	}

	/**
	 * @return the ageBeforeRequest
	 */
	public Long getAgeBeforeRequest() {
		return ageBeforeRequest;
	}

	/**
	 * @return the applicableCampaignList
	 */
	public List<List<CampaignDTO>> getApplicableCampaignList() {
		return applicableCampaignList;
	}

	/**
	 * @return the appliedCampaignList
	 */
	public List<CampaignDTO> getAppliedCampaignList() {
		return appliedCampaignList;
	}

	/**
	 * @return the averagePricePerVolume
	 */
	public Double getAveragePricePerVolume() {
		return averagePricePerVolume;
	}

	/**
	 * @return the campaignDiscount
	 */
	public Double getCampaignDiscount() {
		return campaignDiscount;
	}

	/**
	 * @return the campaignSuggestionList
	 */
	public List<CampaignDTO> getCampaignSuggestionList() {
		return campaignSuggestionList;
	}

	/**
	 * @return the discount
	 */
	public Double getDiscount() {
		return discount;
	}

	/**
	 * @return the mDiscountTotal
	 */
	@JsonProperty("DiscountTotal")
	public Double getDiscountTotal() {
		return mDiscountTotal;
	}

	/**
	 * @return the mDistributor
	 */
	@JsonProperty("Distributor")
	public DistributorDTO getDistributor() {
		return mDistributor;
	}

	/**
	 * @return the grossTotal
	 */
	public Double getGrossTotal() {
		return grossTotal;
	}

	/**
	 * @return the mInvoiceCount
	 */
	@JsonProperty("InvoiceCount")
	public Integer getInvoiceCount() {
		return mInvoiceCount;
	}

	/**
	 * @return the mIsComplete
	 */
	@JsonProperty("IsComplete")
	public Boolean getIsComplete() {
		return mIsComplete;
	}

	/**
	 * @return the itemOfferList
	 */
	public List<OrderOfferDTO> getItemOfferList() {
		return itemOfferList;
	}

	/**
	 * @return the mLatitude
	 */
	@JsonProperty("Latitude")
	public Double getLatitude() {
		return mLatitude;
	}

	/**
	 * @return the mLongitude
	 */
	@JsonProperty("Longitude")
	public Double getLongitude() {
		return mLongitude;
	}

	/**
	 * @return the mMarket
	 */
	@JsonProperty("Market")
	public MarketDTO getMarket() {
		return mMarket;
	}

	/**
	 * @return the orderOfferList
	 */
	public List<OrderOfferDTO> getOrderOfferList() {
		return orderOfferList;
	}

	/**
	 * @return the orderTotal
	 */
	public Double getOrderTotal() {
		return orderTotal;
	}

	/**
	 * @return the mOrderType
	 */
	@JsonProperty("OrderType")
	public String getOrderType() {
		return mOrderType;
	}

	/**
	 * @return the mOrganization
	 */
	@JsonProperty("Organization")
	public OrganizationDTO getOrganization() {
		return mOrganization;
	}

	/**
	 * @return the pack
	 */
	public Double getPack() {
		return pack;
	}

	/**
	 * @return the mPaymentType
	 */
	@JsonProperty("PaymentType")
	public String getPaymentType() {
		return mPaymentType;
	}

	// Display text paired with PaymentType. Both are copied and set independently, and nothing
	// here keeps them in step.
	@JsonProperty("PaymentTypeDisplayName")
	public String getPaymentTypeDisplayName() {
		return mPaymentTypeDisplayName;
	}

	/**
	 * @return the productGroup
	 */
	public ProductGroupDTO getProductGroup() {
		return productGroup;
	}

	/**
	 * @return the mRemarks
	 */
	@JsonProperty("Remarks")
	public String getRemarks() {
		return mRemarks;
	}

	/**
	 * @return the mSubTotal
	 */
	@JsonProperty("SubTotal")
	public Double getSubTotal() {
		return mSubTotal;
	}

	/**
	 * @return the syncNote
	 */
	public String getSyncNote() {
		return syncNote;
	}

	/**
	 * @return the totalAdditionalDiscount
	 */
	public Double getTotalAdditionalDiscount() {
		return totalAdditionalDiscount;
	}

	/**
	 * @return the totalAfterItemizedCampaign
	 */
	public Double getTotalAfterItemizedCampaign() {
		return totalAfterItemizedCampaign;
	}

	/**
	 * @return the mTotalAmount
	 */
	@JsonProperty("TotalAmount")
	public Double getTotalAmount() {
		return mTotalAmount;
	}

	/**
	 * @return the unit
	 */
	public Double getUnit() {
		return unit;
	}

	/**
	 * @return the mVatTotal
	 */
	@JsonProperty("VatTotal")
	public Double getVatTotal() {
		return mVatTotal;
	}

	/**
	 * @return the visitXid
	 */
	public String getVisitXid() {
		return visitXid;
	}

	/**
	 * @return the volume
	 */
	public Double getVolume() {
		return volume;
	}

	/**
	 * @param mAdditionalDiscount the mAdditionalDiscount to set
	 */
	public OrderBaseDTO setAdditionalDiscount(Double mAdditionalDiscount) {
		// Most setters return this for chaining. setAgeBeforeRequest, setAveragePricePerVolume,
		// setPack, setProductGroup, setUnit, setVisitXid and setVolume return void, so they end a
		// chain.
		this.mAdditionalDiscount = mAdditionalDiscount;
		return this;
	}

	/**
	 * @param additionalDiscountedAmount the additionalDiscountedAmount to set
	 */
	public OrderBaseDTO setAdditionalDiscountedAmount(Double additionalDiscountedAmount) {
		this.additionalDiscountedAmount = additionalDiscountedAmount;
		return this;
	}

	/**
	 * @param mAdjustment the mAdjustment to set
	 */
	public OrderBaseDTO setAdjustment(Double mAdjustment) {
		this.mAdjustment = mAdjustment;
		return this;
	}

	/**
	 * @param ageBeforeRequest the ageBeforeRequest to set
	 */
	public void setAgeBeforeRequest(Long ageBeforeRequest) {
		this.ageBeforeRequest = ageBeforeRequest;
	}

	/**
	 * @param applicableCampaignList the applicableCampaignList to set
	 */
	public OrderBaseDTO setApplicableCampaignList(List<List<CampaignDTO>> applicableCampaignList) {
		this.applicableCampaignList = applicableCampaignList;
		return this;
	}

	/**
	 * @param appliedCampaignList the appliedCampaignList to set
	 */
	public OrderBaseDTO setAppliedCampaignList(List<CampaignDTO> appliedCampaignList) {
		this.appliedCampaignList = appliedCampaignList;
		return this;
	}

	/**
	 * @param averagePricePerVolume the averagePricePerVolume to set
	 */
	public void setAveragePricePerVolume(Double averagePricePerVolume) {
		this.averagePricePerVolume = averagePricePerVolume;
	}

	/**
	 * @param campaignDiscount the campaignDiscount to set
	 */
	public OrderBaseDTO setCampaignDiscount(Double campaignDiscount) {
		this.campaignDiscount = campaignDiscount;
		return this;
	}

	/**
	 * @param campaignSuggestionList the campaignSuggestionList to set
	 */
	public OrderBaseDTO setCampaignSuggestionList(List<CampaignDTO> campaignSuggestionList) {
		this.campaignSuggestionList = campaignSuggestionList;
		return this;
	}

	/**
	 * @param discount the discount to set
	 */
	public OrderBaseDTO setDiscount(Double discount) {
		this.discount = discount;
		return this;
	}

	/**
	 * @param mDiscountTotal the mDiscountTotal to set
	 */
	public OrderBaseDTO setDiscountTotal(Double mDiscountTotal) {
		this.mDiscountTotal = mDiscountTotal;
		return this;
	}

	/**
	 * @param mDistributor the mDistributor to set
	 */
	public OrderBaseDTO setDistributor(DistributorDTO mDistributor) {
		this.mDistributor = mDistributor;
		return this;
	}

	/**
	 * @param grossTotal the grossTotal to set
	 */
	public OrderBaseDTO setGrossTotal(Double grossTotal) {
		this.grossTotal = grossTotal;
		return this;
	}

	/**
	 * @param mInvoiceCount the mInvoiceCount to set
	 */
	public OrderBaseDTO setInvoiceCount(Integer mInvoiceCount) {
		this.mInvoiceCount = mInvoiceCount;
		return this;
	}

	/**
	 * @param mIsComplete the mIsComplete to set
	 */
	public OrderBaseDTO setIsComplete(Boolean mIsComplete) {
		this.mIsComplete = mIsComplete;
		return this;
	}

	/**
	 * @param itemOfferList the itemOfferList to set
	 */
	public OrderBaseDTO setItemOfferList(List<OrderOfferDTO> itemOfferList) {
		this.itemOfferList = itemOfferList;
		return this;
	}

	/**
	 * @param mLatitude the mLatitude to set
	 */
	public OrderBaseDTO setLatitude(Double mLatitude) {
		this.mLatitude = mLatitude;
		return this;
	}

	/**
	 * @param mLongitude the mLongitude to set
	 */
	public OrderBaseDTO setLongitude(Double mLongitude) {
		this.mLongitude = mLongitude;
		return this;
	}

	/**
	 * @param mMarket the mMarket to set
	 */
	public OrderBaseDTO setMarket(MarketDTO mMarket) {
		this.mMarket = mMarket;
		return this;
	}

	/**
	 * @param orderOfferList the orderOfferList to set
	 */
	public OrderBaseDTO setOrderOfferList(List<OrderOfferDTO> orderOfferList) {
		this.orderOfferList = orderOfferList;
		return this;
	}

	/**
	 * @param orderTotal the orderTotal to set
	 */
	public OrderBaseDTO setOrderTotal(Double orderTotal) {
		this.orderTotal = orderTotal;
		return this;
	}

	/**
	 * @param mOrderType the mOrderType to set
	 */
	public OrderBaseDTO setOrderType(String mOrderType) {
		this.mOrderType = mOrderType;
		return this;
	}

	/**
	 * @param organization the organization to set
	 */
	public OrderBaseDTO setOrganization(OrganizationDTO organization) {
		this.mOrganization = organization;
		return this;
	}

	/**
	 * @param pack the pack to set
	 */
	public void setPack(Double pack) {
		this.pack = pack;
	}

	/**
	 * @param mPaymentType the mPaymentType to set
	 */
	public OrderBaseDTO setPaymentType(String mPaymentType) {
		this.mPaymentType = mPaymentType;
		return this;
	}

	/**
	 * @param mPaymentTypeDisplayName the mPaymentTypeDisplayName to set
	 */
	public OrderBaseDTO setPaymentTypeDisplayName(String mPaymentTypeDisplayName) {
		this.mPaymentTypeDisplayName = mPaymentTypeDisplayName;
		return this;
	}

	/**
	 * @param productGroup the productGroup to set
	 */
	public void setProductGroup(ProductGroupDTO productGroup) {
		this.productGroup = productGroup;
	}

	/**
	 * @param mRemarks the mRemarks to set
	 */
	public OrderBaseDTO setRemarks(String mRemarks) {
		this.mRemarks = mRemarks;
		return this;
	}

	/**
	 * @param mSubTotal the mSubTotal to set
	 */
	public OrderBaseDTO setSubTotal(Double mSubTotal) {
		// Accepts null; a null total is then left out of Jackson output instead of being written
		// as 0.
		this.mSubTotal = mSubTotal;
		return this;
	}

	/**
	 * @param syncNote the syncNote to set
	 */
	public OrderBaseDTO setSyncNote(String syncNote) {
		this.syncNote = syncNote;
		return this;
	}

	/**
	 * @param totalAdditionalDiscount the totalAdditionalDiscount to set
	 */
	public OrderBaseDTO setTotalAdditionalDiscount(Double totalAdditionalDiscount) {
		this.totalAdditionalDiscount = totalAdditionalDiscount;
		return this;
	}

	/**
	 * @param totalAfterItemizedCampaign the totalAfterItemizedCampaign to set
	 */
	public OrderBaseDTO setTotalAfterItemizedCampaign(Double totalAfterItemizedCampaign) {
		this.totalAfterItemizedCampaign = totalAfterItemizedCampaign;
		return this;
	}

	/**
	 * @param mTotalAmount the mTotalAmount to set
	 */
	public OrderBaseDTO setTotalAmount(Double mTotalAmount) {
		this.mTotalAmount = mTotalAmount;
		return this;
	}

	/**
	 * @param unit the unit to set
	 */
	public void setUnit(Double unit) {
		this.unit = unit;
	}

	/**
	 * @param mVatTotal the mVatTotal to set
	 */
	public OrderBaseDTO setVatTotal(Double mVatTotal) {
		this.mVatTotal = mVatTotal;
		return this;
	}

	/**
	 * @param visitXid the visitXid to set
	 */
	public void setVisitXid(String visitXid) {
		this.visitXid = visitXid;
	}

	/**
	 * @param volume the volume to set
	 */
	public void setVolume(Double volume) {
		this.volume = volume;
	}

}
