/*
 * Tests NotificationParams in its UI roles. A menu item selected in an ActionMenuView is routed
 * through a Toolbar to a window callback, hovering a cascading menu closes the following submenu
 * after a delay, and fingerprint help text falls back after a timeout. In its Flutter
 * TextInputPlugin role it starts input sessions, maps editable bounds through a 4x4 transform into
 * pixels, and decides when to restart the IME. A Robolectric shadow counts
 * InputMethodManager.restartInput calls, and timed behaviour is tested by advancing the main
 * looper by hand.
 */
package app.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Rect;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;

import autofill.AutofillInfo;

import fingerprint.FingerprintDialog;

import io.flutter.plugin.editing.ListenableEditingState;
import io.flutter.plugin.editing.TextInputPlugin;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import menu.CascadingMenuInfo;
import menu.CascadingPopup;
import menu.MenuCallback;
import menu.MenuEntry;
import menu.MenuModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowInputMethodManager;

import textinput.EditingState;
import textinput.InputConfiguration;

import toolbar.ToolbarActionBar;
import toolbar.ToolbarItemHandler;
import toolbar.WindowCallbackWrapper;

import ui.FragmentEntry;
import ui.FragmentRecord;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ScreenRolesTest.CountingInputMethodManager.class)
public class ScreenRolesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The shadow replaces restartInput with a counter. The count is static and so shared across
     * tests, which is why any test that reads it first resets it.
     */
    @Implements(InputMethodManager.class)
    public static class CountingInputMethodManager extends ShadowInputMethodManager {
        static int restarts;

        @Implementation
        @Override
        protected void restartInput(View view) {
            restarts++;
        }
    }

    @Test
    public void routesToolbarItems() {
        List<String> calls = new ArrayList<>();
        // The proxy records the name of every Window.Callback method called, and answers true only
        // for onMenuItemSelected.
        Window.Callback window = (Window.Callback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{Window.Callback.class}, (proxy, method, args) -> {
                    calls.add(method.getName());
                    return "onMenuItemSelected".equals(method.getName());
                });
        boolean[] hostTakes = {false};
        Toolbar toolbar = new Toolbar();
        // This lambda decides whether the toolbar's menu host consumes the item, and the test
        // flips it through hostTakes.
        toolbar.menuHostHelper = () -> hostTakes[0];
        ActionMenuView menuView = new ActionMenuView();
        NotificationParams params = new NotificationParams(0, menuView);
        MenuItem item = new RoboMenuItem();
        // With no click listener on the menu view, the selection is not handled.
        assertFalse(params.onMenuItemSelected(new MenuModel(), item));
        menuView.onMenuItemClickListener = new NotificationParams(0, toolbar);
        // The menu view now forwards to a toolbar-wrapping instance, but the toolbar has no
        // listener yet, so the result is still false.
        assertFalse(params.onMenuItemSelected(new MenuModel(), item));
        toolbar.onMenuItemClickListener = new ToolbarItemHandler(new ToolbarActionBar(new WindowCallbackWrapper(window)));
        // Once the toolbar's listener reaches the window callback, the proxy's true comes back.
        assertTrue(params.onMenuItemSelected(new MenuModel(), item));
        hostTakes[0] = true;
        // When the host consumes the item, true is returned without reaching the window, which is
        // why only one onMenuItemSelected call is recorded.
        assertTrue(params.onMenuItemSelected(new MenuModel(), item));
        assertEquals(List.of("onMenuItemSelected"), calls);
        MenuModel changed = new MenuModel();
        List<MenuModel> modes = new ArrayList<>();
        menuView.menuBuilderCallback = new MenuCallback() {
            public boolean onMenuItemSelected(MenuModel menu, MenuItem menuItem) {
                return false;
            }

            public void onMenuModeChange(MenuModel menu) {
                modes.add(menu);
            }
        };
        // onMenuModeChange passes the same MenuModel on to the menu view's menuBuilderCallback.
        params.onMenuModeChange(changed);
        assertEquals(List.of(changed), modes);
    }

    @Test
    public void hoverClosesNextMenuAfterDelay() {
        CascadingPopup popup = new CascadingPopup();
        MenuModel first = new MenuModel();
        CascadingMenuInfo firstInfo = new CascadingMenuInfo(first);
        CascadingMenuInfo nextInfo = new CascadingMenuInfo(new MenuModel());
        popup.showingMenus.add(firstInfo);
        popup.showingMenus.add(nextInfo);
        NotificationParams params = new NotificationParams(0, popup);
        // Hovering a menu that is not in showingMenus schedules nothing. Hovering the first menu
        // posts message 0 with that menu as token, and exit removes it again.
        params.onItemHoverEnter(new MenuModel(), new MenuEntry());
        assertFalse(popup.hoverHandler.hasMessages(0, first));
        params.onItemHoverEnter(first, new MenuEntry());
        assertTrue(popup.hoverHandler.hasMessages(0, first));
        params.onItemHoverExit(first, new MenuEntry());
        assertFalse(popup.hoverHandler.hasMessages(0, first));
        // After re-entering, nothing closes at 199 ms. At 200 ms the menu after the hovered one is
        // removed, which leaves only firstInfo.
        params.onItemHoverEnter(first, new MenuEntry());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(199));
        assertEquals(2, popup.showingMenus.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(List.of(firstInfo), popup.showingMenus);
    }

    @Test
    public void helpTextResetsTwoSecondsAfterLastMessage() {
        TextView help = new TextView(context);
        help.setText("Touch the sensor");
        NotificationParams params = new NotificationParams(0, new FingerprintDialog(help));
        // Each message is shown at once and restarts the timer. "Too fast" arrives at 1500 ms and
        // is still shown at 3000 ms, and the original text returns at 3500 ms, which is 2000 ms
        // after the last message.
        params.onChanged("Try again");
        assertEquals("Try again", help.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        params.onChanged("Too fast");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals("Too fast", help.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("Touch the sensor", help.getText().toString());
    }

    private TextInputPlugin plugin() {
        // Each plugin gets a fresh View and the application's InputMethodManager, which is the
        // counting shadow.
        return new TextInputPlugin(new View(context), context.getSystemService(InputMethodManager.class));
    }

    @Test
    public void startInputSwapsEditingState() {
        TextInputPlugin plugin = plugin();
        ListenableEditingState old = plugin.editable;
        plugin.lastClientRect = new Rect(1, 2, 3, 4);
        EditingState autofilled = new EditingState("ab", 0, 1);
        // Starting input for client 7 with autofill data does several things. It sets the target,
        // replaces the editable with one holding the autofill state, marks a restart as pending
        // and clears the stored rect. It also moves the plugin's listener from the old editable to
        // the new one.
        new NotificationParams(0, plugin).startInput(7, new InputConfiguration(new AutofillInfo(autofilled)));
        assertEquals(7, plugin.inputTarget.clientId);
        assertSame(autofilled, plugin.editable.state);
        assertTrue(plugin.restartInputPending);
        assertNull(plugin.lastClientRect);
        assertFalse(old.listeners.contains(plugin));
        assertTrue(plugin.editable.listeners.contains(plugin));
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void editableBoundsInPixels() {
        TextInputPlugin plugin = plugin();
        NotificationParams params = new NotificationParams(0, plugin);
        // The matrix is column-major, with translation (10.2, 5) in elements 12 and 13. A 40.5 by
        // 20 box then spans x 10.2 to 50.7 and y 5 to 25, which doubles to 20.4 to 101.4 and 10 to
        // 50. Left 20.4 becomes 20 while right 101.4 becomes 102, so the right edge rounds up.
        double[] matrix = {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 10.2, 5, 0, 1};
        params.updateEditableBounds(40.5, 20, matrix);
        assertEquals(new Rect(20, 10, 102, 50), plugin.lastClientRect);
        // Element 15 is w = 2 and the translation is (10, 20). The corners (10, 20) and (50, 40)
        // divide by w to (5, 10) and (25, 20), and density 2 brings them back to (10, 20) and (50,
        // 40).
        double[] perspective = {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 10, 20, 0, 2};
        params.updateEditableBounds(40, 20, perspective);
        assertEquals(new Rect(10, 20, 50, 40), plugin.lastClientRect);
    }

    @Test
    public void restartsInputOnlyWhenComposingChanges() {
        TextInputPlugin plugin = plugin();
        NotificationParams params = new NotificationParams(0, plugin);
        CountingInputMethodManager.restarts = 0;
        // The range 2 to 4 of "abcd" and the range 1 to 3 of "xcd" both cover "cd", so there is no
        // restart. "xce" changes that range to "ce" and restarts once.
        params.onEditingValueChanged(new EditingState("abcd", 2, 4));
        params.onEditingValueChanged(new EditingState("xcd", 1, 3));
        assertEquals(0, CountingInputMethodManager.restarts);
        params.onEditingValueChanged(new EditingState("xce", 1, 3));
        assertEquals(1, CountingInputMethodManager.restarts);
        // A pending restart forces restartInput even for an unchanged state, and the flag is
        // cleared afterwards.
        plugin.restartInputPending = true;
        params.onEditingValueChanged(new EditingState("xce", 1, 3));
        assertEquals(2, CountingInputMethodManager.restarts);
        assertFalse(plugin.restartInputPending);
    }

    @Test
    public void namesFragments() {
        // Kinds 8 and 9 wrap a FragmentEntry and a FragmentRecord, and both end toString with the
        // fragment's name.
        NotificationParams entry = new NotificationParams(8, new FragmentEntry("Home"));
        assertTrue(entry.toString().endsWith("{fragment=Home}"));
        assertTrue(new NotificationParams(9, new FragmentRecord("Settings")).toString().endsWith("{fragment=Settings}"));
    }
}
