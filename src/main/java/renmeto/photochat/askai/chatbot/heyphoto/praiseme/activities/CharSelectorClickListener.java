/*
 * Serves as the single click handler for every button of CharSelectorActivity, with the index
 * given at construction choosing the action. Index 0 closes the activity. Every other index stores
 * a chip number in the activity's selectedChar and then calls openPhotoSelection, so the selection
 * is always written before the repaint and launch read it.
 */
package renmeto.photochat.askai.chatbot.heyphoto.praiseme.activities;

import android.view.View;

public final class CharSelectorClickListener implements View.OnClickListener {

    public final int index;
    public final CharSelectorActivity activity;

    public CharSelectorClickListener(CharSelectorActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Indices 1 to 7 map to the same chip number. The default branch maps everything else to
        // 8, including any index above 8 or below 0.
        switch (index) {
            case 0: {
                activity.finish();
                break;
            }
            case 1: {
                activity.selectedChar = 1;
                activity.openPhotoSelection();
                break;
            }
            case 2: {
                activity.selectedChar = 2;
                activity.openPhotoSelection();
                break;
            }
            case 3: {
                activity.selectedChar = 3;
                activity.openPhotoSelection();
                break;
            }
            case 4: {
                activity.selectedChar = 4;
                activity.openPhotoSelection();
                break;
            }
            case 5: {
                activity.selectedChar = 5;
                activity.openPhotoSelection();
                break;
            }
            case 6: {
                activity.selectedChar = 6;
                activity.openPhotoSelection();
                break;
            }
            case 7: {
                activity.selectedChar = 7;
                activity.openPhotoSelection();
                break;
            }
            default: {
                activity.selectedChar = 8;
                activity.openPhotoSelection();
                break;
            }
        }
    }
}
