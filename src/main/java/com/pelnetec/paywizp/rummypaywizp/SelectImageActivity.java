/*
 * Starts a system chooser for any image type as soon as it is created. It then passes the
 * chooser's result code and Intent straight back to whoever started it, and closes.
 */
package com.pelnetec.paywizp.rummypaywizp;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Plain image picker: asks the system for one image and hands the picked image's Uri back to
 * the caller as this activity's result.
 */
public class SelectImageActivity extends AppCompatActivity {

    private int PICK_IMAGE_REQUEST = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Choose File to Upload.."), PICK_IMAGE_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with any other request code is ignored and leaves this activity open.
        if (requestCode == PICK_IMAGE_REQUEST) {
            // A cancelled pick comes back as RESULT_CANCELED and is passed on unchanged, so the
            // caller must check the code before reading the data Uri.
            setResult(resultCode, data);
            finish();
        }
    }
}
