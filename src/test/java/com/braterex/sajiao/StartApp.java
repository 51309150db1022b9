/*
 * Launches every launcher activity the app declares, at a fixed 360×640dp xhdpi configuration with
 * native graphics. For each one it prints the visible texts, plus those of a dialog that is
 * showing, and saves a PNG of the decor view under target/. It asserts nothing, so it fails only
 * if a screen throws while starting or drawing, or if the image cannot be written.
 */
package com.braterex.sajiao;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * The app's start on its host here (README): asks the package manager for the manifest's launcher entries,
 * starts each one, prints the texts it shows and writes a PNG of it to target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // setPackage limits the query to this app's own activities.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        List<ResolveInfo> entries = context.getPackageManager().queryIntentActivities(main, 0);
        for (ResolveInfo entry : entries) {
            Intent intent = new Intent(main).setClassName(context, entry.activityInfo.name);
            // The manifest class name is loaded by reflection; asSubclass throws
            // ClassCastException if the class is not an Activity.
            Activity activity = (Activity) Robolectric.buildActivity(
                    Class.forName(entry.activityInfo.name).asSubclass(Activity.class), intent).setup().get();
            ShadowLooper.idleMainLooper();
            // The simple class name after the last dot labels both the printed line and the file
            // name.
            String name = entry.activityInfo.name.substring(entry.activityInfo.name.lastIndexOf('.') + 1);
            StringBuilder texts = new StringBuilder();
            View decor = activity.getWindow().getDecorView();
            collect(decor, texts);
            // getLatestDialog is not tied to this activity, and the isShowing check drops one that
            // was already dismissed.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                texts.append("\n  [dialog]");
                collect(dialog.getWindow().getDecorView(), texts);
            }
            System.out.println(name + " (" + entry.loadLabel(context.getPackageManager()) + "):" + texts);
            // The size comes from the layout done by setup. A zero width or height makes
            // createBitmap throw IllegalArgumentException.
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new android.graphics.Canvas(bitmap));
            // The target directory must already exist, or FileOutputStream throws
            // FileNotFoundException. The quality value 100 does not matter for lossless PNG.
            try (FileOutputStream out = new FileOutputStream(new File("target", "start-" + name + ".png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }

    private static void collect(View view, StringBuilder texts) {
        // Follows the same visibility rule as Screens.texts, but puts a newline and two spaces
        // before each text instead of after it.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
