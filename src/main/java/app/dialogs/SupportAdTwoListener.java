package app.dialogs;

public class SupportAdTwoListener extends c.b.b.a.a.b_2 {

    /* Members */

    public final SupportDialog dialog;

    /* Methods */

    public SupportAdTwoListener(SupportDialog dialog) {
        // Kept so a() reaches the same adTwo this listener watches.
        this.dialog = dialog;
    }

    // Ad callback: load the second ad again
    @Override
    public void a() {
        dialog.loadAd(dialog.adTwo);
    }
}
