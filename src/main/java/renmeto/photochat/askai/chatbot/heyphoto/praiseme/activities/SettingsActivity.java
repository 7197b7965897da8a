/*
 * Builds the settings screen from acitivity_settings and wires the back icon and four cards to
 * SettingsClickListener with action indices 0 to 4.
 */
package renmeto.photochat.askai.chatbot.heyphoto.praiseme.activities;

import renmeto.photochat.askai.chatbot.heyphoto.praiseme.R;
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.databinding.AcitivitySettingsBinding;

public final class SettingsActivity extends BaseActivity<AcitivitySettingsBinding> {
    public static final int cancelCode = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.acitivity_settings;
    }

    @Override
    public final void setupViews() {
        binding.backIcon.setOnClickListener(new SettingsClickListener(this, 0));
        // The indices do not follow card names: fourthCard is 1, firstCard 2, secondCard 3 and
        // thirdCard 4.
        binding.fourthCard.setOnClickListener(new SettingsClickListener(this, 1));
        binding.firstCard.setOnClickListener(new SettingsClickListener(this, 2));
        binding.secondCard.setOnClickListener(new SettingsClickListener(this, 3));
        binding.thirdCard.setOnClickListener(new SettingsClickListener(this, 4));
    }

}
