/*
 * Shows one picture from the Stylish_Profile_Pic folder on external storage and lets the user
 * share or delete it. The POS extra picks the picture as an index into that folder's listing. The
 * decoded bitmap in bit feeds sharing, and the path stored in filepath at that index feeds
 * deletion. Both delete and back lead to the saved-photos screen.
 */
package com.ixlelia;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class StylishProfilePic_DisplayImage extends Activity {
    FileOutputStream fo;
    File file;
    File[] listFile;
    AppCompatButton share, delete;
    Bitmap bit;
    AdClass adClass;
    ImageView imageview;
    int position,pos;
    /**
     * Only the slot at the chosen index is ever filled; every other entry of filepath stays null.
     */
    String[] filepath;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adClass = new AdClass();
        adClass.StartAppAds(StylishProfilePic_DisplayImage.this);
        setContentView(R.layout.pic_displayimage);
        if(AppStatus.getInstance(this).isOnline()) {
            LinearLayout layout1 = findViewById(R.id.admob);
            LinearLayout strip = adClass.layout_strip(StylishProfilePic_DisplayImage.this);
            layout1.addView(strip);
            adClass.AdMobBanner(StylishProfilePic_DisplayImage.this);
        }
        file = new File(
                Environment.getExternalStorageDirectory(),
                "Stylish_Profile_Pic");
        share = findViewById(R.id.share);
        delete = findViewById(R.id.delete);
        Intent intent = getIntent();
        // A missing extra defaults to index 0, the first entry of the listing.
        position = intent.getIntExtra("POS", 0);
        imageview = findViewById(R.id.shareImage);
        if (file.isDirectory()) {
            listFile = file.listFiles();
            filepath = new String[listFile.length];
            pos=position;
            // The index is used directly on the order listFiles returns, so it must match the
            // order the caller used to choose it.
            filepath[position] = listFile[position].getAbsolutePath();
            bit = BitmapFactory.decodeFile(filepath[position]);
            // A file that cannot be decoded leaves bit null; the image view then keeps its layout
            // default, and share only shows a message.
            if (bit != null) {
                imageview.setImageBitmap(bit);
            }
        }
        share.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SdCardPath")
            @Override
            public void onClick(View v) {
                if (bit == null) {
                    Toast.makeText(getApplicationContext(), "The picture could not be read", Toast.LENGTH_LONG).show();
                    return;
                }
                Intent share = new Intent(android.content.Intent.ACTION_SEND);
                share.setType("image/*");
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                // The bitmap is re-encoded as JPEG at quality 100 and written to temp.jpg at the
                // storage root, overwriting any earlier share file.
                bit.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                File f = new File(Environment.getExternalStorageDirectory()
                        + File.separator + "temp.jpg");
                try {
                    f.createNewFile();
                    fo = new FileOutputStream(f);
                    fo.write(bytes.toByteArray());
                    fo.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "The picture could not be shared", Toast.LENGTH_LONG).show();
                    return;
                }
                // The stream Uri names the same temp.jpg by a fixed sdcard path, so it relies on
                // that path pointing at the external storage root.
                share.putExtra(Intent.EXTRA_STREAM, Uri.parse("file:///sdcard/temp.jpg"));
                share.putExtra(Intent.EXTRA_TEXT, "Stylish Profile Pic\n https://play.google.com/store/apps/details?id=" + getApplication().getPackageName());
                try {
                    startActivity(Intent.createChooser(share, "Share via"));
                } catch (android.content.ActivityNotFoundException ex) {
                    Toast.makeText(getApplicationContext(), "Please Connect To Internet", Toast.LENGTH_LONG).show();
                }
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The boolean from delete is ignored, so the message shows whether or not a file
                // was removed.
                String imgPath = filepath[pos];
                File file = new File(imgPath);
                file.delete();
                Toast.makeText(getApplicationContext(),"File Deleted",Toast.LENGTH_LONG).show();
                startActivity(new Intent(getApplicationContext(), StylishProfilePic_SavedPhotos.class));
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // CLEAR_TOP with SINGLE_TOP reuses a saved-photos screen already in the task and drops the
        // screens above it, instead of stacking a new one.
        startActivity(new Intent(getApplicationContext(), StylishProfilePic_SavedPhotos.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        finish();
    }
}
