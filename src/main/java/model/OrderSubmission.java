package model;

import com.dalveno.generic.response.BaseAddResponse;

/**
 * Result of submitting an order: the server's answer and the saved draft it came from (null for none).
 */
public class OrderSubmission {
    private BaseAddResponse response;
    private SavedOrder savedOrder;

    public BaseAddResponse getResponse() {
        return response;
    }

    public void setResponse(BaseAddResponse response) {
        this.response = response;
    }

    public SavedOrder getSavedOrder() {
        return savedOrder;
    }

    public void setSavedOrder(SavedOrder savedOrder) {
        this.savedOrder = savedOrder;
    }
}
