package com.talverex.apps.doraemon;

import static org.robolectric.Shadows.shadowOf;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.shape.IShape;
import org.andengine.entity.text.Text;
import org.andengine.opengl.view.RenderSurfaceView;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.zalleria.backend.ZalleRiaBackend;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AbsSpinner;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

/**
 * The start command: runs one activity under Robolectric (the launcher unless another is named), prints what the
 * screen shows and reads commands from standard input: tap X Y, wait S, key BACK|MENU|HOME, click TEXT, type TEXT, show,
 * quit.
 */
public class Start {

	public static void main(String[] args) {
		System.setProperty("start.activity", args.length > 0 ? args[0] : "");
		Result result = new JUnitCore().run(Request.method(Session.class, "run"));
		for (Failure failure : result.getFailures()) {
			System.out.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@RunWith(RobolectricTestRunner.class)
	public static class Session {
		private final Deque<Screen> screens = new ArrayDeque<Screen>();
		private final Map<String, ServiceController<? extends Service>> services = new HashMap<String, ServiceController<? extends Service>>();
		private final Map<WebView, String> urls = new WeakHashMap<WebView, String>();
		private final Map<WebView, String> pages = new WeakHashMap<WebView, String>();
		private int toasts;
		private int serviceStarts;

		private static class Screen {
			final ActivityController<? extends Activity> controller;
			final int requestCode;

			Screen(ActivityController<? extends Activity> controller, int requestCode) {
				this.controller = controller;
				this.requestCode = requestCode;
			}

			Activity activity() {
				return controller.get();
			}
		}

		@Test
		public void run() throws Exception {
			if (System.getProperty("start.activity") == null) {
				return;
			}
			StandIns.install();
			applyOptions();
			String name = System.getProperty("start.activity");
			Intent intent;
			if (name.isEmpty()) {
				Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
						.setPackage(RuntimeEnvironment.getApplication().getPackageName());
				List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0);
				intent = launcher.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
			} else {
				intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), name);
			}
			launch(intent, -1);
			settle();
			show();
			BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
			String line;
			while ((line = in.readLine()) != null && !screens.isEmpty()) {
				String[] words = line.trim().split("\\s+", 2);
				String command = words[0].toLowerCase();
				String rest = words.length > 1 ? words[1].trim() : "";
				if (command.isEmpty()) {
					continue;
				}
				if (command.equals("quit")) {
					break;
				}
				System.out.println("> " + line.trim());
				try {
					if (command.equals("tap")) {
						String[] xy = rest.split("\\s+");
						tap(screens.peek().activity(), Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
					} else if (command.equals("wait")) {
						shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (Double.parseDouble(rest) * 1000)));
					} else if (command.equals("key") && rest.equalsIgnoreCase("HOME")) {
						screens.peek().controller.pause().stop();
						screens.peek().controller.restart().resume();
					} else if (command.equals("key")) {
						key(rest.equalsIgnoreCase("MENU") ? KeyEvent.KEYCODE_MENU : KeyEvent.KEYCODE_BACK);
					} else if (command.equals("click")) {
						click(rest);
					} else if (command.equals("type")) {
						type(rest);
					} else if (!command.equals("show")) {
						System.out.println("commands: tap X Y | wait S | key BACK|MENU|HOME | click TEXT | type TEXT | show | quit");
						continue;
					}
				} catch (RuntimeException e) {
					System.out.println("error: " + e);
				}
				settle();
				show();
			}
			while (!screens.isEmpty()) {
				screens.pop().controller.pause().stop().destroy();
			}
		}

		/** The start options: -Dstart.sim=absent starts the device with no SIM, -Dstart.release=FILE puts a new version of the app in the backend. */
		public static void applyOptions() throws IOException {
			if ("absent".equals(System.getProperty("start.sim"))) {
				shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE)).setSimState(TelephonyManager.SIM_STATE_ABSENT);
			}
			if (System.getProperty("start.release") != null) {
				ZalleRiaBackend.release(System.getProperty("start.release"), apk());
			}
		}

		// a small package of the app's next version: its manifest, one version up
		private static byte[] apk() throws IOException {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
				zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
				zip.write(("<manifest package=\"" + RuntimeEnvironment.getApplication().getPackageName() + "\" android:versionCode=\"2\"/>").getBytes(StandardCharsets.UTF_8));
			}
			return bytes.toByteArray();
		}

		private void launch(Intent intent, int requestCode) throws ClassNotFoundException {
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			Screen caller = screens.peek();
			if (caller != null) {
				caller.controller.pause();
			}
			screens.push(new Screen(Robolectric.buildActivity(type, intent).setup(), requestCode));
			if (caller != null && caller.activity().isFinishing()) {
				screens.remove(caller);
				caller.controller.stop().destroy();
				System.out.println("finished: " + caller.activity().getClass().getName());
			} else if (caller != null) {
				caller.controller.stop();
			}
		}

		private void settle() throws Exception {
			// a shown "please wait" dialog means a background task is still at work: wait for it, at most ten seconds
			for (int round = 0; round < 10 || (round < 500 && waiting()); round++) {
				shadowOf(Looper.getMainLooper()).idle();
				Screen top = screens.peek();
				if (top == null) {
					return;
				}
				Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
				if (service != null) {
					startService(service);
					continue;
				}
				IntentForResult next = shadowOf(top.activity()).getNextStartedActivityForResult();
				if (next != null) {
					shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
					ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(next.intent, 0);
					String name = next.intent.getComponent() != null ? next.intent.getComponent().getClassName() : target != null ? target.activityInfo.name : null;
					if (name != null && loadable(name)) {
						System.out.println("started: " + name);
						launch(new Intent(next.intent).setClassName(RuntimeEnvironment.getApplication(), name), next.requestCode);
					} else {
						System.out.println("started outside the app: " + next.intent);
					}
					continue;
				}
				if (top.activity().isFinishing()) {
					finish(top);
					continue;
				}
				boolean loaded = loadPages(top.activity().getWindow().getDecorView());
				for (Dialog dialog : new ArrayList<Dialog>(ShadowDialog.getShownDialogs())) {
					loaded |= dialog.isShowing() && loadPages(dialog.getWindow().getDecorView());
				}
				if (loaded) {
					continue;
				}
				Thread.sleep(20);
			}
		}

		private boolean waiting() {
			for (Dialog dialog : ShadowDialog.getShownDialogs()) {
				if (dialog instanceof ProgressDialog && dialog.isShowing()) {
					return true;
				}
			}
			return false;
		}

		// a WebView given a page it has not loaded yet loads it now
		private boolean loadPages(View view) throws IOException {
			if (view instanceof WebView && shadowOf((WebView) view).getLastLoadedUrl() != null && !shadowOf((WebView) view).getLastLoadedUrl().equals(urls.get(view))) {
				urls.put((WebView) view, shadowOf((WebView) view).getLastLoadedUrl());
				pages.put((WebView) view, load((WebView) view));
				return true;
			}
			boolean loaded = false;
			for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
				loaded |= loadPages(((ViewGroup) view).getChildAt(i));
			}
			return loaded;
		}

		/** Loads the page the WebView was given last, as a WebView does: its clients hear that it started and finished; returns the page. */
		public static String load(WebView web) throws IOException {
			String url = shadowOf(web).getLastLoadedUrl();
			shadowOf(web).getWebViewClient().onPageStarted(web, url, null);
			String page;
			try (InputStream in = new URL(url).openStream()) {
				page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
			}
			shadowOf(web).getWebViewClient().onPageFinished(web, url);
			if (shadowOf(web).getWebChromeClient() != null) {
				shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
			}
			return page;
		}

		/** The address of the page's link that shows this text, or null. */
		public static String link(WebView web, String page, String text) {
			Matcher link = Pattern.compile("<a href=\"([^\"]*)\">\\s*" + Pattern.quote(text) + "\\s*</a>", Pattern.CASE_INSENSITIVE).matcher(page);
			return link.find() ? URI.create(shadowOf(web).getLastLoadedUrl()).resolve(link.group(1)).toString() : null;
		}

		/** A tap on a link: the WebView's client may take the address over, else the WebView loads it; true if the WebView loads it. */
		public static boolean follow(WebView web, String url) {
			if (!shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url)) {
				web.loadUrl(url);
				return true;
			}
			return url.equals(shadowOf(web).getLastLoadedUrl());
		}

		private boolean loadable(String name) {
			try {
				return Activity.class.isAssignableFrom(Class.forName(name));
			} catch (ClassNotFoundException e) {
				return false;
			}
		}

		private void startService(Intent intent) throws ClassNotFoundException {
			if (intent.getComponent() == null || !intent.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
				return;
			}
			String name = intent.getComponent().getClassName();
			if (!services.containsKey(name)) {
				services.put(name, Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create());
			}
			services.get(name).withIntent(intent).startCommand(0, ++serviceStarts);
		}

		private void finish(Screen top) {
			int resultCode = shadowOf(top.activity()).getResultCode();
			Intent data = shadowOf(top.activity()).getResultIntent();
			screens.pop();
			top.controller.pause().stop().destroy();
			System.out.println("finished: " + top.activity().getClass().getName());
			Screen caller = screens.peek();
			if (caller != null) {
				if (top.requestCode >= 0) {
					shadowOf(caller.activity()).callOnActivityResult(top.requestCode, resultCode, data);
				}
				if (!caller.activity().isFinishing()) {
					caller.controller.restart().resume();
				}
			}
		}

		private void show() {
			for (int i = toasts; i < ShadowToast.shownToastCount(); i++) {
				System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
			}
			toasts = ShadowToast.shownToastCount();
			if (screens.isEmpty()) {
				System.out.println("no activity left");
				return;
			}
			Activity activity = screens.peek().activity();
			System.out.println("activity: " + activity.getClass().getName());
			RenderSurfaceView surface = surface(activity.getWindow().getDecorView());
			if (surface != null) {
				Scene scene = ((org.andengine.ui.activity.BaseGameActivity) activity).getEngine().getScene();
				while (scene != null) {
					printEntity(scene, "  ");
					scene = scene.getChildScene();
					if (scene != null) {
						System.out.println("  child scene:");
					}
				}
			}
			printViews(activity.getWindow().getDecorView(), "  ");
			for (Dialog dialog : ShadowDialog.getShownDialogs()) {
				if (dialog.isShowing()) {
					System.out.println("dialog:");
					printViews(dialog.getWindow().getDecorView(), "  ");
				}
			}
		}

		private void printEntity(IEntity entity, String indent) {
			for (int i = 0; i < entity.getChildCount(); i++) {
				IEntity child = entity.getChildByIndex(i);
				if (!child.isVisible()) {
					continue;
				}
				float[] at = child.convertLocalToSceneCoordinates(0, 0);
				String what = child.getClass().getSimpleName().isEmpty() ? child.getClass().getSuperclass().getSimpleName() : child.getClass().getSimpleName();
				if (child instanceof Text) {
					what += " \"" + ((Text) child).getText() + "\"";
				}
				String size = child instanceof IShape ? String.format(" %.0fx%.0f", ((IShape) child).getWidthScaled(), ((IShape) child).getHeightScaled()) : "";
				String scene = Math.round(at[0]) != Math.round(child.getX()) || Math.round(at[1]) != Math.round(child.getY()) ? String.format(" (scene %.0f,%.0f)", at[0], at[1]) : "";
				System.out.println(String.format("%s%s at %.0f,%.0f%s%s", indent, what, child.getX(), child.getY(), scene, size));
				printEntity(child, indent + "  ");
			}
		}

		private void printViews(View view, String indent) {
			if (view.getVisibility() != View.VISIBLE) {
				return;
			}
			if (view instanceof TextView && (((TextView) view).getText().length() > 0 || view instanceof CompoundButton)) {
				String state = view instanceof CompoundButton ? (((CompoundButton) view).isChecked() ? " [x]" : " [ ]") : "";
				System.out.println(indent + view.getClass().getSimpleName() + state + " \"" + ((TextView) view).getText() + "\"");
			} else if (view.getContentDescription() != null) {
				System.out.println(indent + view.getClass().getSimpleName() + " (" + view.getContentDescription() + ")");
			} else if (view instanceof AbsSpinner && ((AbsSpinner) view).getAdapter() != null) {
				for (int position = 0; position < ((AbsSpinner) view).getCount(); position++) {
					String item = item(((AbsSpinner) view).getAdapter(), position);
					if (item != null) {
						System.out.println(indent + view.getClass().getSimpleName() + " item \"" + item + "\"");
					}
				}
			} else if (view instanceof WebView && pages.containsKey(view)) {
				System.out.println(indent + "WebView " + urls.get(view));
				Matcher part = Pattern.compile("(?s)<head>.*?</head>|<a href=\"[^\"]*\">([^<]*)</a>|<[^>]*>|([^<]+)").matcher(pages.get(view));
				while (part.find()) {
					if (part.group(1) != null) {
						System.out.println(indent + "  link \"" + part.group(1).trim() + "\"");
					} else if (part.group(2) != null && !part.group(2).trim().isEmpty()) {
						System.out.println(indent + "  text \"" + part.group(2).trim() + "\"");
					}
				}
			}
			if (view instanceof ViewGroup) {
				for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
					printViews(((ViewGroup) view).getChildAt(i), indent);
				}
			}
		}

		public static RenderSurfaceView surface(View view) {
			if (view instanceof RenderSurfaceView) {
				return (RenderSurfaceView) view;
			}
			if (view instanceof ViewGroup) {
				for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
					RenderSurfaceView found = surface(((ViewGroup) view).getChildAt(i));
					if (found != null) {
						return found;
					}
				}
			}
			return null;
		}

		/** A touch down and up at camera coordinates, sent through the game surface. */
		public static void tap(Activity activity, float x, float y) {
			RenderSurfaceView surface = surface(activity.getWindow().getDecorView());
			if (surface == null) {
				throw new IllegalStateException("no game surface on this screen");
			}
			Camera camera = ((org.andengine.ui.activity.BaseGameActivity) activity).getEngine().getCamera();
			float viewX = surface.getWidth() > 0 ? x * surface.getWidth() / camera.getWidth() : x;
			float viewY = surface.getHeight() > 0 ? y * surface.getHeight() / camera.getHeight() : y;
			long now = SystemClock.uptimeMillis();
			surface.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, viewX, viewY, 0));
			surface.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, viewX, viewY, 0));
		}

		private void key(int code) {
			Dialog dialog = topDialog();
			for (int action : new int[] { KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP }) {
				KeyEvent event = new KeyEvent(action, code);
				if (dialog != null) {
					dialog.dispatchKeyEvent(event);
				} else {
					screens.peek().activity().dispatchKeyEvent(event);
				}
			}
		}

		private void click(String text) {
			// the open dialogs from the top down (a dialog can open over another that shows the text), else the window
			Deque<View> roots = new ArrayDeque<View>();
			for (Dialog dialog : ShadowDialog.getShownDialogs()) {
				if (dialog.isShowing()) {
					roots.push(dialog.getWindow().getDecorView());
				}
			}
			if (roots.isEmpty()) {
				roots.push(screens.peek().activity().getWindow().getDecorView());
			}
			View found = null;
			for (View root : roots) {
				found = find(root, text);
				if (found != null) {
					break;
				}
				if (any(root, view -> pick(view, text)) || any(root, view -> followLink(view, text))) {
					return;
				}
			}
			if (found == null) {
				throw new IllegalArgumentException("nothing shows \"" + text + "\"");
			}
			while (!found.isClickable() && found.getParent() instanceof View) {
				if (found.getParent() instanceof AbsListView) {
					AbsListView list = (AbsListView) found.getParent();
					int position = list.getPositionForView(found);
					list.performItemClick(found, position, list.getItemIdAtPosition(position));
					return;
				}
				found = (View) found.getParent();
			}
			found.performClick();
		}

		// whether the test holds for the view or one under it; the first it holds for ends the search
		private static boolean any(View view, Predicate<View> test) {
			if (test.test(view)) {
				return true;
			}
			for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
				if (any(((ViewGroup) view).getChildAt(i), test)) {
					return true;
				}
			}
			return false;
		}

		// follows the link showing this text if the view is a WebView whose page has one
		private boolean followLink(View view, String text) {
			String url = view instanceof WebView && pages.containsKey(view) ? link((WebView) view, pages.get(view), text) : null;
			if (url != null && follow((WebView) view, url)) {
				urls.remove(view);
			}
			return url != null;
		}

		/**
		 * Picks the item with this text if the view is a gallery, spinner or list, as a tap on it does; false if it has
		 * none. A gallery the screen has folded away still counts (the SDK's purchase screen shows only the picked
		 * method's icon), and so does a list row scrolled out of view, as scrolling to it and tapping it does.
		 */
		public static boolean pick(View view, String text) {
			Adapter adapter = view instanceof AbsSpinner || view instanceof AbsListView ? ((AdapterView<?>) view).getAdapter() : null;
			for (int position = 0; adapter != null && position < adapter.getCount(); position++) {
				if (text.equalsIgnoreCase(item(adapter, position))) {
					if (view instanceof AbsListView) {
						((AbsListView) view).setSelection(position);
					}
					if (!((AdapterView<?>) view).performItemClick(adapter.getView(position, null, (ViewGroup) view), position, adapter.getItemId(position))) {
						((AdapterView<?>) view).setSelection(position);
					}
					return true;
				}
			}
			return false;
		}

		// the text of an adapter's item; null for a cell without an item (the SDK's gallery ends in a "more" cell)
		private static String item(Adapter adapter, int position) {
			try {
				return String.valueOf(adapter.getItem(position));
			} catch (IndexOutOfBoundsException e) {
				return null;
			}
		}

		private void type(String text) {
			Dialog dialog = topDialog();
			EditText field = field(dialog != null ? dialog.getWindow().getDecorView() : screens.peek().activity().getWindow().getDecorView());
			if (field == null) {
				throw new IllegalStateException("no empty text field on this screen");
			}
			field.requestFocus();
			field.setText(text);
		}

		private EditText field(View view) {
			if (view instanceof EditText && view.getVisibility() == View.VISIBLE && ((EditText) view).getText().length() == 0) {
				return (EditText) view;
			}
			if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
				for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
					EditText found = field(((ViewGroup) view).getChildAt(i));
					if (found != null) {
						return found;
					}
				}
			}
			return null;
		}

		private Dialog topDialog() {
			Dialog top = null;
			for (Dialog dialog : ShadowDialog.getShownDialogs()) {
				if (dialog.isShowing()) {
					top = dialog;
				}
			}
			return top;
		}

		public static View find(View view, String text) {
			if (view.getVisibility() != View.VISIBLE) {
				return null;
			}
			if ((view instanceof TextView && ((TextView) view).getText().toString().trim().equalsIgnoreCase(text))
					|| (view.getContentDescription() != null && view.getContentDescription().toString().equalsIgnoreCase(text))
					|| (view instanceof CompoundButton && ((TextView) view).getText().length() == 0 && text.equals(((CompoundButton) view).isChecked() ? "[x]" : "[ ]"))) {
				return view;
			}
			if (view instanceof ViewGroup) {
				for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
					View found = find(((ViewGroup) view).getChildAt(i), text);
					if (found != null) {
						return found;
					}
				}
			}
			return null;
		}
	}
}
