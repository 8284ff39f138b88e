/*
 * Because finish is called inside onCreate, the activity never becomes visible and the screen that
 * started it stays in front.
 */
package com.meldazo.mylanmsu.activities.media;

import android.app.Activity;
import android.os.Bundle;

/**
 * Pdf activity; it currently closes itself as soon as it is created.
 */
public class PdfActivity extends Activity {


    /**
     * These keys are public static but not final, so any code may reassign them and every reader
     * then sees the new value.
     */
    public static String KEY_PDF_FILE_SD_NAME = "KEY_PDF_FILE_SD_NAME";
    public static String KEY_PDF_FILE_NAME = "KEY_PDF_FILE_NAME";
    public static String KEY_PDF_FILE_URL = "KEY_PDF_FILE_URL";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    private void openPdfOnSD(String fileName) {}


    private void openPdf(String fileName) {}

    private void openPdfFromUrl(String fileUrl){}



}
