/*
 * Relays between its caller and the scanner app: onCreate either starts the scan or finishes at
 * once, and onActivityResult passes back only the scanned text.
 */
package com.eldero.android.widget.qrcode.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * QR code scanner screen. Scanning is a host service (camera and decoder) that this build does not
 * carry: the screen hands the scan to a scanner app through the "com.google.zxing.client.android.SCAN"
 * intent and answers its "SCAN_RESULT"; with no scanner app it answers RESULT_CANCELED.
 */
public class CaptureActivity extends Activity {
    private static final int SCAN = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent scan = new Intent("com.google.zxing.client.android.SCAN");
        // Checks that some installed app handles the action, since starting an intent that no app
        // handles throws.
        if (scan.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(scan, SCAN);
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            // Only the SCAN_RESULT extra is passed on; any other extras from the scanner are
            // dropped.
            setResult(RESULT_OK, new Intent().putExtra("SCAN_RESULT", data.getStringExtra("SCAN_RESULT")));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
