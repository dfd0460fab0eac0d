package model;

import com.dalveno.generic.response.BaseAddResponse;

/**
 * Result of a dealer payment save: the server's response with the approval flag the save sent.
 */
public class DealerPaymentSaveResult {
    private BaseAddResponse response;
    private Boolean flag;

    public BaseAddResponse getResponse() {
        return response;
    }

    public void setResponse(BaseAddResponse response) {
        this.response = response;
    }

    public Boolean getFlag() {
        return flag;
    }

    public void setFlag(Boolean flag) {
        this.flag = flag;
    }
}
