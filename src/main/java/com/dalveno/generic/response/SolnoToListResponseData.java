/*
 * Gson fills the list from "SolnoToList" rather than "content"; an absent key leaves
 * getSolnoToList returning null.
 */
package com.dalveno.generic.response;

import com.dalveno.generic.dto.SolnoToDTO;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The hierarchy levels under "SolnoToList".
 */
public class SolnoToListResponseData {
    @SerializedName("SolnoToList") private List<SolnoToDTO> solnoToList;

    public List<SolnoToDTO> getSolnoToList() {
        return solnoToList;
    }
}
