/*
 * Robolectric tests of the photo flow. A camera or gallery result must leave a half-size decoded
 * bitmap in the pick screen's static photo field and open cropping. Cropping must save the centred
 * square. The grid must count the folder's files and pass on the tapped position. The display
 * screen must share and delete. Tests write real JPEGs with ImageIO under Robolectric's external
 * storage and answer MediaStore with a local content provider. The static photo field is shared
 * state, so tests set or clear it before acting.
 */
package com.ixlelia;

import static com.ixlelia.ScreensTest.next;
import static com.ixlelia.ScreensTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowToast;

/** Camera and gallery picks, cropping, the saved-photos grid and one picture's share and delete. */
@RunWith(RobolectricTestRunner.class)
public class PhotosTest {
    private final File storage = Environment.getExternalStorageDirectory();
    /**
     * The folder that Cropping saves into and SavedPhotos lists. Tests count its files to check a
     * save.
     */
    private final File folder = new File(storage, "Stylish_Profile_Pic");

    /**
     * Android hands a file:// EXTRA_OUTPUT of an app targeting SDK < 30 to the media scanner, which
     * the host lacks: this one gives the scanned file's own Uri back. Its query has one column, named
     * by the Uri's last segment, and a row unless that is _data; the last cursor is kept.
     */
    public static class MediaScanner extends ContentProvider {
        /**
         * Static so a test can check, after the screen ran, that the cursor it got was closed.
         * Each query replaces it.
         */
        static MatrixCursor cursor;

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle scanned = new Bundle();
            scanned.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return scanned;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            cursor = new MatrixCursor(new String[] {uri.getLastPathSegment()});
            if (!uri.getLastPathSegment().equals(MediaStore.Images.ImageColumns.DATA)) {
                cursor.addRow(new Object[] {"1"});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Writes an all-black RGB JPEG of the given size, creating parent folders first, and returns
     * the same File for chaining.
     */
    static File jpeg(File file, int width, int height) throws IOException {
        file.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", file);
        return file;
    }

    /**
     * The 40x30 source JPEGs must decode to 20x15, which shows the pick screen sampled at half
     * size. It must also have started Cropping.
     */
    static void assertHalfSizePhotoThenCropping(Activity activity) {
        assertEquals(20, StylishProfilePic_CameraGallery.photo.getWidth());
        assertEquals(15, StylishProfilePic_CameraGallery.photo.getHeight());
        assertEquals(".StylishProfilePic_Cropping", next(activity));
    }

    @Test
    public void cameraPhotoIsDecodedAtHalfSizeAlsoAfterRecreation() throws IOException {
        // The pick screen must name UPF.jpg at the storage root as EXTRA_OUTPUT, so this file
        // plays the camera's shot.
        File upf = jpeg(new File(storage, "UPF.jpg"), 40, 30);
        // Registers MediaScanner under the MediaStore authority so the scan of the EXTRA_OUTPUT
        // file resolves on the host.
        Robolectric.buildContentProvider(MediaScanner.class).create(MediaStore.AUTHORITY);
        ActivityController<StylishProfilePic_CameraGallery> controller =
                Robolectric.buildActivity(StylishProfilePic_CameraGallery.class).setup();
        StylishProfilePic_CameraGallery screen = controller.get();
        screen.findViewById(R.id.camera_btn_id).performClick();
        Intent camera = shadowOf(screen).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        assertEquals(Uri.fromFile(upf), camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        // A null data Intent is what a camera that saved to EXTRA_OUTPUT returns, so the screen
        // must read the photo from that file.
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
        assertHalfSizePhotoThenCropping(screen);

        // Clearing photo makes the second check prove the file was decoded again, not that the
        // first bitmap was kept.
        StylishProfilePic_CameraGallery.photo = null;
        screen.findViewById(R.id.camera_btn_id).performClick();
        camera = shadowOf(screen).getNextStartedActivity();
        // The result reaches a new instance after recreate, so the output location must survive
        // recreation.
        screen = controller.recreate().get();
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
        assertHalfSizePhotoThenCropping(screen);
    }

    @Test
    public void galleryPickWithDataOpensCroppingAndWithoutDataNothing() throws IOException {
        File picked = jpeg(new File(storage, "picked.jpg"), 40, 30);
        StylishProfilePic_CameraGallery screen = open(StylishProfilePic_CameraGallery.class);
        screen.findViewById(R.id.gallery_btn_id).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, null);
        assertNull(next(screen));

        screen.findViewById(R.id.gallery_btn_id).performClick();
        pick = shadowOf(screen).getNextStartedActivity();
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertHalfSizePhotoThenCropping(screen);
    }

    @Test
    public void galleryPickWithoutAPathGivesNoPhoto() {
        Robolectric.buildContentProvider(MediaScanner.class).create(MediaStore.AUTHORITY);
        // With invalid image data disallowed, decoding unreadable bytes gives null instead of a
        // placeholder bitmap.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        // _id gives a cursor without a _data column, and _data gives one with the column but no
        // rows. Neither yields a file path.
        for (String column : new String[] {"_id", MediaStore.Images.ImageColumns.DATA}) {
            StylishProfilePic_CameraGallery screen = open(StylishProfilePic_CameraGallery.class);
            screen.findViewById(R.id.gallery_btn_id).performClick();
            Intent pick = shadowOf(screen).getNextStartedActivity();
            // A non-null bitmap is planted first, so the null check proves the screen overwrote
            // photo.
            StylishProfilePic_CameraGallery.photo = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
            shadowOf(screen).receiveResult(pick, Activity.RESULT_OK,
                    new Intent().setData(Uri.parse("content://" + MediaStore.AUTHORITY + "/" + column)));
            assertNull(StylishProfilePic_CameraGallery.photo);
            // The pick screen must close the cursor even when it finds no path.
            assertTrue(MediaScanner.cursor.isClosed());
            assertEquals(".StylishProfilePic_Cropping", next(screen));
        }
    }

    @Test
    public void croppingSavesTheCentredSquareOrLeavesWithoutPhoto() throws IOException {
        // 40x30 blue with red columns at x=0 and x=39. The centred square keeps columns 5 to 34,
        // all blue, so red in the saved file would mean a wrong offset.
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        for (int y = 0; y < 30; y++) {
            photo.setPixel(0, y, Color.RED);
            photo.setPixel(39, y, Color.RED);
        }
        StylishProfilePic_CameraGallery.photo = photo;
        StylishProfilePic_Cropping crop = open(StylishProfilePic_Cropping.class);
        crop.findViewById(R.id.crop_save).performClick();
        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        BufferedImage square = ImageIO.read(saved[0]);
        assertEquals(30, square.getWidth());
        assertEquals(30, square.getHeight());
        // The blue channel (low byte) above 200 at the left edge, mid-height, shows source column
        // 5 and not red column 0. The threshold leaves room for JPEG colour drift.
        assertTrue((square.getRGB(0, 15) & 0xff) > 200);
        assertEquals(".StylishProfilePic_SavedPhotos", next(crop));

        StylishProfilePic_CameraGallery.photo = null;
        crop = open(StylishProfilePic_Cropping.class);
        assertTrue(crop.isFinishing());
        assertNotNull(ShadowToast.getTextOfLatestToast());
        // Still one file, so the photo-less Cropping wrote nothing.
        assertEquals(1, folder.listFiles().length);
    }

    @Test
    public void savedPhotosListsTheFolderAndOpensTheTappedOne() throws IOException {
        jpeg(new File(folder, "a.jpg"), 40, 30);
        jpeg(new File(folder, "b.jpg"), 20, 10);
        // listFiles gives no sorted order, so the test takes index 1 from the same listing the
        // screens read. The width check expects 40 for a.jpg and 20 for b.jpg.
        File second = folder.listFiles()[1];
        StylishProfilePic_SavedPhotos saved = open(StylishProfilePic_SavedPhotos.class);
        GridView grid = saved.findViewById(R.id.saved_grid);
        assertEquals(2, grid.getAdapter().getCount());
        grid.performItemClick(null, 1, 1);
        Intent open = shadowOf(saved).getNextStartedActivity();
        assertEquals(1, open.getIntExtra("POS", -1));
        StylishProfilePic_DisplayImage display =
                Robolectric.buildActivity(StylishProfilePic_DisplayImage.class, open).setup().get();
        // The display screen must show the file at index 1 of the listing unsampled, hence the
        // full source width.
        Bitmap shown = ((BitmapDrawable) ((ImageView) display.findViewById(R.id.shareImage)).getDrawable()).getBitmap();
        assertEquals(second.getName().equals("a.jpg") ? 40 : 20, shown.getWidth());

        saved.onBackPressed();
        assertEquals(".StylishProfilePic_Start", next(saved));
    }

    @Test
    public void absentFolderGivesAnEmptyGrid() {
        StylishProfilePic_SavedPhotos saved = open(StylishProfilePic_SavedPhotos.class);
        assertEquals(0, ((GridView) saved.findViewById(R.id.saved_grid)).getAdapter().getCount());
    }

    @Test
    public void displayImageSharesAndDeletes() throws IOException {
        File shown = jpeg(new File(folder, "a.jpg"), 40, 30);
        StylishProfilePic_DisplayImage display = open(StylishProfilePic_DisplayImage.class);
        assertEquals(1, ((LinearLayout) display.findViewById(R.id.admob)).getChildCount());
        display.findViewById(R.id.share).performClick();
        // Sharing must write a copy to temp.jpg at the storage root before starting a chooser
        // around an ACTION_SEND that carries EXTRA_STREAM.
        assertTrue(new File(storage, "temp.jpg").length() > 0);
        Intent chooser = shadowOf(display).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));

        display.findViewById(R.id.delete).performClick();
        assertFalse(shown.exists());
        assertEquals(".StylishProfilePic_SavedPhotos", next(display));

        // Three bytes are not a JPEG. With invalid data disallowed, the decode fails, so share
        // must toast and start nothing.
        Files.write(shown.toPath(), new byte[] {1, 2, 3});
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        display = open(StylishProfilePic_DisplayImage.class);
        display.findViewById(R.id.share).performClick();
        assertNull(shadowOf(display).getNextStartedActivity());
        assertEquals("The picture could not be read", ShadowToast.getTextOfLatestToast());
    }
}
