package app.dialogs;

public class SupportAdOneListener extends c.b.b.a.a.b_2 {

    /* Members */

    public final SupportDialog dialog;

    /* Methods */

    public SupportAdOneListener(SupportDialog dialog) {
        // Kept so a() reaches the same adOne this listener watches.
        this.dialog = dialog;
    }

    // Ad callback: load the first ad again
    @Override
    public void a() {
        dialog.loadAd(dialog.adOne);
    }
}
