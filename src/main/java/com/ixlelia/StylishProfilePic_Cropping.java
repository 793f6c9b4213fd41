/*
 * Shows the bitmap left in StylishProfilePic_CameraGallery's static photo field. On save it writes
 * the largest centred square of that bitmap as a JPEG into a folder on external storage, then
 * opens the saved-photos grid. If no photo is there, it toasts and closes before any layout is
 * set. A failed write is only printed, and the screen stays open.
 */
package com.ixlelia;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows the picked photo and saves its centred square as a JPEG in the Stylish_Profile_Pic folder.
 */
public class StylishProfilePic_Cropping extends Activity {
    /**
     * Read once in onCreate, and save() relies on it being non-null, which the early return
     * ensures.
     */
    Bitmap photo;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        photo = StylishProfilePic_CameraGallery.photo;
        // An unreadable pick leaves photo null: there is nothing to crop.
        if (photo == null) {
            Toast.makeText(getApplicationContext(), "The picture could not be read", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        setContentView(R.layout.pic_cropping);
        ((ImageView) findViewById(R.id.crop_image)).setImageBitmap(photo);
        findViewById(R.id.crop_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    save();
                    startActivity(new Intent(getApplicationContext(), StylishProfilePic_SavedPhotos.class));
                    finish();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    void save() throws IOException {
        // Example: a 40x30 photo gives side 30, x offset (40-30)/2 = 5 and y offset 0, so the
        // square keeps columns 5 to 34.
        int side = Math.min(photo.getWidth(), photo.getHeight());
        Bitmap square = Bitmap.createBitmap(photo, (photo.getWidth() - side) / 2,
                (photo.getHeight() - side) / 2, side, side);
        File folder = new File(Environment.getExternalStorageDirectory(), "Stylish_Profile_Pic");
        // If the folder cannot be made, createTempFile throws, and the save click handler catches
        // and prints it.
        folder.mkdirs();
        // createTempFile picks a name not yet in the folder.
        File file = File.createTempFile("Pic_", ".jpg", folder);
        FileOutputStream out = new FileOutputStream(file);
        try {
            // Quality 100 is the highest JPEG setting. The finally block closes the stream even
            // when compress throws.
            square.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } finally {
            out.close();
        }
    }
}
