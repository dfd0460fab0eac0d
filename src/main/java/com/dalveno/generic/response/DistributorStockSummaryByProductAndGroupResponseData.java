/*
 * Gson model for the stock summary Data object, with one "Distributor" record and a "content" list
 * of product-group summary rows. Gson leaves either field null when its key is missing, so callers
 * check before use.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.ProductGroupStockSummaryReportDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DistributorStockSummaryByProductAndGroupResponseData {
    @SerializedName("Distributor")
    private DistributorDTO distributor;

    /**
     * The key is lower-case "content", unlike the capitalised "Distributor", and must match the
     * JSON exactly.
     */
    @SerializedName("content")
    private List<ProductGroupStockSummaryReportDTO> content;

    public List<ProductGroupStockSummaryReportDTO> getContent() {
        return content;
    }

    public DistributorDTO getDistributor() {
        return distributor;
    }

    public void setContent(List<ProductGroupStockSummaryReportDTO> content) {
        this.content = content;
    }

    public void setDistributor(DistributorDTO distributor) {
        this.distributor = distributor;
    }
}
