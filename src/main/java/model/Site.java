/*
 * Site.from copies a ProjectDTO into flat fields, renaming many of them. The owner and remark
 * fields land in city, email, state, zip and note, and the nested owner type, consultant, project
 * status and project type become id and name pairs. The first market is copied again into
 * projectCategoryId, region and territory. Status comes from the DTO or is derived from the
 * approval flag. Dates stay as strings and are parsed to a Calendar on each getter call, and the
 * project value list is kept as a JSON string.
 */
package model;

import com.dalveno.generic.dto.ProjectDTO;
import com.google.gson.Gson;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * A site (project) as the app stores it locally: the ProjectDTO flattened into the names the site screens read.
 */
public class Site implements Serializable {
    private Long id;
    private String name;
    private String code;
    private String address;
    private String image;
    private Double latitude;
    private Double longitude;
    /** The project's mobile. */
    private String phone;
    /** Owner name, owner mobile, owner email, contact person and remarks of the form. */
    private String city;
    private String email;
    private String state;
    private String zip;
    private String note;
    /** Approval state name (APPROVED, REJECTED, WAITING_FOR_APPROVAL). */
    private String status;
    /**
     * The DTO's approval flag as received; when the DTO gives no status, a null flag yields
     * WAITING_FOR_APPROVAL.
     */
    private Boolean approved;
    /** Owner type. */
    private Long queryId;
    private String queryName;
    /** Project consultant. */
    private Long productSelectionId;
    private String productSelectionName;
    /** Project status. */
    private Long entityId;
    private String entityName;
    /**
     * Its name is stored in group.
     */
    private Long projectTypeId;
    /** The project type's name. */
    private String group;
    /** First market of the project: its id, code and name. */
    private Long projectCategoryId;
    private String region;
    private String territory;
    /**
     * Raw date strings from the DTO; getStartDate and getEndDate parse them anew on every call.
     */
    private String startDate;
    private String endDate;
    /**
     * The DTO's project value list serialized with Gson, or null when the DTO had none.
     */
    private String projectValuesJson;
    /**
     * Start empty and never become null; from only appends to them.
     */
    private List<PropertyEntry> markets = new ArrayList<>();
    private List<PropertyRelation> productLines = new ArrayList<>();
    private Boolean canEdit;
    private Boolean canApprove;

    /**
     * dto must not be null: its getters are called without a check.
     */
    public static Site from(ProjectDTO dto) {
        Site site = new Site();
        site.id = dto.getId();
        site.name = dto.getName();
        site.code = dto.getCode();
        site.address = dto.getAddress();
        site.image = dto.getImage();
        site.latitude = dto.getLatitude();
        site.longitude = dto.getLongitude();
        site.phone = dto.getMobile();
        site.city = dto.getOwnerName();
        site.email = dto.getOwnerMobile();
        site.state = dto.getOwnerEmail();
        site.zip = dto.getContactPerson();
        site.note = dto.getRemarks();
        site.approved = dto.getIsApproved();
        // An explicit DTO status wins; otherwise the flag decides: null gives
        // WAITING_FOR_APPROVAL, true gives APPROVED and false gives REJECTED.
        site.status = dto.getStatus() != null ? dto.getStatus()
                : dto.getIsApproved() == null ? "WAITING_FOR_APPROVAL" : dto.getIsApproved() ? "APPROVED" : "REJECTED";
        ProjectDTO.Named ownerType = dto.getOwnerType();
        // Each nested pair is copied only when present; otherwise both its id and name stay null.
        // The same holds for the three blocks below.
        if (ownerType != null) {
            site.queryId = ownerType.getId();
            site.queryName = ownerType.getName();
        }
        ProjectDTO.Named consultant = dto.getProjectConsultant();
        if (consultant != null) {
            site.productSelectionId = consultant.getId();
            site.productSelectionName = consultant.getName();
        }
        ProjectDTO.Named projectStatus = dto.getProjectStatus();
        if (projectStatus != null) {
            site.entityId = projectStatus.getId();
            site.entityName = projectStatus.getName();
        }
        ProjectDTO.Named projectType = dto.getProjectType();
        if (projectType != null) {
            site.projectTypeId = projectType.getId();
            site.group = projectType.getName();
        }
        if (dto.getProjectMarketList() != null) {
            for (ProjectDTO.ProjectMarket market : dto.getProjectMarketList()) {
                // Links without a market are dropped, so markets can be shorter than the DTO's
                // list.
                if (market == null || market.getMarket() == null) continue;
                site.markets.add(new PropertyEntry(market.getId(), market.getMarket().getId(),
                        market.getMarket().getMarketCode(), market.getMarket().getMarketName()));
            }
        }
        // The first kept market fills the category, region and territory fields; with no markets
        // these stay null.
        if (!site.markets.isEmpty()) {
            PropertyEntry first = site.markets.get(0);
            site.projectCategoryId = first.getMarketId();
            site.region = first.getMarketCode();
            site.territory = first.getMarketName();
        }
        if (dto.getProjectProductLineList() != null) {
            for (ProjectDTO.ProjectProductLine line : dto.getProjectProductLineList()) {
                // Links without a product line are dropped, as with markets.
                if (line == null || line.getProductLine() == null) continue;
                site.productLines.add(new PropertyRelation(line.getId(), line.getProductLine().getId(),
                        line.getProductLine().getName()));
            }
        }
        site.startDate = dto.getStartDate();
        site.endDate = dto.getEndDate();
        site.projectValuesJson = dto.getProjectValueList() == null ? null : new Gson().toJson(dto.getProjectValueList());
        site.canEdit = dto.getCanEdit();
        site.canApprove = dto.getCanApprove();
        return site;
    }

    private static Calendar toCalendar(String date) {
        // Only the first ten characters (yyyy-MM-dd) are parsed, so a timestamp with a time part
        // yields its date alone; null or shorter strings give null.
        if (date == null || date.length() < 10) return null;
        try {
            Calendar calendar = Calendar.getInstance();
            // Parsing and the Calendar both use the default time zone, so the result is midnight
            // local time of that day.
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date.substring(0, 10)));
            return calendar;
        } catch (ParseException e) {
            // Unparseable text gives null rather than an exception.
            return null;
        }
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getAddress() {
        return address;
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

    public String getPhone() {
        return phone;
    }

    public String getCity() {
        return city;
    }

    public String getEmail() {
        return email;
    }

    public String getState() {
        return state;
    }

    public String getZip() {
        return zip;
    }

    public String getNote() {
        return note;
    }

    public String getStatus() {
        return status;
    }

    public Boolean getApproved() {
        return approved;
    }

    public Long getQueryId() {
        return queryId;
    }

    public String getQueryName() {
        return queryName;
    }

    public Long getProductSelectionId() {
        return productSelectionId;
    }

    public String getProductSelectionName() {
        return productSelectionName;
    }

    public Long getEntityId() {
        return entityId;
    }

    public String getEntityName() {
        return entityName;
    }

    public Long getProjectTypeId() {
        return projectTypeId;
    }

    public String getGroup() {
        return group;
    }

    public Long getProjectCategoryId() {
        return projectCategoryId;
    }

    public String getRegion() {
        return region;
    }

    public String getTerritory() {
        return territory;
    }

    public Calendar getStartDate() {
        // A new Calendar on each call, so changing it does not change the site.
        return toCalendar(startDate);
    }

    public Calendar getEndDate() {
        return toCalendar(endDate);
    }

    public String getProjectValuesJson() {
        return projectValuesJson;
    }

    public List<PropertyEntry> getMarkets() {
        // Returns the live list, not a copy; changes to it change this site.
        return markets;
    }

    public List<PropertyRelation> getProductLines() {
        return productLines;
    }

    public Boolean getCanEdit() {
        return canEdit;
    }

    public Boolean getCanApprove() {
        return canApprove;
    }
}
