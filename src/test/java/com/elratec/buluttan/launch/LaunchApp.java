/*
 * Drives the app under Robolectric from the command line. main runs launch as a JUnit test. launch
 * can first seed a returning user, then builds the first intent from system properties and starts
 * it through start. It then follows each activity that the front one starts, up to the step limit.
 * After the last start it lays out the front window's decor view at the chosen size, draws it to a
 * PNG and walks it with dump to collect visible texts. start and dump append to one StringBuilder,
 * so text.txt lists the chain of started activities before the screen's texts.
 */
package com.elratec.buluttan.launch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app under Robolectric: the application class and the launcher activity from the
 * manifest (or -Dlaunch.activity=class), with -Dlaunch.extras=key=value,... as extras (a whole
 * number as an int, else a string), then each activity that the one in front starts, up to
 * -Dlaunch.steps. Writes the visible texts and a screenshot of the screen in front to
 * target/launch/ (text.txt, screen.png). Seed data with -Dbuluttan.database=file.json;
 * -Dlaunch.home=<place id> starts as a returning user with that home. Not a test: surefire's
 * default includes don't match it.
 * Run: mvn -q test-compile exec:java@launch
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {
    public static void main(String[] args) {
        // Going through JUnitCore lets RobolectricTestRunner set up the Android environment and
        // GraphicsMode that launch needs; calling launch directly would run without them.
        Result r = JUnitCore.runClasses(LaunchApp.class);
        r.getFailures().forEach(f -> System.err.println(f.getTrace()));
        // Any failure gives exit status 1, so the exec step that runs this fails with it.
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        android.content.Context ctx = RuntimeEnvironment.getApplication();
        String home = System.getProperty("launch.home");
        if (home != null) {
            // A returning user whose home is this place: signed in, first run done.
            com.google.firebase.auth.FirebaseAuth.getInstance().signInAnonymously();
            // The user record is written under this uid, with the home stored both as locationID
            // and homeLocationID.
            String uid = com.google.firebase.auth.FirebaseAuth.getInstance().getCurrentUser().getUid();
            java.util.Map<String, Object> user = new java.util.HashMap<>();
            user.put("locationID", home);
            user.put("homeLocationID", home);
            // Divided by 1000 to store seconds rather than milliseconds.
            user.put("createdAt", System.currentTimeMillis() / 1000);
            com.google.firebase.database.FirebaseDatabase.getInstance().getReference("users/" + uid).setValue(user);
            ctx.getSharedPreferences("buluttan", 0).edit().putBoolean("first_run", false).commit();
        }
        Intent intent;
        String cls = System.getProperty("launch.activity");
        if (cls != null) {
            // A name given this way bypasses the manifest's launcher; it must be a full class
            // name, since start loads it with Class.forName.
            intent = new Intent().setClassName(ctx, cls);
        } else {
            intent = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
            if (intent == null) throw new AssertionError("no launcher activity in manifest");
        }
        String extras = System.getProperty("launch.extras", "");
        // An empty property splits into one empty entry, which the eq check skips. Example:
        // "id=42,name=Moda" puts int 42 under id and the string "Moda" under name, while "=5" or
        // an entry without '=' is skipped. An all-digit value outside int range matches the
        // pattern but makes parseInt throw NumberFormatException.
        for (String kv : extras.split(",")) {
            int eq = kv.indexOf('=');
            if (eq <= 0) continue;
            String value = kv.substring(eq + 1);
            if (value.matches("-?\\d+")) intent.putExtra(kv.substring(0, eq), Integer.parseInt(value));
            else intent.putExtra(kv.substring(0, eq), value);
        }
        StringBuilder sb = new StringBuilder();
        Activity a = start(intent, sb);
        // Defaults to 4 steps. Each step looks for an intent started by the front activity, then
        // for one started from the application context. It stops early when neither exists, or
        // when the intent has no component, because start can only build an activity by class.
        for (int step = Integer.getInteger("launch.steps", 4); step > 0; step--) {
            Intent next = shadowOf(a).getNextStartedActivity();
            if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null || next.getComponent() == null) break;
            a = start(next, sb);
        }
        // Screenshot size defaults to 1080 by 1920 pixels.
        int w = Integer.getInteger("launch.width", 1080), h = Integer.getInteger("launch.height", 1920);
        View root = a.getWindow().getDecorView();
        // EXACTLY specs give the decor view the bitmap's size, so draw covers the whole image; the
        // idle after layout runs work posted during layout before drawing.
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        shadowOf(Looper.getMainLooper()).idle();

        File dir = new File(System.getProperty("launch.out", "target/launch"));
        dir.mkdirs();
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        try (FileOutputStream fos = new FileOutputStream(new File(dir, "screen.png"))) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        sb.append("in front: ").append(a.getClass().getName()).append('\n');
        dump(root, sb);
        try (PrintWriter pw = new PrintWriter(new File(dir, "text.txt"), StandardCharsets.UTF_8)) {
            pw.print(sb);
        }
        System.out.print(sb);
        System.out.println("screenshot: " + new File(dir, "screen.png").getAbsolutePath());
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent, StringBuilder sb) throws Exception {
        // Logged before the class is loaded, so the chain is recorded up to the activity that
        // fails to load.
        sb.append("started: ").append(intent.getComponent().getClassName()).append('\n');
        Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup drives the activity through create, start, resume and visible before it is
        // returned.
        Activity a = Robolectric.buildActivity(c, intent).setup().get();
        // Idles the main looper in 20 ms slices for launch.settleMs of wall time (default 1000).
        // Callbacks posted from other threads during that window get run. The do-while runs at
        // least once, even with 0.
        long settleUntil = System.currentTimeMillis() + Long.getLong("launch.settleMs", 1000L);
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        } while (System.currentTimeMillis() < settleUntil);
        return a;
    }

    private static void dump(View v, StringBuilder sb) {
        // isShown is false when this view or any ancestor is not visible, so a hidden subtree is
        // skipped whole.
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            // Produces lines such as "TextView#title: Home"; an id with no resource entry name
            // adds no suffix.
            String id = v.getId() == View.NO_ID ? "" : idName(v);
            sb.append(v.getClass().getSimpleName()).append(id).append(": ")
              .append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), sb);
        }
    }

    private static String idName(View v) {
        // getResourceEntryName throws a RuntimeException for ids that have no resource entry, for
        // example ones made with View.generateViewId.
        try { return "#" + v.getResources().getResourceEntryName(v.getId()); }
        catch (RuntimeException e) { return ""; }
    }
}
