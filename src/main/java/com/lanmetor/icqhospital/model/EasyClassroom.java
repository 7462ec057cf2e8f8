/*
 * Builds download descriptions for three related client apps, each pairing a package name with a
 * download address and a display name. The three addresses differ only in the appType query value,
 * 1, 2 and 3 in the order of the getters. Every call returns a new ApkInfo, so a caller can change
 * its fields without affecting later calls.
 */
package com.lanmetor.icqhospital.model;

/**
 * 轻新课堂各版本应用的下载信息
 */
public class EasyClassroom {

    public static ApkInfo getSchoollive() {
        return new ApkInfo("com.jiaoshi.schoollive",
                "http://app.qxketang.com/app/download/download_app.action?schoolCode=YOUR_SCHOOL_CODE&appType=1",
        "轻新课堂领导版");
    }

    public static ApkInfo getTeacher() {
        return new ApkInfo("com.jiaoshi.teacher",
                "http://app.qxketang.com/app/download/download_app.action?schoolCode=YOUR_SCHOOL_CODE&appType=2",
                "轻新课堂老师版");
    }

    public static ApkInfo getSchool() {
        return new ApkInfo("com.jiaoshi.school",
                "http://app.qxketang.com/app/download/download_app.action?schoolCode=YOUR_SCHOOL_CODE&appType=3",
                "轻新课堂学生版");
    }

    /**
     * Holder for one app's package name, APK download address and display name.
     */
    public static class ApkInfo {
        public String packageName;
        public String apkDownloadUrl;
        public String apkName;

        public ApkInfo(String packageName, String apkDownloadUrl, String apkName) {
            this.packageName = packageName;
            this.apkDownloadUrl = apkDownloadUrl;
            this.apkName = apkName;
        }
    }
}
