/*
 * Static view helpers with no shared state. They format values with fallbacks to the dummy_string
 * or zero resources, and look up spinner indexes and selections. They also paint rounded Material
 * backgrounds, show alert dialogs and toasts, and decide forward and approval states from a
 * ForwardDTO and feature flags. Other helpers colour status text, write a one-page PDF, build map
 * bounds and convert dp to pixels. The dialog helpers funnel through showResourceDialog into
 * showDialog, which is the single builder for one-button dialogs.
 */
package common;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.ViewCompat;
import androidx.navigation.Navigation;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.ForwardDTO;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.material.shape.CornerFamily;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import visit.ApprovalStatus;

import menu.PdfElement;

import androidx.core.content.ContextCompat;

public class UiHelper {

    /**
     * Delegates to statusSpannable, so the same string is both shown and used to choose the
     * colour.
     */
    public static SpannableString createStatusSpan(Context context, String text) {
        return UiHelper.statusSpannable(context, text);
    }

    /**
     * format is a format string, not a resource id. A null value is shown as the
     * dummy_string text.
     */
    public static <T> String formatWithObject(Context context, String format, T value) {
        return String.format(format, UiHelper.toStringOrDummy(context, value));
    }

    /**
     * An empty value is replaced by the zero string resource rather than dummy_string.
     */
    public static String formatWithString(Context context, String format, String value) {
        return String.format(format, UiHelper.stringOrZero(context, value));
    }

    /**
     * The value is passed unchanged, so unlike the neighbouring helpers a null prints as "null"
     * through %s.
     */
    public static <T> String formatResource(Context context, int resourceId, T value) {
        return String.format(context.getResources().getString(resourceId), value);
    }

    public static String formatResourceString(Context context, int resourceId, String value) {
        return String.format(
                context.getResources().getString(resourceId), UiHelper.stringOrDummy(context, value));
    }

    /**
     * Each value falls back on its own: one empty and one set gives dummy_string and the set
     * value.
     */
    public static String formatResourceTwoStrings(Context context, int resourceId, String value1,
                                                  String value2) {
        return String.format(
                context.getResources().getString(resourceId),
                UiHelper.stringOrDummy(context, value1),
                UiHelper.stringOrDummy(context, value2));
    }

    public static String formatWithStringOrDefault(Context context, String format,
                                                   String value) {
        return String.format(format, UiHelper.stringOrDummy(context, value));
    }

    /**
     * Returns 0 both for a miss and for a match at index 0, so callers cannot tell them apart:
     * ["a","b"] with "c" gives -1, which becomes 0.
     */
    public static int indexOfStringOrZero(List<String> list, String value) {
        int index = ValueUtils.indexOf(list, value);
        if (index == -1) {
            index = 0;
        }
        return index;
    }

    /**
     * A null list or a missing value gives 0. List.indexOf compares with equals, so boxed Longs
     * match by value.
     */
    public static int indexOfLongOrZero(List<Long> list, Long value) {
        int index = 0;
        if (list != null) {
            index = list.indexOf(value);
            if (index == -1) {
                index = 0;
            }
        }
        return index;
    }

    /**
     * Only null falls back; an empty string comes back as "", unlike stringOrDummy.
     */
    public static <T> String toStringOrDummy(Context context, T value) {
        return value == null ? context.getResources().getString(R.string.dummy_string)
                : value.toString();
    }

    public static String stringOrDummy(Context context, String value) {
        return ValueUtils.isEmpty(value) ? context.getResources().getString(R.string.dummy_string) : value;
    }

    /** An API date shown as DateUtils.formatDate(String) does; blank shows dummy_string. */
    public static String formatDate(Context context, String apiDate) {
        return stringOrDummy(context, DateUtils.formatDate(apiDate));
    }

    /**
     * The spinner position is used directly as an index into itemList, so the list must be in the
     * adapter's order. The method returns null for a null spinner or list, or for an out-of-range
     * position: -1 when nothing is selected, or 3 for a three-item list.
     */
    public static <T> T getSelectedItem(Spinner spinner, List<T> itemList) {
        T selectedItem = null;
        if (spinner != null) {
            int position = spinner.getSelectedItemPosition();
            selectedItem =
                    itemList == null || position < 0 || position >= itemList.size() ? null
                            : itemList.get(position);
        }
        return selectedItem;
    }

    /**
     * dialog and which are unused and only match the click-listener shape. The cast requires the
     * context to be an Activity.
     */
    private static void dismissActivity(Context context, DialogInterface dialog, int which) {
        ((Activity) context).finish();
    }

    /**
     * Uses the navigation controller found from the view's hierarchy, so the view must sit inside
     * a navigation host.
     */
    private static void navigateUpFromView(View view, DialogInterface dialog, int which) {
        Navigation.findNavController(view).navigateUp();
    }

    public static String integerToString(Context context, Integer value) {
        // Null becomes the zero resource; any other value becomes its decimal text through
        // concatenation.
        return value == null ? context.getResources().getString(R.string.zero) : "" + value;
    }

    public static String stringOrZero(Context context, String value) {
        return ValueUtils.isEmpty(value) ? context.getResources().getString(R.string.zero) : value;
    }

    /**
     * The fill comes from a colour state list, so state-dependent colours follow the view's state.
     * All four corners get size 23.
     */
    public static void applyLargeRoundedBackground(Context context, View view, int colorId) {
        MaterialShapeDrawable background = new MaterialShapeDrawable();
        background.setFillColor(ContextCompat.getColorStateList(context, colorId));
        ShapeAppearanceModel shape =
                background.getShapeAppearanceModel().toBuilder()
                        .setAllCorners(CornerFamily.ROUNDED, 23.0f)
                        .build();
        background.setShapeAppearanceModel(shape);
        ViewCompat.setBackground(view, background);
    }

    /**
     * Same as applyLargeRoundedBackground, but with corner size 12.
     */
    public static void applyMediumRoundedBackground(Context context, View view, int colorId) {
        MaterialShapeDrawable background = new MaterialShapeDrawable();
        background.setFillColor(ContextCompat.getColorStateList(context, colorId));
        ShapeAppearanceModel shape =
                background.getShapeAppearanceModel().toBuilder()
                        .setAllCorners(CornerFamily.ROUNDED, 12.0f)
                        .build();
        background.setShapeAppearanceModel(shape);
        ViewCompat.setBackground(view, background);
    }

    /**
     * Same construction with corner size 99, the largest of these helpers.
     */
    public static void applyPillBackground(Context context, View view, int colorId) {
        MaterialShapeDrawable background = new MaterialShapeDrawable();
        background.setFillColor(ContextCompat.getColorStateList(context, colorId));
        ShapeAppearanceModel shape =
                background.getShapeAppearanceModel().toBuilder()
                        .setAllCorners(CornerFamily.ROUNDED, 99.0f)
                        .build();
        background.setShapeAppearanceModel(shape);
        ViewCompat.setBackground(view, background);
    }

    /**
     * Only the left corners are rounded (size 23) and the right ones stay square;
     * applyRightRoundedBackground is its mirror.
     */
    public static void applyLeftRoundedBackground(Context context, View view, int colorId) {
        MaterialShapeDrawable background = new MaterialShapeDrawable();
        background.setFillColor(ContextCompat.getColorStateList(context, colorId));
        ShapeAppearanceModel shape =
                background.getShapeAppearanceModel().toBuilder()
                        .setTopLeftCorner(CornerFamily.ROUNDED, 23.0f)
                        .setBottomLeftCorner(CornerFamily.ROUNDED, 23.0f)
                        .build();
        background.setShapeAppearanceModel(shape);
        ViewCompat.setBackground(view, background);
    }

    public static void applyRightRoundedBackground(Context context, View view, int colorId) {
        MaterialShapeDrawable background = new MaterialShapeDrawable();
        background.setFillColor(ContextCompat.getColorStateList(context, colorId));
        ShapeAppearanceModel shape =
                background.getShapeAppearanceModel().toBuilder()
                        .setTopRightCorner(CornerFamily.ROUNDED, 23.0f)
                        .setBottomRightCorner(CornerFamily.ROUNDED, 23.0f)
                        .build();
        background.setShapeAppearanceModel(shape);
        ViewCompat.setBackground(view, background);
    }

    public static void setVisibility(View view, int visibility) {
        view.setVisibility(visibility);
    }

    public static void setVisible(View view, boolean visible) {
        // false maps to GONE, not INVISIBLE, so a hidden view also gives up its layout space.
        setVisibility(view, visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Cancelable with no listener, so pressing OK only closes the dialog.
     */
    public static void showOkDialog(Context context, int title, int message) {
        UiHelper.showResourceDialog(context, title, message, true, R.string.action_dialog_ok, null);
    }

    public static void showYesNoDialog(
            Context context,
            int title,
            int message,
            DialogInterface.OnClickListener positiveClickListener,
            DialogInterface.OnClickListener negativeClickListener) {
        // Cancelable, so dismissing with back or an outside touch calls neither listener.
        new AlertDialog.Builder(context, R.style.AlertDialog)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(true)
                .setPositiveButton(R.string.action_dialog_yes, positiveClickListener)
                .setNegativeButton(R.string.action_dialog_no, negativeClickListener)
                .create()
                .show();
    }

    public static void showResourceDialog(
            Context context,
            int title,
            int message,
            boolean cancelable,
            int okButtonTextId,
            DialogInterface.OnClickListener acceptClickListener) {
        // Resolves the message resource to text first, because showDialog takes a String message.
        UiHelper.showDialog(
                context,
                title,
                context.getResources().getString(message),
                cancelable,
                okButtonTextId,
                acceptClickListener);
    }

    public static void showResourceDialogOk(
            Context context,
            int title,
            int message,
            boolean cancelable,
            DialogInterface.OnClickListener acceptClickListener) {
        UiHelper.showResourceDialog(
                context, title, message, cancelable, R.string.action_dialog_ok, acceptClickListener);
    }

    public static void showMessageDialog(Context context, int title, String message) {
        UiHelper.showDialog(context, title, message, true, R.string.action_dialog_ok, null);
    }

    public static void showDialog(
            Context context,
            int title,
            String message,
            boolean cancelable,
            int okButtonTextId,
            DialogInterface.OnClickListener dialogClickListener) {
        // Only a positive button is added; with a null listener that button just dismisses the
        // dialog.
        new AlertDialog.Builder(context, R.style.AlertDialog)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(okButtonTextId, dialogClickListener)
                .create()
                .show();
    }

    public static void showErrorDialog(Context context, int title, int message) {
        // The dialog is not cancelable, so OK is the only way out, and it finishes the hosting
        // Activity. If building or showing throws, the same dialog is shown again without the
        // finishing listener.
        try {
            UiHelper.showResourceDialog(
                    context,
                    title,
                    message,
                    false,
                    R.string.action_dialog_ok,
                    (DialogInterface dialog, int which) -> {
                        UiHelper.dismissActivity(context, dialog, which);
                    });
        } catch (Exception e) {
            UiHelper.showResourceDialog(
                    context, title, message, false, R.string.action_dialog_ok, null);
        }
    }

    public static void showDialogThenNavigateUp(
            Context context, View view, int title, int message) {
        // Not cancelable; pressing OK navigates up from the given view's navigation controller.
        UiHelper.showResourceDialog(
                context,
                title,
                message,
                false,
                R.string.action_dialog_ok,
                (DialogInterface dialog, int which) ->
                        navigateUpFromView(view, dialog, which));
    }

    public static void showToastRes(Context context, int resourceId) {
        UiHelper.showToast(context, context.getResources().getString(resourceId));
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }

    public static <T> boolean hasMultipleItems(List<T> list) {
        // A null list, an empty list or a single item gives false; two or more gives true.
        return list != null && list.size() > 1;
    }

    public static String formatPercentage(Context context, Double value) {
        // Null in gives null out, not dummy_string, so the caller must handle it. The pattern
        // comes from a string resource applied to the Double.
        return value == null
                ? null
                : String.format(context.getString(R.string.common_percentage_tv), value);
    }

    public static String formatDoubleAsInt(Context context, Double value) {
        return value == null
                ? null
                : String.format(context.getString(R.string.common_double_to_int_tv), value);
    }

    public static String formatDouble(Context context, Double value) {
        return value == null ? null : String.format(context.getString(R.string.common_double_tv),
                value);
    }

    public static void createPdf(
            Context context, String filePath, int pageWidth, int pageHeight, List<PdfElement> items) {
        // Builds a single page, numbered 1, with the given width and height.
        PdfDocument document = new PdfDocument();

        PdfDocument.PageInfo pageInfo =
                new PdfDocument.PageInfo.Builder(pageWidth, pageHeight, 1).create();

        PdfDocument.Page page = document.startPage(pageInfo);

        Canvas canvas = page.getCanvas();
        if (items != null) {
            // Items are drawn in list order, so later items paint over earlier ones. An item with
            // a bitmap draws only the bitmap and ignores its text.
            for (PdfElement item : items) {
                if (item.getBitmap() != null) {
                    canvas.drawBitmap(item.getBitmap(), item.getX(), item.getY(),
                            item.getPaint());
                } else {
                    canvas.drawText(item.getText(), item.getX(), item.getY(),
                            item.getPaint());
                }
            }
        }

        // PdfDocument requires every page to be finished before writeTo is called.
        document.finishPage(page);

        // write the document content
        File fileToWrite = new File(filePath);
        if (fileToWrite.exists()) {
            fileToWrite.delete();
        }
        try (FileOutputStream outputStream = new FileOutputStream(fileToWrite)) {
            document.writeTo(outputStream);
        } catch (IOException e) {
            e.printStackTrace();
            UiHelper.showMessageDialog(context, R.string.dialog_title_error, e.getMessage());
        }

        // close the document
        document.close();
    }

    public static boolean canForwardOrPending(
            boolean forwardEnabled, boolean approvalEnabled, boolean showPending,
            ForwardDTO forward) {
        // True only when showPending is set and either forwarding is enabled and the item was
        // never forwarded (getForwarded null), or approval is enabled, it was forwarded (TRUE) and
        // it is undecided. Example: forward off, approval on, forwarded TRUE, isApproved null
        // gives true; forwarded FALSE gives false.
        return showPending && ((forwardEnabled && forward != null && forward.getForwarded() == null)
                || (approvalEnabled && forward != null && forward.getForwarded() != null
                && forward.getForwarded() && forward.getIsApproved() == null));
    }

    public static boolean isPendingForwardable(boolean forwardEnabled,
                                               boolean approvalEnabled,
                                               boolean showPending,
                                               ForwardDTO forward) {
        // The first branch needs both flags, an undecided item, and forwarded null or TRUE; the
        // second branch is the approval branch of canForwardOrPending. Example: both flags on,
        // forwarded null, isApproved null gives true; forwarded FALSE fails both branches.
        return showPending && ((forwardEnabled && approvalEnabled && forward != null && forward.getIsApproved() == null && (forward.getForwarded() == null || forward.getForwarded())) || (approvalEnabled && forward != null && forward.getForwarded() != null && forward.getForwarded() && forward.getIsApproved() == null));
    }

    public static boolean canApprove(boolean forwardEnabled,
                                     boolean approvalEnabled,
                                     ForwardDTO forward) {
        // Both flags must be on, and the item must never have been forwarded and not yet be
        // decided.
        return forwardEnabled && approvalEnabled && forward != null && forward.getForwarded() == null && forward.getIsApproved() == null;
    }

    public static String approvalStatusText(Context context, Boolean isApproved) {
        int textResourceId;
        // Null means undecided and maps to pending; TRUE maps to approved and FALSE to rejected.
        if (isApproved == null) {
            textResourceId = R.string.common_pending;
        } else {
            textResourceId = isApproved ? R.string.common_approved : R.string.common_rejected;
        }
        return context.getResources().getString(textResourceId);
    }

    public static SpannableString statusSpannable(Context context, String status) {
        int color;
        // The colour is picked by matching the status against the ApprovalStatus constant names;
        // anything else, including null, is black.
        if (ValueUtils.isEqual(status, ApprovalStatus.PENDING.name())) {
            color = R.color.colorPending;
        } else if (ValueUtils.isEqual(status, ApprovalStatus.FORWARDED.name())) {
            color = R.color.colorForwarded;
        } else if (ValueUtils.isEqual(status, ApprovalStatus.APPROVED.name())) {
            color = R.color.colorApproved;
        } else if (ValueUtils.isEqual(status, ApprovalStatus.REJECTED.name())) {
            color = R.color.colorRejected;
        } else {
            color = R.color.colorBlack;
        }
        // A null status is shown as dummy_string. An empty one stays empty and gets a zero-length
        // span.
        String text = status == null ? context.getResources().getString(R.string.dummy_string) : status;
        int len = text.length();
        SpannableString spannable = new SpannableString(text);
        // The span covers the whole text from 0 to its length, with flags 0.
        spannable.setSpan(new ForegroundColorSpan(
                        context.getResources().getColor(color)),
                0, len,
                0);
        return spannable;
    }

    /**
     * The text is what is shown and the status only picks the colour, using the same mapping as
     * statusSpannable. Empty text is replaced by dummy_string.
     */
    public static SpannableString statusSpannableOrDefault(Context context, String text, String status) {
        int color;
        if (ValueUtils.isEqual(status, ApprovalStatus.PENDING.name())) {
            color = R.color.colorPending;
        } else if (ValueUtils.isEqual(status, ApprovalStatus.FORWARDED.name())) {
            color = R.color.colorForwarded;
        } else if (ValueUtils.isEqual(status, ApprovalStatus.APPROVED.name())) {
            color = R.color.colorApproved;
        } else if (ValueUtils.isEqual(status, ApprovalStatus.REJECTED.name())) {
            color = R.color.colorRejected;
        } else {
            color = R.color.colorBlack;
        }
        String shownText = UiHelper.stringOrDummy(context, text);
        int len = shownText.length();
        SpannableString spannable = new SpannableString(shownText);
        spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(color)),
                0, len, 0);
        return spannable;
    }

    /**
     * Null items are skipped, and the separator goes only between written items: [a, null, b]
     * gives "a, b". A null or empty list gives "".
     */
    public static <T> String joinToString(List<T> list) {
        StringBuilder builder = new StringBuilder();
        if (ValueUtils.isNotEmpty(list)) {
            for (T item : list) {
                if (item == null) {
                    continue;
                }
                if (builder.length() > 0) {
                    builder.append(", ");
                }
                builder.append(item);
            }
        }
        return builder.toString();
    }

    /**
     * Callers need at least one point, since LatLngBounds.Builder.build fails when nothing was
     * included.
     */
    public static LatLngBounds buildBounds(List<LatLng> points) {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        if (points != null) {
            for (LatLng point : points) {
                builder.include(point);
            }
        }
        return builder.build();
    }

    public static int dpToPx(Context context, double dp) {
        double density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds half up for positive values: 10 dp at density 2.75
        // gives 27.5 + 0.5 = 28.
        return (int) (dp * density + 0.5);
    }
}
