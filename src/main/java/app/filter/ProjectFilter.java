/*
 * Serializable filter combining a project, a code, a distributor, a customer and a start/end date
 * range. Every field starts null, and each setter is a plain assignment.
 */
package app.filter;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.ProjectDTO;

import java.io.Serializable;
import java.util.Calendar;

public class ProjectFilter implements Serializable {
    /**
     * The project object and the code are separate fields and may disagree.
     */
    private ProjectDTO project;
    private String code;
    private DistributorDTO distributor;
    private CustomerDTO customer;
    /**
     * The two dates are not checked against each other, so startDate may fall after endDate.
     */
    private Calendar startDate;
    private Calendar endDate;

    public CustomerDTO getCustomer() {
        return customer;
    }

    public DistributorDTO getDistributor() {
        return distributor;
    }

    public Calendar getEndDate() {
        return endDate;
    }

    public ProjectDTO getProject() {
        return project;
    }

    public Calendar getStartDate() {
        return startDate;
    }

    public String getCode() {
        return code;
    }

    public void setCustomer(CustomerDTO customer) {
        this.customer = customer;
    }

    public void setDistributor(DistributorDTO distributor) {
        this.distributor = distributor;
    }

    public void setEndDate(Calendar endDate) {
        this.endDate = endDate;
    }

    public void setProject(ProjectDTO project) {
        this.project = project;
    }

    public void setStartDate(Calendar startDate) {
        this.startDate = startDate;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
