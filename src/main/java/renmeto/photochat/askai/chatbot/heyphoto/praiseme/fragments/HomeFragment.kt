package renmeto.photochat.askai.chatbot.heyphoto.praiseme.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation.findNavController
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.R
import renmeto.photochat.askai.chatbot.heyphoto.praiseme.databinding.FragmentHomeBinding

class HomeFragment : Fragment() {
    lateinit var binding: FragmentHomeBinding
    lateinit var root: View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentHomeBinding.inflate(inflater, container, false)
        root = binding.root

        // The subtitle and the greeting both open the chatbot screen.
        binding.subtitleText.setOnClickListener {
            findNavController(binding.root).navigate(R.id.chatbotFragment)
        }

        binding.greetingText.setOnClickListener {
            findNavController(binding.root).navigate(R.id.chatbotFragment)
        }

        // The avatar opens the avatar selection screen instead of the chat.
        binding.avatarImage.setOnClickListener {
            findNavController(binding.root).navigate(R.id.avatarSelectionFragment)
        }

        return root
    }
}
