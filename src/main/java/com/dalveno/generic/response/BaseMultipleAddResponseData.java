/*
 * Gson reads IdList into a list of boxed Longs; the getter returns the stored list, and the setter
 * replaces it.
 */
package com.dalveno.generic.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Ids of the stored records.
 */
public class BaseMultipleAddResponseData {
    @SerializedName("IdList")
    private List<Long> idList;

    public List<Long> getIdList() {
        return idList;
    }

    public void setIdList(List<Long> idList) {
        this.idList = idList;
    }
}
