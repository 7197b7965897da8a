package renmeto.photochat.askai.chatbot.heyphoto.praiseme.activities;

/**
 * The upgrade dialog's callback: holds the activity the dialog's button opens Subscribe from.
 */
public final class UpgradeCallback {
    public final PhotoSelectionActivity activity;

    public UpgradeCallback(PhotoSelectionActivity activity) {
        this.activity = activity;
    }
}
