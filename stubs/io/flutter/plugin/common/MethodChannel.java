// Stand-in for Flutter's io.flutter.plugin.common.MethodChannel: a named channel on a BinaryMessenger,
// with only the members this project calls. Native code sets the handler of Dart's calls and invokes
// events, which the messenger keeps.
package io.flutter.plugin.common;

public class MethodChannel {

    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    private final BinaryMessenger messenger;

    private final String name;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        // A null handler makes ConcurrentHashMap.put throw NullPointerException here, whereas
        // Flutter removes the channel's handler.
        messenger.setHandler(name, handler);
    }

    public void invokeMethod(String method, Object arguments) {
        messenger.addEvent(name, new MethodCall(method, arguments));
    }

    /** No Dart code answers here, so callback is never called. */
    public void invokeMethod(String method, Object arguments, Result callback) {
        invokeMethod(method, arguments);
    }
}
