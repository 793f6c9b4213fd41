/*
 * Lets the user take a photo or pick one from the gallery, decodes it at half size into the static
 * photo field, then opens the cropping screen. The camera path writes to a fixed file on external
 * storage and keeps its Uri in selectedImage. That Uri is saved and restored across recreation,
 * because the activity may be destroyed while the camera app is in front. Both results go through
 * getRealPathFromURI to get a file path before decoding. Ads are added only when AppStatus reports
 * a connection.
 */
package com.ixlelia;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;
import java.io.IOException;

public class StylishProfilePic_CameraGallery extends Activity {
    /**
     * Decoded picture handed over to the cropping screen; being static, it stays set after this
     * activity is gone.
     */
    public static Bitmap photo;
    /**
     * Request codes that onActivityResult uses to tell the camera result from the gallery result.
     */
    private static final int IMAGE_CAPTURE=208;
    public static final int pick_gallery=188;
    Uri selectedImage,fileUri;
    public static ImageView fetchedImage;
    AdClass adClass = new AdClass();

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adClass.StartAppAds(StylishProfilePic_CameraGallery.this);
        setContentView(R.layout.pic_cameragallery);
        if(AppStatus.getInstance(this).isOnline()) {
            LinearLayout layout1 = findViewById(R.id.ad1);
            // Each strip replaces the one adClass keeps. So the AdMob banner goes into ad1, and
            // the RevMob banner, added after the second strip, goes into ad2.
            LinearLayout strip = adClass.layout_strip(StylishProfilePic_CameraGallery.this);
            layout1.addView(strip);
            adClass.AdMobBanner1(StylishProfilePic_CameraGallery.this);

            LinearLayout layout2 = findViewById(R.id.ad2);
            strip = adClass.layout_strip(StylishProfilePic_CameraGallery.this);
            layout2.addView(strip);
            adClass.RevMobBanner(StylishProfilePic_CameraGallery.this);
        }
        fetchedImage = findViewById(R.id.image_home);
        findViewById(R.id.camera_btn_id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(
                        android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                // The camera saves the full picture to this file instead of returning a thumbnail.
                // The Uri is kept because the result intent may carry no data.
                Uri u=Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "UPF.jpg"));
                i.putExtra(MediaStore.EXTRA_OUTPUT, u);
                selectedImage=u;
                startActivityForResult(i, IMAGE_CAPTURE);
            }
        });
        findViewById(R.id.gallery_btn_id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent pickIntent = new Intent(Intent.ACTION_PICK,
                        android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(pickIntent, pick_gallery);
            }
        });
    }

    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        selectedImage = savedInstanceState.getParcelable("file_uri");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("file_uri", selectedImage);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // No check on data here: with EXTRA_OUTPUT the camera may return null data, and the file
        // Uri in selectedImage is used instead.
        if (requestCode == IMAGE_CAPTURE
                && resultCode == RESULT_OK ) {
            try {
                cameraImage(requestCode, data);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Gallery results must carry data, since the picked Uri comes only from the intent.
        if (requestCode == pick_gallery && data != null && resultCode == RESULT_OK) {
            try {
                galleryImage(resultCode, data);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public void galleryImage(int resultCode, Intent data) throws IOException {
        selectedImage = data.getData();
        String fetchedImagePath = getRealPathFromURI(selectedImage);
        BitmapFactory.Options options= new BitmapFactory.Options();
        // inSampleSize 2 halves each side, so a 4000x3000 picture decodes as 2000x1500, a quarter
        // of the pixels.
        options.inSampleSize = 2;
        photo = BitmapFactory.decodeFile(fetchedImagePath,options);
        startActivity(new Intent(getApplicationContext(), StylishProfilePic_Cropping.class));
    }

    /**
     * Maps a content Uri to a file path through the DATA column. A file Uri, like the camera's,
     * gives a null cursor, so its own path is returned. Null means that there is no path.
     */
    public String getRealPathFromURI(Uri contentUri) {
        Cursor cursor = getContentResolver().query(contentUri, null,
                null, null, null);
        if (cursor == null) {
            return contentUri.getPath();
        } else {
            // The index is -1 when the provider has no DATA column. That, or an empty cursor, gives
            // a null path.
            int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            String path = index >= 0 && cursor.moveToFirst() ? cursor.getString(index) : null;
            cursor.close();
            return path;
        }
    }

    public void cameraImage(int requestCode, Intent data) throws IOException {
        String fetchedImagePath = getRealPathFromURI(selectedImage);
        BitmapFactory.Options options= new BitmapFactory.Options();
        options.inSampleSize = 2;
        // An unreadable file makes decodeFile return null, which is stored in photo, and the
        // cropping screen still starts.
        photo = BitmapFactory.decodeFile(fetchedImagePath,options);
        startActivity(new Intent(getApplicationContext(), StylishProfilePic_Cropping.class));
    }

    @Override
    public void onBackPressed() {
        // super finishes this screen first; the About screen is then started in its place.
        super.onBackPressed();
        startActivity(new Intent(StylishProfilePic_CameraGallery.this, StylishProfilePic_About.class));
    }
}
