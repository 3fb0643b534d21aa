package cn.com.solroro;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
