package renmeto.photochat.askai.chatbot.heyphoto.praiseme.activities;

/**
 * The upgrade dialog's callback: holds the activity the dialog's button opens Subscribe from.
 */
public final class PhotoSelectionActivity$showUpgradeDialog$1 {
    public final PhotoSelectionActivity activity;

    public PhotoSelectionActivity$showUpgradeDialog$1(PhotoSelectionActivity activity) {
        this.activity = activity;
    }
}
