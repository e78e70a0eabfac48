package com.ralsaria.fireblight;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Opens the app's pages and follows their links as the WebView would.
 */
class Pages {

    static MainActivity open(String docName, String diaryEntry) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        if (docName != null) intent.putExtra("com.ralsaria.fireblight.docName", docName);
        if (diaryEntry != null) intent.putExtra("com.ralsaria.diaryEntry", diaryEntry);
        return start(intent);
    }

    static MainActivity start(Intent intent) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        loaded(activity);
        return activity;
    }

    // the WebView's page-load callbacks: onPageFinished runs the page initializer
    static void loaded(MainActivity activity) {
        shadowOf(activity.fragment.webView).performSuccessfulPageLoadClientCallbacks();
        idle();
    }

    static void click(MainActivity activity, String url) {
        activity.fragment.webView.getWebViewClient().shouldOverrideUrlLoading(activity.fragment.webView, url);
        idle();
    }

    static String page(MainActivity activity) {
        return shadowOf(activity.fragment.webView).getLastLoadDataWithBaseURL().data;
    }

    static String script(MainActivity activity) {
        return shadowOf(activity.fragment.webView).getLastEvaluatedJavascript();
    }

    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    // runs what is due, and the next frame's layout
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    // waits for the background sends (AsyncTasks run one after another), then delivers their results
    static void sent() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        done.await(10, TimeUnit.SECONDS);
        idle();
    }
}
