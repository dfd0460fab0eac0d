/*
 * Cancels a challan by id through the approve task's send, so progress, validation and result
 * reporting are shared. It differs only in the call, the failure message, and the tag that getTag
 * returns.
 */
package dealer;

import android.content.Context;

import com.dalveno.distributor.R;

import api.DealerDeliveryService;
import app.dashboard.ApiClientProvider;
import base.ResultListener;

/**
 * Cancels a dealer delivery challan by id; reports like DealerChallanApproveTask under its own tag.
 */
public class DealerChallanCancelTask extends DealerChallanApproveTask {
    public static Integer tag = DealerChallanCancelTask.class.getName().hashCode();

    public DealerChallanCancelTask(Context context, ResultListener listener) {
        super(context, listener);
    }

    public void execute(Long id) {
        // A null id sends nothing, and the listener is never called.
        if (id == null) return;
        send(ApiClientProvider.get(context).create(DealerDeliveryService.class).cancel(id),
                R.string.delivery_cancel_failed);
    }

    /**
     * Without this override, send would report under DealerChallanApproveTask's tag, because the
     * static tag field below only hides the parent's field.
     */
    @Override
    protected Integer getTag() {
        return tag;
    }
}
