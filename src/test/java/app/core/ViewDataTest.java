package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import sdk.AppContext;

import viewdata.ViewDataProcessor;

@RunWith(RobolectricTestRunner.class)
public class ViewDataTest {
    private final ViewDataProcessor processor = new ViewDataProcessor("red", "green", "blue");

    private SharedPreferences labels;

    @Before
    public void startApp() {
        AppContext.set(RuntimeEnvironment.getApplication());
        labels = RuntimeEnvironment.getApplication().getSharedPreferences("color_labels", 0);
    }

    private void click(String viewData, String buttonText, String pathID) throws Exception {
        new DispatchRunnable(new JSONObject(viewData), buttonText, processor, pathID, 3).run();
    }

    @Test
    public void viewsGetTheirOwnPredictedNames() throws Exception {
        click("{\"values\": [0.9, 0.1, 0.2]}", "Buy", "main/buy");
        click("{\"values\": [0.1, 0.2, 0.8]}", "Go", "main/go");
        assertEquals("red", labels.getString("main/buy", null));
        assertEquals("blue", labels.getString("main/go", null));
        assertEquals(2, ShadowLog.getLogsForTag("LogBridge").size());
        assertTrue(ShadowLog.getLogsForTag("LogBridge").get(0).msg.startsWith("red <- Buy"));
    }

    @Test
    public void noValuesWritesNothingAndOtherIsNotRecorded() throws Exception {
        click("{\"values\": []}", "Buy", "main/empty");
        assertTrue(labels.getAll().isEmpty());

        click("{\"values\": [0.2, 0.1, 0.1]}", "Buy", "main/dim");
        assertEquals("other", labels.getString("main/dim", null));
        assertTrue(ShadowLog.getLogsForTag("LogBridge").isEmpty());
    }
}
