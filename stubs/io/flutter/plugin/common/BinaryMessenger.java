// Stand-in for Flutter's io.flutter.plugin.common.BinaryMessenger, the link between Dart and native
// code. It keeps, per channel, the handler that native code set, so that Dart's part (the start, the
// tests) can send a call and get the reply, and it keeps the events native code invokes, in order.
package io.flutter.plugin.common;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BinaryMessenger {

    private final Map<String, MethodChannel.MethodCallHandler> handlers = new ConcurrentHashMap<>();

    private final List<MethodCall> events = new ArrayList<>();

    void setHandler(String channel, MethodChannel.MethodCallHandler handler) {
        handlers.put(channel, handler);
    }

    synchronized void addEvent(String channel, MethodCall event) {
        events.add(event);
    }

    /** Dart's side: the events invoked so far are handed over and forgotten. */
    public synchronized List<MethodCall> takeEvents() {
        List<MethodCall> taken = new ArrayList<>(events);
        events.clear();
        return taken;
    }

    /**
     * Dart's side: sends a call to the channel's handler. As in Flutter, an exception thrown by the
     * handler becomes an error reply, and a channel without a handler answers with an error.
     */
    public void send(String channel, MethodCall call, MethodChannel.Result reply) {
        MethodChannel.MethodCallHandler handler = handlers.get(channel);
        // Flutter answers a call with no handler with an empty reply, which Dart raises as
        // MissingPluginException; here the reply is a no_handler error.
        if (handler == null) {
            reply.error("no_handler", "no handler on channel " + channel, null);
            return;
        }
        try {
            handler.onMethodCall(call, reply);
        } catch (Exception e) {
            StringWriter trace = new StringWriter();
            e.printStackTrace(new PrintWriter(trace));
            reply.error("error", e.getMessage(), trace.toString());
        }
    }
}
