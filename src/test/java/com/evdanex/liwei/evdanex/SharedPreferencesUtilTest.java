/*
 * Checks SharedPreferencesUtil's defaults and that each save changes only its own key. The shake
 * and ring settings read true and both question-and-answer strings read null until saved.
 */
package com.evdanex.liwei.evdanex;

import android.content.Context;

import com.evdanex.liwei.evdanex.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class SharedPreferencesUtilTest extends AppTestBase {

    @Test
    public void settingsStartOnAndDataStartsEmptyUntilSaved() {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(SharedPreferencesUtil.getShakeSetting(context));
        assertTrue(SharedPreferencesUtil.getRingSetting(context));
        assertNull(SharedPreferencesUtil.getMyShakeQuesAndAnsData(context));
        assertNull(SharedPreferencesUtil.getMyQuesAndAnsData(context));

        // Only the shake setting and the plain question data are saved, so the unchanged ring
        // setting and the still-null shake data show that the keys are kept apart.
        SharedPreferencesUtil.saveShakeSetting(context, false);
        SharedPreferencesUtil.saveMyQuesAndAnsData(context, "[{\"questionId\":\"3301\"}]");
        assertFalse(SharedPreferencesUtil.getShakeSetting(context));
        assertTrue(SharedPreferencesUtil.getRingSetting(context));
        assertEquals("[{\"questionId\":\"3301\"}]", SharedPreferencesUtil.getMyQuesAndAnsData(context));
        assertNull(SharedPreferencesUtil.getMyShakeQuesAndAnsData(context));
    }
}
