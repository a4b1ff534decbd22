/*
 * Finds the launcher activity by reading the manifest with the JDK's DOM parser, builds it under
 * Robolectric and polls the main looper until that activity starts another one. When it does, the
 * test follows that one hop. It then prints the texts of the screen it ended on and renders the
 * window into a bitmap written as a PNG. The only state the steps share is the current activity,
 * which is replaced at most once.
 */
package com.bramevan.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.File;
import java.io.FileOutputStream;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * The host's part only: starts the launcher activity that the manifest names, lets the splash
 * hand over, prints the visible texts of the screen that opened and saves a picture of it
 * (target/start-screen.png). Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RunApp {

    @Test
    public void start() throws Exception {
        // launcher() returns a fully qualified class name, asSubclass fails with
        // ClassCastException if that class is not an Activity, and setup() drives it through
        // create, start and resume.
        Activity screen = Robolectric.buildActivity(Class.forName(launcher()).asSubclass(Activity.class)).setup().get();
        // At most 100 rounds of 20 ms of real sleep each, about two seconds in all; if nothing is
        // started in that time the launcher screen itself is printed and drawn.
        for (int i = 0; i < 100; i++) {
            Thread.sleep(20);
            // Runs the tasks the main looper has due, so a handover posted there gets the chance
            // to call startActivity.
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity removes the intent it returns, and null means no activity has
            // been started since the last check.
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null) {
                // The intent is passed on so the next screen sees its extras; only this first hop
                // is followed.
                screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                break;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Screen: " + screen.getClass().getSimpleName() + " \"" + screen.getTitle() + "\"");
        // The decor view is the whole window, so the print and the picture include the window's
        // own bars as well as the content.
        View root = screen.getWindow().getDecorView();
        print(root);
        // 720 x 1280 pixels is the configured 360 x 640 dp at xhdpi, which is 2 pixels per dp.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        // Under GraphicsMode NATIVE, draw produces real pixels in the bitmap.
        root.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        // FileOutputStream fails if the target directory does not exist; it is not created here.
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + png.getAbsolutePath());
    }

    /**
     * Walks the tree depth first in child order and skips a view that is not VISIBLE together with
     * everything below it. Any TextView with non-empty text is printed indented, buttons included
     * because they are TextViews.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }

    /**
     * Returns the first activity, in document order, that holds a LAUNCHER category. A name with a
     * leading dot is relative and gets the manifest's package put in front: ".Main" in package
     * "a.b" gives "a.b.Main". The manifest path is resolved against the working directory.
     */
    private static String launcher() throws Exception {
        Element manifest = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new File("src/main/AndroidManifest.xml")).getDocumentElement();
        NodeList activities = manifest.getElementsByTagName("activity");
        for (int i = 0; i < activities.getLength(); i++) {
            Element activity = (Element) activities.item(i);
            NodeList categories = activity.getElementsByTagName("category");
            for (int j = 0; j < categories.getLength(); j++) {
                // The default factory is not namespace-aware, so attributes are looked up by their
                // literal prefixed name "android:name".
                if ("android.intent.category.LAUNCHER".equals(((Element) categories.item(j)).getAttribute("android:name"))) {
                    String name = activity.getAttribute("android:name");
                    return name.startsWith(".") ? manifest.getAttribute("package") + name : name;
                }
            }
        }
        // Reached only when no activity carries the LAUNCHER category.
        throw new IllegalStateException("no launcher activity in the manifest");
    }
}
