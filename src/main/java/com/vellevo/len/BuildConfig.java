package com.vellevo.len;

public final class BuildConfig {
    public static final String APPLICATION_ID = "bg.mobio.lenormandlove";

    public static final String BUILD_TYPE = "release";

    public static final boolean DEBUG = Boolean.parseBoolean("false");

    public static final String FLAVOR = "LenormandLove";

    public static final int VERSION_CODE = 21090101;

    public static final String VERSION_NAME = "21.9.1";
}
