package android.os;

/**
 * Seen only by classes outside Robolectric's sandbox (RxJava 1's PlatformDependent reads Build.VERSION
 * through the system class loader, where the real class fails on a native call): SDK_INT 0 = not Android.
 * Inside the sandbox the real android.os.Build of android-all is used.
 */
public class Build {
    public static class VERSION {
        public static final int SDK_INT = Integer.parseInt("0");
    }
}
