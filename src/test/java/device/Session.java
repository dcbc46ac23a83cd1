package device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The device's part of the start: launches an activity, follows the activities the app starts,
 * prints what the screen shows (each visible view's id name, type and text), writes it to
 * target/screen.png, and takes one command a line (USAGE). The finger's acts go through Android's own
 * views: a touch goes to the innermost view that takes it, a link to its span by the text's movement
 * method, a rating bar takes a touch at a point. teller gives a teller's act to the API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Session {
    static final String USAGE = "tap ID|TEXT[#N], longpress ID|TEXT[#N], link TEXT, scroll ID|TEXT, type ID TEXT, submit ID, rate ID STARS, up,"
            + " menu ID|TITLE, back, show, start CLASS [key=value ...], teller list|approve N|decline N|message H TEXT|partner_request H TEXT|answer H TEXT|end H, quit";
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private CharSequence lastToast;

    public Session() {
        // Frames come at the display's pace as time goes on, as on a device, so an animation that
        // runs on (a list's smooth scroll that can't reach its row) can't hold time still.
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
    }

    @Test
    public void run() throws IOException {
        String[] start = System.getProperty("device.start", "").split("\n");
        Application app = RuntimeEnvironment.getApplication();
        if (start[0].isEmpty()) {
            Network.connectWifi();
            allowPermissions();
            launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        } else {
            start(start);
        }
        show();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = nextLine(in)) != null; ) {
            String[] words = line.trim().split("\\s+", 3);
            if (words[0].isEmpty()) {
                continue;
            }
            try {
                switch (words[0]) {
                    case "tap": tap(line.trim().substring(4).trim()); break;
                    case "longpress": longPress(line.trim().substring(10).trim()); break;
                    case "link": link(line.trim().substring(5).trim()); break;
                    case "scroll": scroll(line.trim().substring(7).trim()); break;
                    case "submit": submit(words[1]); break;
                    case "rate": rate(words[1], Float.parseFloat(words[2])); break;
                    case "up": up(); break;
                    case "teller": System.out.println("teller: " + teller(line.trim().substring(7).trim())); break;
                    case "type": type(words[1], words.length > 2 ? words[2] : ""); break;
                    case "back": back(); break;
                    case "menu": menu(line.trim().substring(5).trim()); break;
                    case "start": launch(intentFor(line.trim().substring(6).trim().split("\\s+"))); break;
                    case "show": break;
                    case "quit": return;
                    default: System.out.println("? commands: " + USAGE); continue;
                }
            } catch (RuntimeException e) {
                System.out.println("! " + e);
            }
            settle();
            show();
        }
    }

    /**
     * The next command, or null at the end of input. While the person thinks, the device goes on:
     * what other threads hand the main thread (a timer's poll, a server's answer) runs as it
     * comes, not all at once with the next command.
     */
    private String nextLine(BufferedReader in) throws IOException {
        java.util.concurrent.FutureTask<String> line = new java.util.concurrent.FutureTask<>(in::readLine);
        new Thread(line).start();
        try {
            while (!line.isDone()) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            return line.get();
        } catch (InterruptedException | java.util.concurrent.ExecutionException e) {
            throw new IOException(e);
        }
    }

    /** Launches the named activity with its extras on a device that is online, as a person would. */
    public void start(String... words) {
        Network.connectWifi();
        allowPermissions();
        launch(intentFor(words));
    }

    /** The person allows each permission the app asks for, as its first request would ask. */
    private static void allowPermissions() {
        Application app = RuntimeEnvironment.getApplication();
        try {
            String[] requested = app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions;
            if (requested != null) {
                shadowOf(app).grantPermissions(requested);
            }
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The activity on top. */
    public Activity current() {
        return stack.peek().get();
    }

    /** Taps the view with this id name or text, then lets the app go on. */
    public void tap(String key) {
        touch(find(key), false);
        settle();
    }

    /** Holds a finger on the view with this id name or text, then lets the app go on. */
    public void longPress(String key) {
        touch(find(key), true);
        settle();
    }

    /** Touches the link with this text inside a text view; the text's movement method hands it to the link. */
    public void link(String text) {
        for (View view : views()) {
            CharSequence shown = view instanceof TextView ? ((TextView) view).getText() : null;
            if (shown instanceof Spanned && ((TextView) view).getLayout() != null) {
                Spanned spanned = (Spanned) shown;
                for (ClickableSpan span : spanned.getSpans(0, spanned.length(), ClickableSpan.class)) {
                    int start = spanned.getSpanStart(span);
                    int end = spanned.getSpanEnd(span);
                    if (text.contentEquals(spanned.subSequence(start, end))) {
                        TextView field = (TextView) view;
                        Layout layout = field.getLayout();
                        int line = layout.getLineForOffset((start + end) / 2);
                        press(field, layout.getPrimaryHorizontal((start + end) / 2) + field.getTotalPaddingLeft() - field.getScrollX(),
                                (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f + field.getTotalPaddingTop() - field.getScrollY());
                        settle();
                        return;
                    }
                }
            }
        }
        throw new IllegalArgumentException("no link " + text);
    }

    /**
     * Scrolls until the view with this id name or text is on the screen: a screenful at a time, by
     * the outermost scrolling view on the screen that goes on down, then the view's own scrolling
     * parents bring all of it in.
     */
    public void scroll(String key) {
        for (int screenful = 0; screenful < 50; screenful++) {
            View view = findOrNull(key);
            if (view != null) {
                view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
                settle();
                return;
            }
            View scroller = null;
            for (View v : views()) {
                if (scroller == null && v.canScrollVertically(1) && onCurrentPage(v) && v.getGlobalVisibleRect(new Rect())) {
                    scroller = v;
                }
            }
            if (scroller == null) {
                break;
            }
            if (scroller instanceof AbsListView) {
                ((AbsListView) scroller).scrollListBy(scroller.getHeight() * 2 / 3);
            } else {
                scroller.scrollBy(0, scroller.getHeight() * 2 / 3);
            }
            settle();
        }
        throw new IllegalArgumentException("no view " + key + " below");
    }

    /** Presses the keyboard's action key (search, done, ...) on this field, or on the field of this search view. */
    public void submit(String key) {
        View view = find(key);
        List<View> inside = new ArrayList<>();
        collect(view, inside);
        for (View field : inside) {
            if (field instanceof EditText) {
                EditorInfo info = new EditorInfo();
                field.onCreateInputConnection(info);
                ((EditText) field).onEditorAction(info.imeOptions & EditorInfo.IME_MASK_ACTION);
                settle();
                return;
            }
        }
        throw new IllegalArgumentException("no field in " + key);
    }

    /** Touches a rating bar, or a row of star views that takes touches, in the middle of this star. */
    public void rate(String key, float stars) {
        View view = find(key);
        float x;
        if (view instanceof RatingBar) {
            float width = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
            x = view.getPaddingLeft() + width * (stars - 0.5f) / ((RatingBar) view).getNumStars();
        } else {
            View star = ((ViewGroup) view).getChildAt(Math.round(stars) - 1);
            x = (star.getLeft() + star.getRight()) / 2f;
        }
        press(view, x, view.getHeight() / 2f);
        settle();
    }

    /** Taps the Up or navigation button of the toolbar on the screen. */
    public void up() {
        List<View> views = views();
        for (int i = views.size() - 1; i >= 0; i--) {
            View v = views.get(i);
            if (v instanceof ImageButton && v.getParent() instanceof Toolbar && onCurrentPage(v)
                    && ((ImageButton) v).getDrawable() == ((Toolbar) v.getParent()).getNavigationIcon()) {
                touch(v, false);
                settle();
                return;
            }
        }
        throw new IllegalArgumentException("no toolbar navigation button");
    }

    /**
     * Gives a teller's act to the API stand-in (list, approve N, decline N, message H TEXT,
     * partner_request H TEXT, answer H TEXT, end H), waits while the app's polls can see it, and
     * returns the reply.
     */
    public String teller(String act) {
        String[] words = act.trim().split("\\s+", 3);
        String path = words[0].equals("list") ? "teller/requests"
                : (words[0].matches("approve|decline") ? "teller/requests/" : "teller/histories/") + words[1] + "/" + words[0];
        String reply;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("dallaren.api.base") + path).openConnection();
            if (!words[0].equals("list")) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(("{\"body\":" + JSONObject.quote(words.length > 2 ? words[2] : "") + "}").getBytes(StandardCharsets.UTF_8));
                }
            }
            InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
            reply = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // The chat's timer polls every 3 seconds of real time.
        for (long end = System.currentTimeMillis() + (words[0].equals("list") ? 0 : 3_500); System.currentTimeMillis() < end; ) {
            settle();
        }
        return reply;
    }

    /** Picks the options menu's item with this id name or title, then lets the app go on. */
    public void menu(String key) {
        Activity activity = current();
        android.view.Menu menu = new org.robolectric.fakes.RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        activity.onPrepareOptionsMenu(menu);
        for (int i = 0; i < menu.size(); i++) {
            android.view.MenuItem item = menu.getItem(i);
            String id = item.getItemId() > 0 ? activity.getResources().getResourceEntryName(item.getItemId()) : null;
            if (key.equals(id) || (item.getTitle() != null && key.contentEquals(item.getTitle()))) {
                activity.onOptionsItemSelected(item);
                settle();
                return;
            }
        }
        throw new IllegalArgumentException("no menu item " + key);
    }

    private static boolean onCurrentPage(View view) {
        for (View v = view; v.getParent() instanceof View; v = (View) v.getParent()) {
            if (v.getParent() instanceof androidx.viewpager.widget.ViewPager) {
                // Where the pager is going: it scrolls there only as it is drawn.
                androidx.viewpager.widget.ViewPager pager = (androidx.viewpager.widget.ViewPager) v.getParent();
                if (v.getLeft() != pager.getCurrentItem() * (pager.getWidth() + pager.getPageMargin())) {
                    return false;
                }
            }
        }
        return true;
    }

    public void type(String id, String text) {
        ((EditText) find(id)).setText(text);
    }

    private static Intent intentFor(String[] words) {
        String name = words[0].contains(".") ? words[0] : RuntimeEnvironment.getApplication().getPackageName() + "." + words[0];
        Intent intent = new Intent().setComponent(new ComponentName(RuntimeEnvironment.getApplication(), name));
        for (int i = 1; i < words.length; i++) {
            String[] pair = words[i].split("=", 2);
            String key = pair[0];
            String value = pair.length > 1 ? pair[1] : "";
            if (key.endsWith(":int")) {
                intent.putExtra(key.substring(0, key.length() - 4), Integer.parseInt(value));
            } else if (key.endsWith(":long")) {
                intent.putExtra(key.substring(0, key.length() - 5), Long.parseLong(value));
            } else if (key.endsWith(":bool")) {
                intent.putExtra(key.substring(0, key.length() - 5), Boolean.parseBoolean(value));
            } else {
                intent.putExtra(key, value);
            }
        }
        return intent;
    }

    @SuppressWarnings("unchecked")
    public void launch(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // As on a device, only the task's bottom screen still open is its root.
            boolean root = stack.stream().allMatch(screen -> screen.get().isFinishing());
            if (!stack.isEmpty()) {
                stack.peek().pause().stop();
            }
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, intent);
            shadowOf(screen.get()).setIsTaskRoot(root);
            stack.push(screen.setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("no activity " + intent.getComponent().getClassName());
        }
        settle();
    }

    /** Runs the main looper (virtual time goes on) while background work finishes, following started and finished activities. */
    public void settle() {
        long deadline = System.currentTimeMillis() + 60_000;
        for (int round = 0; round < 40; round++) {
            // Rounds count only while no request to the server is under way, so a slow machine
            // waits for the answers as a person would.
            if (requestsUnderWay() && System.currentTimeMillis() < deadline) {
                round--;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // As on a device, what asked to be drawn is drawn, so a pager's smooth scroll goes on.
            if (!stack.isEmpty() && roots().stream().anyMatch(View::isDirty)) {
                draw();
            }
            // The shadow hands back the latest start first; screens open in the order they were started.
            Deque<Intent> started = new ArrayDeque<>();
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null) {
                    started.push(next);
                }
            }
            if (!started.isEmpty()) {
                started.forEach(this::launch);
                return;
            }
            while (stack.size() > 1 && stack.peek().get().isFinishing()) {
                Activity done = stack.pop().pause().stop().destroy().get();
                try {
                    // As on a device, a screen started for a result hands it back before its caller resumes.
                    shadowOf(stack.peek().get()).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
                } catch (RuntimeException notForResult) {
                    // The caller did not ask for a result.
                }
                stack.peek().restart().resume();
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    private static boolean requestsUnderWay() {
        java.util.concurrent.ThreadPoolExecutor requests = org.robolectric.util.ReflectionHelpers.getStaticField(app.api.ApiTask.class, "EXECUTOR");
        return requests.getActiveCount() > 0;
    }

    /** The device's back key, down and up, to the dialog on top or else to the activity's window. */
    public void back() {
        Dialog dialog = topDialog();
        for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            KeyEvent key = new KeyEvent(action, KeyEvent.KEYCODE_BACK);
            if (dialog != null) {
                dialog.dispatchKeyEvent(key);
            } else {
                current().dispatchKeyEvent(key);
            }
        }
        settle();
    }

    /**
     * A finger's touch goes to the innermost view under it that takes touches (a clickable or
     * long-clickable one), else to the list whose row it is on. A disabled view takes it and does
     * nothing; a long press acts only where long clicks are taken.
     */
    private static void touch(View view, boolean longPress) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.isClickable() || v.isLongClickable()) {
                if (v.isEnabled() && !longPress) {
                    v.performClick();
                } else if (v.isEnabled() && v.isLongClickable()) {
                    v.performLongClick();
                }
                return;
            }
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                if (position < 0 || !list.isEnabled() || (list.getAdapter() instanceof ListAdapter && !((ListAdapter) list.getAdapter()).isEnabled(position))) {
                    return;
                }
                if (!longPress) {
                    list.performItemClick(v, position, list.getItemIdAtPosition(position));
                } else if (list.isLongClickable() && list.getOnItemLongClickListener() != null) {
                    list.getOnItemLongClickListener().onItemLongClick(list, v, position, list.getItemIdAtPosition(position));
                }
                return;
            }
        }
    }

    /** A finger down and up at a point of the view. */
    private static void press(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    private View find(String key) {
        View view = findOrNull(key);
        if (view == null) {
            throw new IllegalArgumentException("no view " + key);
        }
        return view;
    }

    /** The visible views of the screen and its dialogs. */
    private List<View> views() {
        List<View> views = new ArrayList<>();
        for (View root : roots()) {
            collect(root, views);
        }
        return views;
    }

    /**
     * The view that goes by this id name or text. KEY#N, where no view goes by the whole of it, is
     * the Nth of the views on the screen that go by KEY, in screen order: top to bottom, then left
     * to right.
     */
    private View findOrNull(String key) {
        List<View> views = views();
        java.util.regex.Matcher numbered = java.util.regex.Pattern.compile("(.+)#([1-9][0-9]*)").matcher(key);
        if (numbered.matches() && views.stream().noneMatch(view -> goesBy(view, key))) {
            List<View> same = new ArrayList<>();
            for (View view : views) {
                if (goesBy(view, numbered.group(1)) && onCurrentPage(view)) {
                    same.add(view);
                }
            }
            same.sort(java.util.Comparator.comparingInt((View view) -> onScreen(view)[1]).thenComparingInt(view -> onScreen(view)[0]));
            int n = Integer.parseInt(numbered.group(2));
            return n <= same.size() ? same.get(n - 1) : null;
        }
        // A view on a pager's current page first, as a finger reaches it; else one a person would
        // swipe to.
        View offScreen = null;
        for (int i = views.size() - 1; i >= 0; i--) {
            View view = views.get(i);
            if (goesBy(view, key)) {
                if (onCurrentPage(view)) {
                    return view;
                }
                offScreen = offScreen == null ? view : offScreen;
            }
        }
        return offScreen;
    }

    private static boolean goesBy(View view, String key) {
        return key.equals(idName(view)) || (view instanceof TextView && key.contentEquals(((TextView) view).getText()));
    }

    private static int[] onScreen(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return at;
    }

    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        roots.add(stack.peek().get().getWindow().getDecorView());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && onTop(dialog)) {
                roots.add(dialog.getWindow().getDecorView());
            }
        }
        return roots;
    }

    /** A dialog shows over its own screen only: a screen opened over it covers it, as on a device. */
    private boolean onTop(Dialog dialog) {
        Context context = dialog.getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return !(context instanceof Activity) || context == stack.peek().get();
    }

    private Dialog topDialog() {
        Dialog top = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && onTop(dialog)) {
                top = dialog;
            }
        }
        return top;
    }

    private static void collect(View view, List<View> out) {
        if (!view.isShown()) {
            return;
        }
        out.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    private static String idName(View view) {
        if (view.getId() == View.NO_ID) {
            // A picture that takes a tap and has no id goes by its picture's name, as a person sees it.
            if (view instanceof ImageView && view.isClickable() && ((ImageView) view).getDrawable() != null) {
                int picture = shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
                return picture > 0 ? "@" + view.getResources().getResourceEntryName(picture) : null;
            }
            return null;
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private void show() {
        System.out.print(screen());
        System.out.println("(screen in target/screen.png)");
        writePng();
    }

    /** What the screen shows: the activity, then each visible view's id name, type and text. */
    public String screen() {
        StringBuilder out = new StringBuilder();
        Activity activity = stack.peek().get();
        out.append("== ").append(activity.getClass().getName()).append('\n');
        for (View root : roots()) {
            if (root != activity.getWindow().getDecorView()) {
                out.append("-- dialog\n");
            }
            List<View> views = new ArrayList<>();
            collect(root, views);
            for (View view : views) {
                String id = idName(view);
                CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
                if (id != null || (text != null && text.length() > 0)) {
                    out.append(id == null ? "-" : id).append(' ').append(view.getClass().getSimpleName())
                            .append(text != null && text.length() > 0 ? " \"" + text.toString().replace("\n", "\\n") + "\"" : "")
                            .append((view.isClickable() || view.hasOnClickListeners()) && !view.isEnabled() ? " (disabled)" : "").append('\n');
                }
            }
        }
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && toast != lastToast) {
            out.append("-- toast \"").append(toast).append("\"\n");
            lastToast = toast;
        }
        return out.toString();
    }

    private void writePng() {
        try (OutputStream out = new FileOutputStream("target/screen.png")) {
            draw().compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            System.out.println("! " + e);
        }
    }

    private Bitmap draw() {
        List<View> roots = roots();
        View screen = roots.get(0);
        int width = Math.max(1, screen.getWidth());
        int height = Math.max(1, screen.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        for (View root : roots) {
            if (root != screen) {
                canvas.drawColor(0x99000000);
            }
            canvas.save();
            canvas.translate((width - root.getWidth()) / 2f, (height - root.getHeight()) / 2f);
            root.draw(canvas);
            canvas.restore();
        }
        return bitmap;
    }
}
