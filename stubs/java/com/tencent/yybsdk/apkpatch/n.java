// Stand-in for class n of an obfuscated Tencent apk-patch library (not available here): the type PatchTask passes on.
package com.tencent.yybsdk.apkpatch;

class n {
}
