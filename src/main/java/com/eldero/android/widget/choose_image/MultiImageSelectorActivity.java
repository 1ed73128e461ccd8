/*
 * In onCreate, opens the system content picker for images. In onActivityResult, gathers the
 * returned URIs, copies each into the cache through FileUtils.getFileFromUri, and returns the
 * absolute paths, capped at the requested count.
 */
package com.eldero.android.widget.choose_image;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.eldero.android.utilslibrary.FileUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * Picks up to "max_select_count" images through the system picker and answers their file paths
 * under "select_result".
 */
public class MultiImageSelectorActivity extends Activity {
    public static final String EXTRA_SELECT_COUNT = "max_select_count";
    public static final String EXTRA_RESULT = "select_result";
    private static final int PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After re-creation the picker is already open, so starting it again would stack a second
        // one.
        if (savedInstanceState != null) {
            return;
        }
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        // Multiple selection is offered only when more than one image may be picked; the count
        // defaults to 9.
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getIntExtra(EXTRA_SELECT_COUNT, 9) > 1);
        startActivityForResult(pick, PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request, a cancel or missing data all end as RESULT_CANCELED with no paths.
        if (requestCode != PICK || resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        int max = getIntent().getIntExtra(EXTRA_SELECT_COUNT, 9);
        ArrayList<Uri> uris = new ArrayList<>();
        // Several picks arrive in ClipData and a single pick in getData; ClipData is checked
        // first.
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        ArrayList<String> paths = new ArrayList<>();
        for (Uri uri : uris) {
            // EXTRA_ALLOW_MULTIPLE sets no limit, so extra picks are dropped here. With a maximum
            // of 3 and 5 picked, the first 3 that copy are returned.
            if (paths.size() >= max) {
                break;
            }
            File file = FileUtils.getFileFromUri(this, uri);
            // URIs that fail to copy are skipped, so the list can be shorter than the selection,
            // or even empty.
            if (file != null) {
                paths.add(file.getAbsolutePath());
            }
        }
        // The result is still RESULT_OK when every copy failed and the list is empty.
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_RESULT, paths));
        finish();
    }
}
