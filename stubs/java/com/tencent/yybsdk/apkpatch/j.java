// Stand-in for class j of an obfuscated Tencent apk-patch library (not available here): only the accessor PatchTask calls.
package com.tencent.yybsdk.apkpatch;

class j {

    /**
     * A compiler-made accessor in the library: its name tells nothing of the work behind it, so
     * the stand-in does none.
     */
    static void access$5400(j owner, n target) {
    }
}
