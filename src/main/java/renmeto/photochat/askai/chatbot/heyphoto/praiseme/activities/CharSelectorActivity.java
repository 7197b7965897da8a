/*
 * Runs a screen of eight selectable chips plus a back button. Each chip's
 * CharSelectorClickListener stores the chip's number (1 to 8) in selectedChar and then calls
 * openPhotoSelection. That method repaints every chip so that only the chosen one is highlighted,
 * and then opens PhotoSelectionActivity with the choice. The activity is not finished, so
 * returning from the photo screen shows the last chip still highlighted.
 */
package renmeto.photochat.askai.chatbot.heyphoto.praiseme.activities;

import android.content.Intent;

import androidx.core.content.res.ResourcesCompat;

import renmeto.photochat.askai.chatbot.heyphoto.praiseme.R;
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.databinding.ActivityCharSelectorBinding;
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.helpers.Utils;

public final class CharSelectorActivity extends BaseActivity<ActivityCharSelectorBinding> {
    public static final int cancelCode = 0;
    /**
     * Stays 0 until a chip is tapped; afterwards it holds 1 to 8 in chip order, written by the
     * listener just before openPhotoSelection runs.
     */
    public int selectedChar;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_char_selector;
    }

    @Override
    public final void setupViews() {
        // The second argument is the action index. 0 closes the screen, and 1 to 8 select the chip
        // with that position, so adding a chip means adding a matching case in
        // CharSelectorClickListener.
        binding.backButton.setOnClickListener(new CharSelectorClickListener(this, 0));
        binding.firstCharChip.setOnClickListener(new CharSelectorClickListener(this, 1));
        binding.secondCharChip.setOnClickListener(new CharSelectorClickListener(this, 2));
        binding.thirdCharChip.setOnClickListener(new CharSelectorClickListener(this, 3));
        binding.fourthCharChip.setOnClickListener(new CharSelectorClickListener(this, 4));
        binding.fifthCharChip.setOnClickListener(new CharSelectorClickListener(this, 5));
        binding.sixthCharChip.setOnClickListener(new CharSelectorClickListener(this, 6));
        binding.seventhCharChip.setOnClickListener(new CharSelectorClickListener(this, 7));
        binding.eighthCharChip.setOnClickListener(new CharSelectorClickListener(this, 8));

    }

    /**
     * Expects selectedChar to be set already. Each chip compares only its own number, so the order
     * of the repaint blocks does not matter. For example, with selectedChar 3 the third chip gets
     * white text on background_chip_red, and the other seven get black_three text on
     * clear_border_background.
     */
    public final void openPhotoSelection() {
        Utils.logEvent("ClickSelectRelationship");
        binding.firstCharChip.setTextColor(getColor(selectedChar == 1 ? R.color.white : R.color.black_three));
        binding.firstCharChip.setBackground(ResourcesCompat.getDrawable(getResources(), selectedChar == 1 ? R.drawable.background_chip_red : R.drawable.clear_border_background, null));

        binding.secondCharChip.setTextColor(getColor(selectedChar == 2 ? R.color.white : R.color.black_three));
        binding.secondCharChip.setBackground(ResourcesCompat.getDrawable(getResources(), selectedChar == 2 ? R.drawable.background_chip_red : R.drawable.clear_border_background, null));

        binding.thirdCharChip.setTextColor(selectedChar == 3 ? getColor(R.color.white) : getColor(R.color.black_three));
        binding.thirdCharChip.setBackground(ResourcesCompat.getDrawable(getResources(), selectedChar == 3 ? R.drawable.background_chip_red : R.drawable.clear_border_background, null));

        binding.fourthCharChip.setTextColor(selectedChar == 4 ? getColor(R.color.white) : getColor(R.color.black_three));
        binding.fourthCharChip.setBackground(ResourcesCompat.getDrawable(getResources(), selectedChar == 4 ? R.drawable.background_chip_red : R.drawable.clear_border_background, null));

        binding.fifthCharChip.setTextColor(selectedChar == 5 ? getColor(R.color.white) : getColor(R.color.black_three));
        binding.fifthCharChip.setBackground(ResourcesCompat.getDrawable(getResources(), selectedChar == 5 ? R.drawable.background_chip_red : R.drawable.clear_border_background, null));

        binding.seventhCharChip.setTextColor(selectedChar == 7 ? getColor(R.color.white) : getColor(R.color.black_three));
        binding.seventhCharChip.setBackground(ResourcesCompat.getDrawable(getResources(), selectedChar == 7 ? R.drawable.background_chip_red : R.drawable.clear_border_background, null));

        binding.eighthCharChip.setTextColor(selectedChar == 8 ? getColor(R.color.white) : getColor(R.color.black_three));
        binding.eighthCharChip.setBackground(ResourcesCompat.getDrawable(getResources(), selectedChar == 8 ? R.drawable.background_chip_red : R.drawable.clear_border_background, null));

        binding.sixthCharChip.setTextColor(selectedChar == 6 ? getColor(R.color.white) : getColor(R.color.black_three));
        binding.sixthCharChip.setBackground(
                ResourcesCompat.getDrawable(getResources(),
                        selectedChar == 6 ? R.drawable.background_chip_red : R.drawable.clear_border_background,
                        null)
        );

        // Forwards the chosen number as selectedChar together with two fixed extras,
        // selectedPraise 0 and source 1.
        startActivity(new Intent(this, PhotoSelectionActivity.class).putExtra("selectedChar", selectedChar).putExtra("selectedPraise", 0).putExtra("source", 1));
    }

}
