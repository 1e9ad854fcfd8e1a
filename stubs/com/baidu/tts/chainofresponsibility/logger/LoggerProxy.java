// Stand-in for Baidu's offline TTS SDK (com.baidu.tts), which no package registry serves: the SDK's
// log switch. It only records the flag.
package com.baidu.tts.chainofresponsibility.logger;

public class LoggerProxy {

    public static volatile boolean printable;

    public static void printable(boolean isPrintable) {
        // Only stored; nothing in this stub logs.
        printable = isPrintable;
    }
}
