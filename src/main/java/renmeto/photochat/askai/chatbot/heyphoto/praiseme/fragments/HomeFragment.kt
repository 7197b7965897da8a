/*
 * Inflates the home layout and hands taps on three of its views to HomeNavListener, each instance
 * built with this fragment and its own number 0, 1 or 2, so one listener class can tell the
 * targets apart.
 */
package renmeto.photochat.askai.chatbot.heyphoto.praiseme.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.databinding.FragmentHomeBinding

class HomeFragment : Fragment() {
    lateinit var binding: FragmentHomeBinding
    lateinit var root: View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Passing false inflates the layout without attaching it to container; the returned root
        // is attached for the fragment afterwards.
        binding = FragmentHomeBinding.inflate(inflater, container, false)
        root = binding.root

        // The subtitle opens the selfie photo selection, the greeting the character selector and
        // the avatar the settings.
        binding.subtitleText.setOnClickListener(HomeNavListener(this, 0))
        binding.greetingText.setOnClickListener(HomeNavListener(this, 1))
        binding.avatarImage.setOnClickListener(HomeNavListener(this, 2))

        return root
    }
}
