package be.melvavia.duelroid;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
