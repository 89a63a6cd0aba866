package com.quameria.loko;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's backend URLs reach the lokoapi replacement through Volley under Robolectric (host names, TLS, form and JSON). */
@RunWith(RobolectricTestRunner.class)
public class LokoApiPlumbingTest {
    @Rule
    public LokoApiRule api = new LokoApiRule();

    @Test
    public void serversThenDistributorsOfAServer() throws Exception {
        RequestQueue queue = Volley.newRequestQueue(RuntimeEnvironment.getApplication());
        AtomicReference<Object> answer = new AtomicReference<>();
        queue.add(new StringRequest(Request.Method.POST, "https://www.server.example/se/index.php/lokoapi/Servers",
                answer::set, answer::set) {
            @Override
            protected Map<String, String> getParams() {
                return Map.of("apiKey", "YOUR_API_KEY", "country", "Kenya");
            }
        });
        JSONObject servers = new JSONObject((String) await(answer));
        assertEquals(2, servers.length());
        String url = servers.getJSONObject("0").getString("s_url");

        answer.set(null);
        queue.add(new JsonObjectRequest(Request.Method.GET, url + "distributor/0/", null, answer::set, answer::set));
        JSONObject distributors = (JSONObject) await(answer);
        assertEquals("Nairobi Wholesalers", distributors.getJSONObject("0").getString("co_name"));
    }

    /** Waits for Volley's network thread, then lets the main looper deliver the answer. */
    private static Object await(AtomicReference<Object> answer) throws InterruptedException {
        for (int i = 0; i < 100 && answer.get() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return answer.get();
    }
}
