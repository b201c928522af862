// Stand-in for Flutter's io.flutter.embedding.engine.dart.DartExecutor: here it only holds the binary
// messenger that channels use.
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;

/**
 * Not itself a messenger, unlike Flutter's.
 */
public class DartExecutor {

    private final BinaryMessenger binaryMessenger = new BinaryMessenger();

    public BinaryMessenger getBinaryMessenger() {
        return binaryMessenger;
    }
}
