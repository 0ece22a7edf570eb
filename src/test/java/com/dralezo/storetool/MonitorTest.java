package com.dralezo.storetool;

import android.widget.EditText;

import com.quarinex.login.R;
import com.quarinex.login.activity.LoginActivity;
import com.quarinex.login.host.LoginServerUrl;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A request of the app's own client that the server answers with an error status is
 * reported to the monitoring host with its address and code; the app's other requests are not.
 */
@RunWith(RobolectricTestRunner.class)
public class MonitorTest {

    private static final String TRACE = "/trace/apptrace/collect";

    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void aLoginTheServerFailsIsReportedWithItsAddressAndCode() throws Exception {
        host.launch();
        LoginActivity login = host.runUntilFront(LoginActivity.class, 15000);
        // The password check fails on the server side (no user table) and answers 500.
        host.server.state().remove("users");
        ((EditText) login.findViewById(R.id.username_et)).setText("zhangsan");
        ((EditText) login.findViewById(R.id.pwd_et)).setText("123456");
        login.findViewById(R.id.login_tv).performClick();
        host.runUntil(a -> !host.server.received(TRACE).isEmpty(), 15000);

        List<String> reports = host.server.received(TRACE);
        assertEquals(1, reports.size());
        JSONObject report = new JSONObject(reports.get(0));
        assertEquals(LoginServerUrl.URL_CHECK_PASSWORD, report.getString("url"));
        assertEquals("serverexception", report.getString("logtype"));
        assertTrue(report.getString("info").contains("statusCode:500"));
    }
}
