/*
 * Stand-in for the Baidu speech SDK (com.baidu.speech), which no registry serves; there is no
 * microphone or recognizer here. The "asr" manager recognizes the phrase that the system property
 * "iep.speech" holds when "asr.start" is sent: it reports, on the main thread, "asr.ready", then
 * "asr.partial" with that phrase as best_result (final_result), then "asr.finish" and "asr.exit".
 * With the property unset or empty, "asr.finish" carries error 7 (no match). "asr.cancel" drops the
 * reports not yet delivered; "asr.stop", "asr.kws.load" and "asr.kws.unload" change nothing.
 */
package com.baidu.speech;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class EventManagerFactory {

    public static EventManager create(Context context, String name) {
        // The name is ignored: every manager is the "asr" one, while the SDK gives a wakeup
        // manager for "wp".
        return new Asr();
    }

    private static class Asr implements EventManager {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final List<EventListener> listeners = new ArrayList<>();

        @Override
        public void registerListener(EventListener listener) {
            listeners.add(listener);
        }

        @Override
        public void unregisterListener(EventListener listener) {
            listeners.remove(listener);
        }

        @Override
        public void send(String name, String params, byte[] data, int offset, int length) {
            if (name.equals("asr.cancel")) {
                handler.removeCallbacksAndMessages(null);
            } else if (name.equals("asr.start")) {
                String phrase = System.getProperty("iep.speech");
                report("asr.ready", "{}");
                if (phrase == null || phrase.isEmpty()) {
                    report("asr.finish", "{\"error\":7,\"sub_error\":7001,\"desc\":\"No recognition result match\"}");
                } else {
                    try {
                        JSONObject result = new JSONObject();
                        result.put("results_recognition", new JSONArray().put(phrase));
                        result.put("result_type", "final_result");
                        result.put("best_result", phrase);
                        report("asr.partial", result.toString());
                    } catch (JSONException e) {
                        throw new IllegalStateException(e);
                    }
                    report("asr.finish", "{\"error\":0,\"sub_error\":0,\"desc\":\"Speech Recognize success.\"}");
                }
                report("asr.exit", "{}");
            }
        }

        private void report(final String name, final String params) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for (EventListener listener : new ArrayList<>(listeners)) {
                        listener.onEvent(name, params, null, 0, 0);
                    }
                }
            });
        }
    }
}
