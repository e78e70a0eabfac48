/*
 * Robolectric tests that open MainActivity on a named document and follow the links its page can
 * hold, through the Pages helper. Push and image links start a new MainActivity from the recorded
 * Intent, web and mail links leave for other apps, and close or warning links finish the activity.
 * Each test checks the loaded HTML, the next started Intent or the action bar colour.
 */
package com.ralsaria.fireblight;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class DocumentsTest {

    /**
     * Reads the colour by reflection from the action bar container's private mBackground field, so
     * this throws ClassCastException if that background is not a ColorDrawable.
     */
    private int actionBarColor(MainActivity activity) {
        Object container = activity.findViewById(androidx.appcompat.R.id.action_bar_container);
        return ((ColorDrawable) ReflectionHelpers.getField(container, "mBackground")).getColor();
    }

    @Test
    public void pushOpensTheSectionWithItsColour() {
        MainActivity main = Pages.open(null, null);
        Pages.click(main, "push://generalinfo");
        // Pages.click only runs shouldOverrideUrlLoading, so the section does not open by itself;
        // the recorded Intent is started by hand with Pages.start.
        Intent intent = Pages.next(main);
        assertEquals("generalinfo", intent.getStringExtra("com.ralsaria.fireblight.docName"));
        MainActivity section = Pages.start(intent);
        assertTrue(Pages.page(section).contains("<div class=\"generalinfo\">"));
        assertEquals(0xFF1F3D5C, actionBarColor(section));

        // A second document, opened straight by name, shows that the colour follows the document.
        MainActivity diary = Pages.open("Tagebuch_koerperstelle", null);
        assertEquals(0xFFF24066, actionBarColor(diary));
    }

    @Test
    public void infoPagesGetTheVersion() {
        assertTrue(Pages.page(Pages.open("Info", null)).contains("<span id=\"version\">1.1</span>"));
        assertTrue(Pages.page(Pages.open("marketing-beitragen", null)).contains("<span id=\"version\">1.1</span>"));
    }

    @Test
    public void imageOpensZoomable() {
        MainActivity main = Pages.open("recognizing", null);
        Pages.click(main, "image://images/zecke.png");
        MainActivity image = Pages.start(Pages.next(main));
        assertTrue(Pages.page(image).contains("<img class=bigimage src=\"images/zecke.png\">"));
        assertTrue(image.fragment.webView.getSettings().getBuiltInZoomControls());
    }

    @Test
    public void videoPointsAtTheFilesDirectory() throws Exception {
        MainActivity page = Pages.open("stich_richtig-entfernen", null);
        assertTrue(Pages.page(page).contains("<source src=\"" + page.getFilesDir().getAbsolutePath()
                + "/stich_zecke-ziehnen_detail.m4v\" type=\"video/mp4\">"));
        // the video is copied there from the assets
        File video = new File(page.getFilesDir(), "stich_zecke-ziehnen_detail.m4v");
        assertTrue(video.exists());
        // Existence alone would also pass on an empty or partial copy, so the whole content is
        // compared with the asset.
        try (InputStream asset = page.getAssets().open("stich_zecke-ziehnen_detail.m4v")) {
            assertArrayEquals(asset.readAllBytes(), Files.readAllBytes(video.toPath()));
        }
    }

    @Test
    public void webLinksOpenTheBrowserAndCloseCloses() {
        MainActivity main = Pages.open("marketing-beitragen", null);
        Pages.click(main, "https://www.example.org/");
        Intent browser = Pages.next(main);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.example.org/", browser.getDataString());
        // Robolectric only records the browser Intent, so main is still running and can take the
        // close link.
        Pages.click(main, "close://");
        assertTrue(main.isFinishing());
    }

    @Test
    public void sendTheTickIn() {
        MainActivity form = Pages.open("Tagebuch_form", null);
        Pages.click(form, "zeckeeinsenden://42");
        MainActivity send = Pages.start(Pages.next(form));
        assertTrue(Pages.page(send).contains("ng-init=\"init(42)\""));

        Pages.click(send, "mailto:info@mail.example");
        // A mail link starts a chooser, and the ACTION_SEND Intent itself sits inside it as
        // EXTRA_INTENT.
        Intent chooser = Pages.next(send);
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("message/rfc822", mail.getType());
    }

    @Test
    public void warningDialogClosesThePage() {
        // With a diary entry given, the page's initializer script is run on load, and for this
        // warning page it begins with 5.
        MainActivity warn = Pages.open("Tagebuch_warn5", "0");
        assertTrue(Pages.script(warn).startsWith("initialize(5,"));
        Pages.click(warn, "showwarningandclose://");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets any work posted by the button run before isFinishing is checked.
        Pages.idle();
        assertTrue(warn.isFinishing());
    }
}
