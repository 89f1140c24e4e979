/*
 * Walks from the launcher to the about screen, and from there to the agreement and policy screens.
 * It checks titles, the name and version line, and the start of each text, and that back finishes
 * each screen.
 */
package com.galdatec.powerclean.appflyer.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.galdatec.powerclean.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Clicks a view and checks that the started intent targets the expected class. It then builds
     * that activity from the intent and checks its title.
     */
    private static Activity follow(Activity from, int id, Class<? extends Activity> expected, String title) {
        from.findViewById(id).performClick();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        Activity next = Robolectric.buildActivity(expected, intent).setup().get();
        assertEquals(title, text(next, R.id.tv_title));
        return next;
    }

    @Test
    public void aboutShowsNameAndVersionAndOpensEachText() {
        // One connected network and no scan results are enough to start the launcher.
        WifiScreen.wifi("Home");
        Activity about = follow(WifiScreen.start(), R.id.tv_about, AboutActivity.class, "关于我们");
        assertEquals("WiFi管家 版本 1.0.0（1）", text(about, R.id.tv_name));

        Activity agreement = follow(about, R.id.tv_yhxy, UserAgreementAct.class, "《用户协议》");
        assertTrue(text(agreement, R.id.tv_content).startsWith("欢迎使用本应用"));
        agreement.findViewById(R.id.iv_back).performClick();
        assertTrue(agreement.isFinishing());

        Activity policy = follow(about, R.id.tv_yszc, PrivatePolicyAct.class, "《隐私政策》");
        assertTrue(text(policy, R.id.tv_content).startsWith("本应用读取WiFi扫描结果"));

        // The about screen's own back button is checked last, after both child screens have been
        // opened from it.
        about.findViewById(R.id.iv_back).performClick();
        assertTrue(about.isFinishing());
    }
}
