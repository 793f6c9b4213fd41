/*
 * Lists every file in the saved-pictures folder in a grid and decodes each thumbnail when its cell
 * is drawn. A tap opens the display screen with the cell's index as the POS extra. Only the
 * position is passed, so that screen must list the same folder in the same order to pick the same
 * file. Back goes to the start screen.
 */
package com.ixlelia;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.File;

/**
 * A grid of the saved pictures, in the listFiles order that DisplayImage indexes by "POS".
 */
public class StylishProfilePic_SavedPhotos extends Activity {

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pic_savedphotos);
        // listFiles gives null when the folder is absent or unreadable. The adapter then gets an
        // empty array, so the grid shows nothing instead of failing.
        File[] listFile = new File(Environment.getExternalStorageDirectory(), "Stylish_Profile_Pic").listFiles();
        GridView grid = findViewById(R.id.saved_grid);
        // Resource id 0 is never inflated, because getView builds its own views in place of
        // ArrayAdapter's.
        grid.setAdapter(new ArrayAdapter<File>(this, 0, listFile == null ? new File[0] : listFile) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled cell is reused, and only its bitmap is replaced.
                ImageView image = convertView == null ? new ImageView(getContext()) : (ImageView) convertView;
                BitmapFactory.Options options = new BitmapFactory.Options();
                // inSampleSize 4 keeps one pixel in four on each side, so a 400x300 picture
                // decodes to 100x75, a sixteenth of the memory.
                options.inSampleSize = 4;
                image.setImageBitmap(BitmapFactory.decodeFile(getItem(position).getAbsolutePath(), options));
                return image;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(getApplicationContext(), StylishProfilePic_DisplayImage.class)
                        .putExtra("POS", position));
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(), StylishProfilePic_Start.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        finish();
    }
}
