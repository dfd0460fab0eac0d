/*
 * Opens the system dialer with a number filled in, or shows an error toast when ValueUtils rejects
 * the number; a null context does nothing.
 */
package app.dashboard;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dalveno.distributor.R;

import common.UiHelper;
import common.ValueUtils;

public class PhoneDialer {
    /**
     * ACTION_DIAL only prefills the number and needs no call permission; the user still presses
     * call.
     */
    public static void dialNumber(Context context, String number) {
        if (context == null) {
            return;
        }
        if (ValueUtils.isValidNumber(number)) {
            Intent dialIntent = new Intent(Intent.ACTION_DIAL);
            dialIntent.setData(Uri.parse("tel:" + number));
            context.startActivity(dialIntent);
        } else {
            UiHelper.showToastRes(context, R.string.invalid_number_dial);
        }
    }


}
