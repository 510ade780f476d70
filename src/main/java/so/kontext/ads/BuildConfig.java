package so.kontext.ads;

/**
 * Build configuration constants.
 */
public final class BuildConfig {

    public static final String SDK_VERSION = "1.1.0";
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";
    public static final String LIBRARY_PACKAGE_NAME = "so.kontext.ads";
}
