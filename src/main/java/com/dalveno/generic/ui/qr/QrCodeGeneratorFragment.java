/*
 * A form that turns two entered texts into QR code bitmaps, shows them, and writes them into a PDF
 * in the public Downloads directory. Generation stores both bitmaps in fields, and
 * createPdfElements later reads them together with fixed heading text and a logo. Saving checks
 * storage permissions first. When they are missing, it requests them, and the PDF is written from
 * onRequestPermissionsResult instead. The fragment relies on lifecycle order: onAttach stores the
 * context, onCreateView creates the binding, and onActivityCreated fixes the file name and wires
 * the buttons.
 */
package com.dalveno.generic.ui.qr;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.binding.BaseQrBinding;
import dashboard.QrCodeEncoder;
import menu.PdfElement;
import viewmodel.QrCodeViewModel;

import com.dalveno.distributor.R;
import com.google.zxing.WriterException;

import common.UiHelper;
import common.ValueUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import androidx.core.content.ContextCompat;

public class QrCodeGeneratorFragment extends Fragment {
    /**
     * Set in onAttach and used by every helper, so none of them may run before the fragment is
     * attached.
     */
    private Context context;
    private BaseQrBinding binding;
    /**
     * Replaced only after both texts encode without an exception, so this bitmap and the second
     * one always come from the same generate call.
     */
    private Bitmap qrCodeBitmap;
    private Bitmap secondQrCodeBitmap;
    private String pdfFileName;

    /**
     * Both write and read storage must be granted.
     */
    private boolean hasStoragePermissions() {
        int writePermission = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int readPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
        // If either permission is not granted, this returns false and savePdf asks for both
        // permissions.
        return writePermission == PackageManager.PERMISSION_GRANTED && readPermission == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Validates both fields (each empty case shows the same toast), encodes both texts, shows the
     * bitmaps and reveals the save button. Any WriterException hides that button again.
     */
    private void generateQrCodes() {
        try {
            // getText() is checked for null before toString() is called on it.
            if (binding.etFirstText.getText() != null && !ValueUtils.isEmpty(binding.etFirstText.getText().toString())) {
                if (binding.etSecondText.getText() == null || ValueUtils.isEmpty(binding.etSecondText.getText().toString())) {
                    UiHelper.showToastRes(context, R.string.qr_validation_empty_string);
                    return;
                }

                // Both texts are encoded into locals first, so if the second encode throws, the
                // fields keep the previous pair.
                Bitmap firstBitmap = QrCodeEncoder.encode(binding.etFirstText.getText().toString(), 300, 400);
                Bitmap secondBitmap = QrCodeEncoder.encode(binding.etSecondText.getText().toString(), 300, 400);
                qrCodeBitmap = firstBitmap;
                secondQrCodeBitmap = secondBitmap;

                binding.ivFirstQrCode.setImageBitmap(qrCodeBitmap);
                binding.ivSecondQrCode.setImageBitmap(secondQrCodeBitmap);
                // The save button is made visible here only after both bitmap fields have been
                // assigned.
                binding.btnSavePdf.setVisibility(View.VISIBLE);
            } else {
                UiHelper.showToastRes(context, R.string.qr_validation_empty_string);
            }
        } catch (WriterException ignored) {
            // On an encoding failure, the save button is hidden and both image views are cleared.
            binding.btnSavePdf.setVisibility(View.GONE);
            binding.ivFirstQrCode.setImageBitmap(null);
            binding.ivSecondQrCode.setImageBitmap(null);
            Toast.makeText(context, "Unable to encode text as QR code.", Toast.LENGTH_SHORT).show();
        }
    }

    private Paint createTextPaint(float size, int style) {
        Paint paint = new Paint();
        paint.setTextSize(size);
        paint.setColor(ContextCompat.getColor(context, R.color.colorBlack));
        // style is a Typeface constant such as NORMAL or BOLD, which gives the default typeface in
        // that style.
        paint.setTypeface(Typeface.defaultFromStyle(style));
        return paint;
    }

    /**
     * Image elements get a plain default Paint and no text.
     */
    private PdfElement createImageElement(float x, float y, Bitmap bitmap) {
        PdfElement element = new PdfElement();
        element.setX(x);
        element.setY(y);
        element.setBitmap(bitmap);
        element.setPaint(new Paint());
        return element;
    }

    private PdfElement createTextElement(String text, float size, int style, float x, float y) {
        PdfElement element = new PdfElement();
        element.setText(text);
        element.setX(x);
        element.setY(y);
        element.setPaint(createTextPaint(size, style));
        return element;
    }

    /**
     * Builds the PDF contents in order: the heading, the label, the bold code value, the two QR
     * bitmaps and the logo. The value shares y 90 with "Code: " and starts 60 units to its right.
     */
    private List<PdfElement> createPdfElements() {
        List<PdfElement> elements = new ArrayList<>();
        elements.add(createTextElement("Acme Ceramics", 25.0F, Typeface.NORMAL, 200.0f, 60.0f));
        elements.add(createTextElement("Code: ", 20.0F, Typeface.NORMAL, 200.0f, 90.0f));
        elements.add(createTextElement("00286", 20.0F, Typeface.BOLD, 260.0f, 90.0f));
        elements.add(createImageElement(150.0F, 95.0F, qrCodeBitmap));
        elements.add(createImageElement(150.0F, 480.0F, secondQrCodeBitmap));

        Drawable drawable = context.getResources().getDrawable(R.drawable.logo_biz_motion);
        // The logo resource must be a bitmap drawable; any other Drawable type makes this cast
        // throw ClassCastException.
        Bitmap logoBitmap = ((BitmapDrawable) drawable).getBitmap();
        elements.add(createImageElement(230.0F, 830.0F, logoBitmap));
        return elements;
    }

    private void setClickListeners() {
        binding.btnGenerate.setOnClickListener(this::onGenerateClicked);
        binding.btnSavePdf.setOnClickListener(this::onSaveClicked);
    }

    private void onGenerateClicked(View view) {
        generateQrCodes();
    }

    private void onSaveClicked(View view) {
        savePdf();
    }

    /**
     * If permissions are already granted, the PDF is written at once. Otherwise only the request
     * is made, and the file is written later in onRequestPermissionsResult.
     */
    private void savePdf() {
        if (hasStoragePermissions()) {
            Toast.makeText(context, "Permission Granted", Toast.LENGTH_SHORT).show();
            // The path is the Downloads directory plus the fixed file name, for example
            // ".../Test_12345.pdf". Saving again in the same fragment instance targets the same
            // path.
            String pdfPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath()+ File.separator+pdfFileName;
            UiHelper.createPdf(context, pdfPath, 792, 1120, createPdfElements());
        } else {
            requestStoragePermissions();
        }
    }

    private void requestStoragePermissions() {
        // Request code 200 must match the check in onRequestPermissionsResult. Asking for write
        // first and read second puts their results at indexes 0 and 1.
        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 200);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        new ViewModelProvider(this).get(QrCodeViewModel.class);
        // Uses whole seconds since the epoch; for example, 12345678 ms becomes 12345 and the name
        // "Test_12345.pdf".
        pdfFileName = "Test_" + Long.toString(System.currentTimeMillis() / 1000L) + ".pdf";
        // Listeners are set here, after onCreateView has created the binding they attach to.
        setClickListeners();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.qr_code_generator_fragment, viewGroup, false);
        binding.setHandler(this);
        return binding.getRoot();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results for other request codes are ignored, as is an empty result array, which Android
        // delivers when the request is interrupted.
        if (requestCode == 200 && grantResults.length > 0) {
            // The indexes follow the order of permissions in requestStoragePermissions.
            boolean writePermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            boolean readPermission = grantResults[1] == PackageManager.PERMISSION_GRANTED;

            if (writePermission && readPermission) {
                Toast.makeText(context, "Permission Granted..", Toast.LENGTH_SHORT).show();
                // Builds the same path as savePdf, so a save after the grant goes to the same
                // file.
                String pdfPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + File.separator + pdfFileName;
                UiHelper.createPdf(context, pdfPath, 792, 1120, createPdfElements());
            } else {
                Toast.makeText(context, "Permission Denied.", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
