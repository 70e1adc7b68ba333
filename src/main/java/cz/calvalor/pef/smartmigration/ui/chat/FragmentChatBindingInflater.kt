/*
 * Wraps FragmentChatBinding::inflate as a named class that implements Function1 by delegation,
 * mapping a LayoutInflater to a binding.
 */
package cz.calvalor.pef.smartmigration.ui.chat

import android.view.LayoutInflater

import cz.calvalor.pef.smartmigration.databinding.FragmentChatBinding

internal class FragmentChatBindingInflater :
    Function1<LayoutInflater, FragmentChatBinding> by FragmentChatBinding::inflate
