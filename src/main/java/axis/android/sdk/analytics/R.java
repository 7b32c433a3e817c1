package axis.android.sdk.analytics;

public final class R {
    private R() {
    }
}
