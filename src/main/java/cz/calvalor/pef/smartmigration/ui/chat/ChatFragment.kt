/*
 * Runs the assistant chat screen, a RecyclerView over `viewModel.messages`, with the fragment and
 * its inner adapters sharing that one list. The adapter reads positions straight from the list, so
 * each add, remove or sort here is followed by the matching notify call. `initViews` wires
 * everything in one pass: location lookup leads to contact sorting, connectivity adds or removes
 * an error row, stored messages are loaded, the start request is sent once, and incoming server
 * messages are revealed one by one after random delays. Server rows can carry a horizontal contact
 * list and, on the last row only, up to five quick-reply buttons plus a "more" button.
 */
package cz.calvalor.pef.smartmigration.ui.chat

import android.Manifest
import android.content.DialogInterface
import android.graphics.PorterDuff
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.shape.RoundedCornerTreatment
import cz.calvalor.pef.smartmigration.R
import cz.calvalor.pef.smartmigration.SMApplication
import cz.calvalor.pef.smartmigration.activities.MainActivity
import cz.calvalor.pef.smartmigration.architecture.fragment.BaseFragment
import cz.calvalor.pef.smartmigration.custom_views.ChatButton
import cz.calvalor.pef.smartmigration.databinding.FragmentChatBinding
import cz.calvalor.pef.smartmigration.databinding.RowChatContactBinding
import cz.calvalor.pef.smartmigration.databinding.RowMessageErrorBinding
import cz.calvalor.pef.smartmigration.databinding.RowMessageServerBinding
import cz.calvalor.pef.smartmigration.databinding.RowMessageUserBinding
import cz.calvalor.pef.smartmigration.extensions.getPx
import cz.calvalor.pef.smartmigration.extensions.observeOnce
import cz.calvalor.pef.smartmigration.extensions.setHTML
import cz.calvalor.pef.smartmigration.model.Contact
import cz.calvalor.pef.smartmigration.model.Message
import cz.calvalor.pef.smartmigration.sharedpreferences.SharedPreferencesManager
import cz.calvalor.pef.smartmigration.utils.ConnectionLiveData
import cz.calvalor.pef.smartmigration.utils.DarkModeUtils
import cz.calvalor.pef.smartmigration.utils.LocationDialogUtility
import cz.calvalor.pef.smartmigration.utils.PermissionUtils
import kotlin.TypeCastException
import kotlin.jvm.internal.Ref
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener

class ChatFragment : BaseFragment<ChatViewModel, FragmentChatBinding>(
    ChatViewModel::class
) {
    /**
     * View-type codes returned by `getItemViewType` and matched in both `onCreateViewHolder` and
     * `onBindViewHolder`. Any code other than `MY_MESSAGE` or `ERROR_MESSAGE` inflates a server
     * row.
     */
    private var SERVER_MESSAGE = 0
    private val MY_MESSAGE = 1
    private val ERROR_MESSAGE = 2
    /**
     * Fixed id that tags the single connection-error row. `getItemViewType`,
     * `containsErrorMessage` and `removeErrorMessage` find that row only by this id, never by its
     * text.
     */
    private val errorMessageId: Long = -5000

    /**
     * Stays null until the first adapter setup. Both setup blocks in `initViews` create the
     * adapter only while it is null, so only one instance is ever attached.
     */
    internal var messagesAdapter: MessagesInnerAdapter? = null
    /**
     * Corner size for the message cards. Each view type squares off exactly one corner and uses
     * this radius for the other three.
     */
    val cornerRadius: Float = 15f.getPx()

    /**
     * Assigned only alongside the adapter, in the same null-guarded blocks.
     */
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var connectionLiveData: ConnectionLiveData

    private lateinit var fusedLocationClient: FusedLocationProviderClient

    /**
     * Called to build the screen. The order matters: the location client must exist before any
     * permission path reads it, and the adapter must exist before observers that call `notify*`
     * through `messagesAdapter!!` deliver data.
     */
    override fun initViews() {
        fusedLocationClient =
            LocationServices.getFusedLocationProviderClient(requireContext())
        connectionLiveData = ConnectionLiveData(SMApplication.appContext)
        val activity = requireActivity()
        // With permission already granted, the last known location is stored in the view model and
        // preferences, and contacts are re-sorted by it. A null location leaves the previous
        // `lastLocation` and the current order untouched.
        if(PermissionUtils.checkLocationPermission(activity)) {
            viewModel.permissionAllowed = true
            fusedLocationClient.lastLocation
                .addOnSuccessListener { location ->

                    if(location != null) {
                        viewModel.lastLocation =
                            LatLng(location.latitude, location.longitude)
                        SharedPreferencesManager().setLastLocation(requireContext(), viewModel.lastLocation)

                        //triti kontaktu
                        sortContactsInMessages()
                    }
                }
        }

        // Disables input and shows the error row while offline; restores both when the connection
        // returns.
        connectionLiveData.observe(viewLifecycleOwner, { isConnected ->
            onConnectionChange(isConnected)
        })

        // Captured by the coroutine below and read by its completion handler. It is true only if
        // that coroutine created the adapter itself.
        var firstSetup = false
        // On the main thread, as the setup below: on IO both could set an adapter at once.
        launch(Dispatchers.Main) {
            //nastaveni adapteru
            if (messagesAdapter == null) {
                layoutManager = LinearLayoutManager(SMApplication.appContext)
                binding.messagesRecyclerView.layoutManager = layoutManager
                binding.messagesRecyclerView.itemAnimator = null
                messagesAdapter = MessagesInnerAdapter()
                binding.messagesRecyclerView.adapter = messagesAdapter

                firstSetup = true

            }
        }.invokeOnCompletion {
            // `invokeOnCompletion` handlers are not tied to a particular thread, so UI work is
            // moved back onto the main thread explicitly.
            requireActivity().runOnUiThread {
                if (firstSetup) {
                    // `clear()` would drop the error row, so its presence is recorded first and
                    // the row is re-added after the stored messages replace the list.
                    viewModel.getAll().observeOnce(viewLifecycleOwner, { messages ->
                        val containsError : Boolean = containsErrorMessage()

                        viewModel.messages.clear()
                        viewModel.messages.addAll(messages)
                        // Either sorts contacts by location or starts the permission flow, and
                        // only when some message has contacts.
                        checkContactsInMessages()

                        // Keep the connection error message after reloading
                        if(containsError)
                        {
                            addErrorMessage()
                        }
                        // The whole list was replaced, so a full refresh is needed; item-level
                        // notifications would not match the new contents.
                        messagesAdapter!!.notifyDataSetChanged()
                        // Posted so the scroll runs after the RecyclerView has laid out the new
                        // items; the emptiness check avoids scrolling an empty list.
                        binding.messagesRecyclerView.post {
                            if (viewModel.messages.isNotEmpty()) {
                                binding.messagesRecyclerView.smoothScrollToPosition(viewModel.messages.size)
                            }
                        }
                    })
                }
            }
        }

        //jen pokud uz se neposila...
        if (!viewModel.startSend) {
            // Send message "start" to server
            viewModel.sendStart((activity as MainActivity).refreshChat())
            viewModel.startSend = true
        }

        viewModel.error.observe(viewLifecycleOwner, { errorResponse ->
            errorResponse?.let {
                // Only a 500 response adds the error row; every other error code is ignored here.
                if (errorResponse.code == 500) {
                    addErrorMessage()
                }
            }
        })

        viewModel.exception.observe(
            viewLifecycleOwner,
            {
            })


        // Registered through a field so `onDestroyView` can remove this exact observer.
        viewModel.messageSendLiveData.observe(viewLifecycleOwner, messagesObserver)

        // The search screen hands back the chosen message id through the saved-state handle. The
        // key is removed after use, so coming back again does not repeat the jump.
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<Long>("chatSearchId")
            ?.observeOnce(viewLifecycleOwner, {
                if (it != null){
                    // Kept in the view model so the posted `ScrollToPendingMessage` can still find
                    // the target after messages reload.
                    viewModel.scrollID = it
                    scrollChatToMessage(it)
                    findNavController().currentBackStackEntry?.savedStateHandle?.remove<Long>("chatSearchId")
                }
            })

        // Empty input is ignored. The message is added first, then the scroll is posted, then
        // `SendInputRunnable`; posted runnables run in that order on the main loop.
        binding.sendButton.setOnClickListener {
            if (binding.input.text.toString().length > 0) {
                addUserMessage(binding.input.text.toString())
                binding.messagesRecyclerView.post {
                    val lastMessageId = viewModel.lastMessageId
                    if (lastMessageId != null) {
                        // The id reported by `lastMessageId` becomes the scroll target, and the
                        // adapter draws a divider under the row with that same id.
                        viewModel.scrollID = lastMessageId
                    }
                    binding.messagesRecyclerView.smoothScrollToPosition(viewModel.messages.size)
                }
                binding.messagesRecyclerView.post(SendInputRunnable(this))
            }
        }

        binding.appBarLayout.restartChat.setOnClickListener{
            openRestartDialog()
        }

        binding.appBarLayout.toolbar.setOnClickListener {
            navigateTo(R.id.navigation_chat_search, null, R.id.action_chat_to_search)
        }

        // Synchronous twin of the coroutine setup above. Whichever of the two runs first creates
        // the adapter, and the other one sees a non-null adapter and skips.
        if (messagesAdapter == null) {
            layoutManager = LinearLayoutManager(SMApplication.appContext)
            binding.messagesRecyclerView.layoutManager = layoutManager
            binding.messagesRecyclerView.itemAnimator = null
            messagesAdapter = MessagesInnerAdapter()
            binding.messagesRecyclerView.adapter = messagesAdapter
        }

        binding.input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(p0: Editable?) {
                // The send button is enabled only while the input holds at least one character.
                enableSendButton(p0.toString().length > 0)
            }
        })

        // Mirrors the send button for the keyboard's send action; with empty input it only hides
        // the keyboard.
        binding.input.setOnEditorActionListener { textView, actionId, keyEvent ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                if (binding.input.text.toString().length > 0) {
                    addUserMessage(binding.input.text.toString())
                    binding.messagesRecyclerView.post {
                        val lastMessageId = viewModel.lastMessageId
                        if (lastMessageId != null) {
                            viewModel.scrollID = lastMessageId
                        }
                        binding.messagesRecyclerView.smoothScrollToPosition(viewModel.messages.size)
                    }
                    binding.messagesRecyclerView.post(EditorActionRunnable(this))
                } else {
                    hideKeyboard()
                }
                // Returning true consumes the send action. The false below leaves all other editor
                // actions to their default handling.
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

        // Loads stored messages on every view creation, whatever `firstSetup` was. It keeps the
        // error row the same way as the reload above, but does not sort contacts.
        viewModel.getAll().observeOnce(viewLifecycleOwner, { messages ->
            val containsError : Boolean =  containsErrorMessage()
            viewModel.messages.clear()
            viewModel.messages.addAll(messages)
            // Keep the connection error message after reloading
            if(containsError)
            {
                addErrorMessage()
            }
            messagesAdapter!!.notifyDataSetChanged()
            binding.messagesRecyclerView.post {
                if (viewModel.messages.isNotEmpty()) {
                    binding.messagesRecyclerView.smoothScrollToPosition(viewModel.messages.size)
                }
            }
            // A message picked in the chat search (scrollID) wins over the scroll to the end.
            binding.messagesRecyclerView.post(ScrollToPendingMessage(this))
        })

        binding.messagesRecyclerView.addOnLayoutChangeListener(object :
            View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View?,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldtop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // A smaller bottom edge means the list shrank, e.g. bottom going from 1800 to 1100
                // when the keyboard opens. The list is then scrolled to the end, except right
                // after a search jump: that case only clears the flag, so the searched message
                // stays in view once.
                if (bottom < oldBottom) {
                    if (!viewModel.comingFromSearch) {
                        binding.messagesRecyclerView.post {
                            binding.messagesRecyclerView.smoothScrollToPosition(viewModel.messages.size)
                        }
                    } else {
                        viewModel.comingFromSearch = false
                    }
                }
            }
        })
        KeyboardVisibilityEvent.setEventListener(
            requireActivity(),
            viewLifecycleOwner,
            object : KeyboardVisibilityEventListener {
                // The bottom navigation is toggled with keyboard visibility.
                override fun onVisibilityChanged(isOpen: Boolean) {
                    (requireActivity() as MainActivity).hideShowBottomNav(isOpen)
                }
            }
        )
   }

    /**
     * Runs on every connectivity change reported by `ConnectionLiveData`.
     */
    private fun onConnectionChange(isConnected: Boolean) {
        if (!isConnected) {
            binding.input.isEnabled = false
            binding.sendButton.isEnabled = false
            addErrorMessage()
        } else {
            binding.input.isEnabled = true
            binding.sendButton.isEnabled = true
            removeErrorMessage()
        }
    }

    private fun addErrorMessage() {
        // At most one error row exists at a time; a repeated disconnect does nothing more.
        if (!containsErrorMessage()) {
            val messageModel = Message(getString(R.string.assistent_error))

            // Flagged as the user's message, but `getItemViewType` checks the id first, so this
            // row still renders as an error row.
            messageModel.myMessage = true
            messageModel.animate = true
            viewModel.messages.add(messageModel)
            // The id is set before the insert notification, so when the adapter binds the row it
            // already sees the error id.
            messageModel.id = errorMessageId

            messagesAdapter!!.notifyItemInserted(viewModel.messages.size - 1)
            binding.messagesRecyclerView.post {
                binding.messagesRecyclerView.smoothScrollToPosition(viewModel.messages.size - 1)
            }
        }
    }

    /**
     * Linear scan of the shared list. The `return` inside the inline `forEach` returns from this
     * function on the first match.
     */
    private fun containsErrorMessage() : Boolean
    {
        viewModel.messages.forEach{
            if(it.id == errorMessageId)
            {
                return true
            }
        }
        return false

    }

    /**
     * Scans the whole list and keeps the last matching index. Only that one row is removed, and
     * its exact position is notified.
     */
    private fun removeErrorMessage() {
        var i  = 0
        var index = -1
        viewModel.messages.forEach{
            if(it.id == errorMessageId)
            {
                index = i
            }
            i++
        }

        if (index != -1) {
            viewModel.messages.removeAt(index)
            messagesAdapter!!.notifyItemRemoved(index)

            // Scrolls back toward the end after removal, unless the list is now empty.
            if (viewModel.messages.isNotEmpty()) {
                binding.messagesRecyclerView.smoothScrollToPosition(viewModel.messages.size)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the incoming-message observer bound to this view's lifecycle.
        viewModel.messageSendLiveData.removeObservers(viewLifecycleOwner)
    }

    override val bindingInflater: (LayoutInflater) -> FragmentChatBinding =
        FragmentChatBinding::inflate

    // Observer to retrieve messages from server
    // If messages are found, iterate messages to change "writing" animation to messageText
    private val messagesObserver = object : Observer<List<Message>> {
        // A null list from the LiveData is ignored; an empty list still reaches `messageReceived`,
        // where it hides the typing indicator.
        override fun onChanged(newMessages: List<Message>?) {
            newMessages?.let { messageReceived(it) }
        }
    }

    /**
     * Get retrieved messages and iterate to show on UI
     */
    fun messageReceived(newMessages: List<Message>) {
        // Hands the batch to the view model, fades in the "writing" container, then schedules each
        // message separately. An empty batch only hides the container.
        if (newMessages.isNotEmpty()) {
            viewModel.addNewMessages(newMessages)

            // Animations to change writting container
            val fadeInAnimation = AlphaAnimation(0f, 1f)
            val fadeOutAnimation = AlphaAnimation(1f, 0f)
            fadeInAnimation.duration = 300
            fadeOutAnimation.duration = 300

            // Show writting container and cancel writting when last message
            binding.writingContainer.post(object : Runnable {
                override fun run() {
                    try {
                        binding.writingContainer.startAnimation(fadeInAnimation)
                        binding.writingContainer.visibility = View.VISIBLE
                    } catch (e: TypeCastException) {
                    }
                }
            })

            // One counter object shared by every scheduled `handleReceivedMessage` call of this
            // batch, so they all read and update the same count.
            val messageShownCount = Ref.IntRef()
            var times = 0
            for (message in newMessages) {
                // Variable for writting message animation
                times++

                // Delay of showing received message
                Handler().postDelayed({
                    launch(Dispatchers.Main) {
                        handleReceivedMessage(message, this@ChatFragment, messageShownCount, fadeOutAnimation, newMessages, fadeInAnimation)
                    }
                }, getDaley() * times.toLong())
            }
        } else {
            binding.writingContainer.visibility = View.GONE
        }
    }


    /**
     * Random daley for animation delay while showing message from server
     */
    private fun getDaley(): Int {
        // `nextInt(from, until)` excludes the upper bound, so results range from 1700 to 2199 ms.
        return Random.nextInt(1700, 2200)
    }

    /**
     * Send button enabler
     */
    private fun enableSendButton(enable: Boolean) {
        // Besides enabling or disabling the button, the icon is tinted with the primary color when
        // enabled and gray when disabled.
        if (enable) {
            binding.sendButton.isEnabled = true
            binding.sendButtonIcon.setColorFilter(
                ContextCompat.getColor(
                    SMApplication.appContext,
                    R.color.colorPrimary
                ), PorterDuff.Mode.SRC_IN
            )
        } else {
            binding.sendButton.isEnabled = false
            binding.sendButtonIcon.setColorFilter(
                ContextCompat.getColor(
                    SMApplication.appContext,
                    android.R.color.darker_gray
                ), PorterDuff.Mode.SRC_IN
            )
        }
    }

    /**
     * Restart chat
     */
    private fun resetChat() {
        // Clears the input and the chat state, and refreshes the adapter for the emptied list.
        binding.input.setText("")
        viewModel.clear()

        messagesAdapter!!.notifyDataSetChanged()
        // `sendRestart` is posted, so it runs on a later main-loop pass, after the cleared list
        // has been handed to the adapter.
        binding.messagesRecyclerView.post(Runnable {
            viewModel.sendRestart()
        })
    }

    /**
     * Asks for confirmation; only the positive button calls `resetChat`, and cancel just closes
     * the dialog.
     */
    private fun openRestartDialog() {
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle(getString(R.string.clear_chat_dialog_title))
            .setMessage(getString(R.string.clear_chat_dialog_message))
            .setPositiveButton(getString(R.string.clear_chat)) { dialog, which ->
                resetChat()
                dialog?.dismiss()
            }
            .setNegativeButton(getString(R.string.cancel)) { dialog, _ ->
                dialog?.dismiss()
            }

        val dialog = builder.create()
        dialog.show()
    }


    /**
     * Reads `viewModel.messages` directly at each call, with no copy. Row count and content
     * therefore always reflect the list as it is at bind time.
     */
    inner class MessagesInnerAdapter : RecyclerView.Adapter<MessagesInnerAdapter.MessageViewHolder>() {

        open inner class MessageViewHolder(view: View) : RecyclerView.ViewHolder(view)

        inner class ServerMessageViewHolder(val binding: RowMessageServerBinding) :
            MessageViewHolder(binding.root)

        inner class MyMessageViewHolder(val binding: RowMessageUserBinding) :
            MessageViewHolder(binding.root)

        inner class ErrorMessageViewHolder(val binding: RowMessageErrorBinding)
            : MessageViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder {
            /**
             * Any view type other than the user or error codes falls through to a server row.
             */
            if (viewType == MY_MESSAGE) {
                val binding = RowMessageUserBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false
                )
                return MyMessageViewHolder(binding)
            } else if (viewType == ERROR_MESSAGE){
                val binding = RowMessageErrorBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false
                )
                return ErrorMessageViewHolder(binding)
            } else {
                val binding = RowMessageServerBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent, false
                )
                return ServerMessageViewHolder(binding)
            }
        }

        override fun getItemViewType(position: Int) = when {
         // The error id is tested before `myMessage`, because the error row also has `myMessage`
         // set.
         viewModel.messages[position].id == errorMessageId ->
            ERROR_MESSAGE
        viewModel.messages[position].myMessage -> MY_MESSAGE
        else -> SERVER_MESSAGE
        }


        override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {
            val message = viewModel.messages[position]
            // Each branch first hides the row as INVISIBLE, so an animated row does not show
            // before its fade starts. Every visibility is set on each bind, because holders are
            // recycled between rows.
            if (holder.itemViewType == SERVER_MESSAGE) {
                val serverViewItem = holder as ServerMessageViewHolder
                holder.itemView.visibility = View.INVISIBLE
                // Only the first row in the list gets the top indentation.
                if(position == 0 ){
                    serverViewItem.binding.firstItemIndentation.visibility = View.VISIBLE
                }
                else{
                    serverViewItem.binding.firstItemIndentation.visibility = View.GONE
                }
                // A server message without text hides its text view; the row can then still show
                // contacts or buttons.
                message.text?.let {
                    serverViewItem.binding.messageText.visibility = View.VISIBLE
                    serverViewItem.binding.messageText.setHTML(
                        it, DarkModeUtils.isDarkThemeOn()
                    )
                } ?: run {
                    serverViewItem.binding.messageText.visibility = View.GONE
                }

                serverViewItem.binding.messageCard.strokeWidth = 0
                serverViewItem.binding.messageCard.setCardBackgroundColor(
                    ContextCompat.getColor(
                        SMApplication.appContext, R.color.colorChatServerMessageBg)
                )
                // Server bubbles have a square top-left corner; user and error bubbles below
                // square the bottom-right corner instead.
                serverViewItem.binding.messageCard.shapeAppearanceModel.toBuilder()
                    .setTopLeftCorner(RoundedCornerTreatment(0f))
                    .setTopRightCorner(RoundedCornerTreatment(cornerRadius))
                    .setBottomLeftCorner(RoundedCornerTreatment(cornerRadius))
                    .setBottomRightCorner(RoundedCornerTreatment(cornerRadius))
                    .build()
                    .let {
                        serverViewItem.binding.messageCard.shapeAppearanceModel = it
                    }


                //contacts setting
                if (message.contacts?.isNotEmpty() == true){
                    serverViewItem.binding.contactsRecyclerView.visibility = View.VISIBLE
                    val adapter = ContactsAdapter(
                        message.contacts!!,
                    )
                    serverViewItem.binding.contactsRecyclerView.layoutManager = ContactsLayoutManager()
                    serverViewItem.binding.contactsRecyclerView.adapter =  adapter
                }
                else{
                    serverViewItem.binding.contactsRecyclerView.visibility = View.GONE
                }

                //buttons setting
                if(!message.buttons.isNullOrEmpty() && !message.actionSend && holder.absoluteAdapterPosition == viewModel.messages.size - 1){
                    serverViewItem.binding.buttonsContainer.removeAllViews()
                    // Index of the last plain button, capped at 4. With 3 buttons it is 2, so
                    // three buttons and no "more". With 7 buttons it is 4, so five buttons plus
                    // "more". With exactly 5 buttons, five are shown and no "more".
                    val numberOfButtons = if(message.buttons!!.size < 5) message.buttons!!.size -1 else 4
                    for (i in 0.. numberOfButtons){
                        // `activity!!` expects the fragment to be attached while binding.
                        val button = ChatButton(activity!!)
                        button.layoutParams = FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT)
                        button.setText(message.buttons!![i].title!!)
                        // The listener receives the option index plus the holder and adapter, so a
                        // click can refer back to this row.
                        button.addOnClickListener(ButtonClickListener(this@ChatFragment, message, i, holder, this))
                        serverViewItem.binding.buttonsContainer.addView(button)
                    }
                    //there is more options than showing size
                    if(message.buttons!!.size -1 > numberOfButtons){
                        val button = ChatButton(activity!!)
                        button.invertButtonBackground()
                        button.layoutParams = FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT)
                        button.setText(getString(R.string.more_options))
                        button.addOnClickListener(MoreButtonsClickListener(message, this@ChatFragment, holder, this))
                        serverViewItem.binding.buttonsContainer.addView(button)
                    }
                    serverViewItem.binding.buttonsContainer.visibility = View.VISIBLE

                }
                else{
                    serverViewItem.binding.buttonsContainer.visibility = View.GONE
                    serverViewItem.binding.buttonsContainer.removeAllViews()
                }

                // Rows flagged `animate` fade in over 500 ms. The listener shows the row when the
                // fade starts and clears `animate` when it ends, so later rebinds show the row at
                // once.
                if (message.animate) {
                    val fadeInAnimation = AlphaAnimation(0.0f, 1.0f)
                    fadeInAnimation.duration = 500
                    holder.itemView.post {
                        holder.itemView.startAnimation(fadeInAnimation)
                        fadeInAnimation.setAnimationListener(object : Animation.AnimationListener {
                            override fun onAnimationRepeat(p0: Animation?) {

                            }

                            override fun onAnimationEnd(p0: Animation?) {
                                message.animate = false
                                // For server rows the end of the fade also resets `actionSend`.
                                message.actionSend = false
                            }

                            override fun onAnimationStart(p0: Animation?) {
                                holder.itemView.visibility = View.VISIBLE
                            }
                        })
                    }
                } else {
                    holder.itemView.visibility = View.VISIBLE
                }

                val possibleScrollID = viewModel.lastMessageId
                // The divider marks the row whose id equals `lastMessageId`, but not when that row
                // is the last one. For example, with 10 rows and the match at position 6 the
                // divider shows; with the match at position 9 it does not.
                if(possibleScrollID != null && message.id == possibleScrollID && position != viewModel.messages.size -1) {
                    serverViewItem.binding.messagesDivider.visibility = View.VISIBLE
                }
                else{
                    serverViewItem.binding.messagesDivider.visibility = View.GONE
                }
            } else if (holder.itemViewType == MY_MESSAGE) {
                val myViewItem = holder as MyMessageViewHolder
                holder.itemView.visibility = View.INVISIBLE
                if(position == 0 ){
                    myViewItem.binding.firstItemIndentation.visibility = View.VISIBLE
                }
                else{
                    myViewItem.binding.firstItemIndentation.visibility = View.GONE
                }

                // User text is set as plain text; server text goes through `setHTML` with the
                // dark-theme flag.
                myViewItem.binding.messageText.text = message.text
                myViewItem.binding.messageCard.strokeWidth = 0
                myViewItem.binding.messageCard.setCardBackgroundColor(
                    ContextCompat.getColor(
                        SMApplication.appContext, R.color.colorChatUserMessageBg)
                )
                myViewItem.binding.messageCard.shapeAppearanceModel.toBuilder()
                    .setTopLeftCorner(RoundedCornerTreatment(cornerRadius))
                    .setTopRightCorner(RoundedCornerTreatment(cornerRadius))
                    .setBottomLeftCorner(RoundedCornerTreatment(cornerRadius))
                    .setBottomRightCorner(RoundedCornerTreatment(0f))
                    .build()
                    .let {
                        myViewItem.binding.messageCard.shapeAppearanceModel = it
                    }

                if (message.animate) {
                    val fadeInAnimation = AlphaAnimation(0.0f, 1.0f)
                    fadeInAnimation.duration = 500
                    holder.itemView.post {
                        holder.itemView.startAnimation(fadeInAnimation)
                        fadeInAnimation.setAnimationListener(object : Animation.AnimationListener {
                            override fun onAnimationRepeat(p0: Animation?) {

                            }

                            override fun onAnimationEnd(p0: Animation?) {
                                message.animate = false
                            }

                            override fun onAnimationStart(p0: Animation?) {
                                holder.itemView.visibility = View.VISIBLE
                            }
                        })
                    }
                } else {
                    holder.itemView.visibility = View.VISIBLE
                }

                // The long-click handler gets the fragment and the holder, so it can act on this
                // row.
                myViewItem.binding.messageText.setOnLongClickListener(MessageLongClickListener(this@ChatFragment, holder))

                val possibleScrollID = viewModel.lastMessageId
                if(possibleScrollID != null && message.id == possibleScrollID && position != viewModel.messages.size -1) {
                    myViewItem.binding.messagesDivider.visibility = View.VISIBLE
                }
                else{
                    myViewItem.binding.messagesDivider.visibility = View.GONE
                }
            }  else if (holder.itemViewType == ERROR_MESSAGE){
                val errorViewItem = holder as ErrorMessageViewHolder
                holder.itemView.visibility = View.INVISIBLE
                if(position == 0 ){
                    errorViewItem.binding.firstItemIndentation.visibility = View.VISIBLE
                }
                else{
                    errorViewItem.binding.firstItemIndentation.visibility = View.GONE
                }

                errorViewItem.binding.messageText.text = message.text
                errorViewItem.binding.messageCard.setStrokeColor(ContextCompat.getColor(
                    SMApplication.appContext,
                    R.color.colorChatErrorMessageStroke))
                // Only error rows get a visible stroke; the other two types set the stroke width
                // to 0.
                errorViewItem.binding.messageCard.strokeWidth = 1.getPx()
                errorViewItem.binding.messageCard.setCardBackgroundColor(
                    ContextCompat.getColor(
                        SMApplication.appContext,
                        R.color.colorChatErrorMessageBg
                    )
                )
                errorViewItem.binding.messageCard.shapeAppearanceModel.toBuilder()
                    .setTopLeftCorner(RoundedCornerTreatment(cornerRadius))
                    .setTopRightCorner(RoundedCornerTreatment(cornerRadius))
                    .setBottomLeftCorner(RoundedCornerTreatment(cornerRadius))
                    .setBottomRightCorner(RoundedCornerTreatment(0f))
                    .build()
                    .let {
                        errorViewItem.binding.messageCard.shapeAppearanceModel = it
                    }

                if (message.animate) {
                    val fadeInAnimation = AlphaAnimation(0.0f, 1.0f)
                    fadeInAnimation.duration = 500
                    holder.itemView.post {
                        holder.itemView.startAnimation(fadeInAnimation)
                        fadeInAnimation.setAnimationListener(object : Animation.AnimationListener {
                            override fun onAnimationRepeat(p0: Animation?) {

                            }

                            override fun onAnimationEnd(p0: Animation?) {
                                message.animate = false
                            }

                            override fun onAnimationStart(p0: Animation?) {
                                holder.itemView.visibility = View.VISIBLE
                            }
                        })
                    }
                } else {
                    holder.itemView.visibility = View.VISIBLE
                }
            }
        }

        override fun getItemCount(): Int {
            return viewModel.messages.size
        }
    }

    /**
     * Adds a user message at the end of the list and stores it.
     */
    internal fun addUserMessage(text: String) {
        if (viewModel.messages.size > 0){
            val lastMessage = viewModel.messages[viewModel.messages.size - 1]

            // When the previous last row offers buttons, it is marked answered and is not
            // re-faded, then rebound so its buttons disappear.
            if (lastMessage.buttons?.isNotEmpty() == true) {
                viewModel.messages[viewModel.messages.size - 1].actionSend = true
                viewModel.messages[viewModel.messages.size - 1].animate = false
                messagesAdapter!!.notifyItemChanged(viewModel.messages.size - 1)
            }
        }

        val messageModel = Message(text)
        messageModel.myMessage = true
        messageModel.animate = true
        // The adapter is notified together with the add, at the row's own position; the stored id
        // is set once insert returns.
        viewModel.messages.add(messageModel)
        // Only the inserted position is notified, so existing rows are not rebound.
        messagesAdapter!!.notifyItemInserted(viewModel.messages.size - 1)
        launch(Dispatchers.Main) {
            val newId = viewModel.insert(messageModel)
            messageModel.id = newId
        }
    }

    /**
     * Scrolls to every row whose id matches, so with duplicate ids the last call decides the
     * target. If nothing matches, neither the scroll nor `comingFromSearch` changes.
     */
    fun scrollChatToMessage(messageId : Long){
        var i = 0
        viewModel.messages.forEach{
            if(it.id == messageId){
                // Set so the next list shrink (the keyboard layout listener) does not override
                // this scroll with a jump to the end.
                viewModel.comingFromSearch = true
                binding.messagesRecyclerView.smoothScrollToPosition(i)
            }
            i++
        }
    }

    /**
     * Registered as a property initializer, because `registerForActivityResult` must be called
     * before the fragment is created.
     */
    val requestLocationPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted: Boolean ->
            viewModel.permissionAllowed = isGranted
            // Reads the location once granted, so the contacts can be sorted by it.
            checkPermission()
        }

    /**
     * Granted: reads the last location and re-sorts contacts. Not granted: offers the explanation
     * dialog, which may lead back here through the permission launcher after the user answers.
     */
    private fun checkPermission() {
        val activity = requireActivity()
        if (PermissionUtils.checkLocationPermission(activity)) {
            viewModel.permissionAllowed = true
            fusedLocationClient.lastLocation
                .addOnSuccessListener { location ->
                    if (location != null) {
                        viewModel.lastLocation =
                            LatLng(location.latitude, location.longitude)
                        SharedPreferencesManager().setLastLocation(requireContext(), viewModel.lastLocation)
                        //triti kontaktu
                        sortContactsInMessages()
                    }
                }
        } else {
            showLocationDialog()
        }
    }

    /**
     * Sorts each message's contact list in place with the view model's comparator and rebinds
     * every row that changed. A null adapter just skips the notify calls.
     */
    private fun sortContactsInMessages(){
        viewModel.messages.forEachIndexed{ i,m ->
            if (!m.contacts.isNullOrEmpty()) {
                m.contacts!!.sortWith(viewModel.locationComparator)
                messagesAdapter?.notifyItemChanged(i)
            }
        }
    }

    private fun showLocationDialog() {
        // The utility decides whether the dialog may appear. Only the positive choice requests the
        // permission and records the dialog as shown.
        if (LocationDialogUtility.shouldShowLocationDialog(requireContext())) {
            val activity = requireActivity()

            LocationDialogUtility.showLocationDialog(
                activity,
                DialogInterface.OnClickListener { dialog, _ ->
                    requestLocationPermissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
                    dialog?.dismiss()
                    LocationDialogUtility.setLocationDialogShown(requireContext())
                },
                DialogInterface.OnClickListener { dialog, _ ->
                    dialog?.dismiss()
                }
            )
        }
    }

    internal fun checkContactsInMessages() {
        // Contact sorting, or the permission request, happens only when at least one message
        // carries contacts.
        if (viewModel.doesChatHaveContacts()) {
            if(viewModel.permissionAllowed)
            {
                sortContactsInMessages()
            }
            else{
                checkPermission()
            }
        }
    }

    /**
     * Offers the options built by the contact tap; each one runs the matching contact action.
     */
    private fun showDialog(contact: Contact, options: MutableList<String>) {
        // The chosen option is matched by its displayed text. Anything other than "open in maps"
        // runs the call action, so that option must only be offered for a contact with a phone.
        AlertDialog.Builder(requireContext())
            .setItems(options.toTypedArray()) { dialog, which ->
                val actions = ContactActionsListener(this, contact)
                if (options[which] == getString(R.string.open_in_maps)) {
                    actions.navigate(contact.address!!)
                } else {
                    actions.call(contact.phone!!)
                }
                dialog?.dismiss()
            }
            .show()
    }

    /**
     * Horizontal list of the contacts attached to one server message. It is created per bind and
     * holds that message's list directly.
     */
    inner class ContactsAdapter(
        internal var contacts: List<Contact>
    ): RecyclerView.Adapter<ContactsAdapter.ContactsViewHolder>() {
        /**
         * Margin in dp units; it is multiplied by the screen density when applied.
         */
        private val MARGIN = 16

         inner class ContactsViewHolder(val binding: RowChatContactBinding) :
             RecyclerView.ViewHolder(binding.root)


         override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
                 ContactsViewHolder {
              // The activity's (Material) theme, which the card needs; the app context has none.
              val binding = RowChatContactBinding.inflate(
                  LayoutInflater.from(parent.context), parent, false)
             return ContactsViewHolder(binding)
         }

         override fun getItemCount(): Int {
             return contacts.size
         }

         override fun onBindViewHolder(holder: ContactsViewHolder, position: Int) {
             val contact = contacts[position]
             holder.binding.root.layoutParams = getChatContactLayoutParams(holder,holder.absoluteAdapterPosition)


             // Builds the dialog options from what the contact has: maps for any address, call
             // only for a non-empty phone. The dialog is opened when either field is non-null.
             holder.binding.root.setOnClickListener(
                 object : View.OnClickListener {
                     override fun onClick(view: View?) {
                         val options = emptyList<String>().toMutableList()
                         contact.address?.let{
                             options.add(view!!.context.getString(R.string.open_in_maps))
                         }
                         contact.phone?.let{
                             if(it.isNotEmpty()){
                                 options.add(view!!.context.getString(R.string.make_call))
                             }
                         }
                         if (contact.address != null || contact.phone != null ){
                             showDialog(contact, options)
                         }
                     }
                 })
             // The detail listener gets this adapter and holder, so it can refer to the tapped
             // card.
             holder.binding.contactView.setValues(
                 contact,
                 ContactActionsListener(this@ChatFragment, contact),
                 ContactDetailClickListener(this, holder, this@ChatFragment),
                 true,
                 false
             )
        }

        /**
         * Copies the root's current params and replaces all four margins. A single contact, or the
         * last one, gets margins on both sides; every other contact gets only a start margin, so
         * neighbors are separated by one margin. For example, at density 2.0 each margin is 32 px.
         */
        private fun getChatContactLayoutParams(holder: ContactsViewHolder, position: Int): ViewGroup.LayoutParams {
            val px = requireContext().resources.displayMetrics.density
            val layoutParams =  ViewGroup.MarginLayoutParams(holder.binding.root.layoutParams)
            if(contacts.size == 1 ){
                layoutParams.marginStart = (MARGIN * px).toInt()
                layoutParams.marginEnd = (MARGIN * px).toInt()
            }
            else if (position == contacts.size -1){
                layoutParams.marginStart = (MARGIN * px).toInt()
                layoutParams.marginEnd = (MARGIN * px).toInt()
            }
            else{
                layoutParams.marginStart = (MARGIN * px).toInt()
                layoutParams.marginEnd = (0 * px).toInt()
            }

            layoutParams.topMargin = (MARGIN * px).toInt()
            layoutParams.bottomMargin = (MARGIN * px).toInt()

            return layoutParams
        }


    }

    /**
     * Horizontal, non-reversed layout for the contact cards.
     */
    inner class ContactsLayoutManager: LinearLayoutManager(
        this@ChatFragment.requireContext(), RecyclerView.HORIZONTAL, false ) {

        /**
         * Asks RecyclerView to lay out up to this many extra pixels beyond the visible area, so
         * contacts off to the side are laid out ahead of scrolling.
         */
        override fun getExtraLayoutSpace(state: RecyclerView.State?): Int {
            return 1000000
        }
    }

}
