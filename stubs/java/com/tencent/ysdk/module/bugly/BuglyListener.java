// Stand-in for Tencent's YSDK (not available here): told of a crash report; the stand-in makes none.
package com.tencent.ysdk.module.bugly;

public interface BuglyListener {
    void onCrashReport(String report);
}
