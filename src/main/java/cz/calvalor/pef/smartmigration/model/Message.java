package cz.calvalor.pef.smartmigration.model;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.util.List;

/**
 * One chat row, from the user (myMessage) or from the bot.
 */
@Entity(tableName = "messages")
public class Message {
    @PrimaryKey(autoGenerate = true)
    private Long id;
    private String text;
    private boolean myMessage;
    // Only tells the next bind to fade the row in, so it is not stored.
    @Ignore
    private boolean animate;
    // Set once the user answered this message, which hides its buttons.
    private boolean actionSend;
    private List<Button> buttons;
    private List<Contact> contacts;
    private String recipientId;
    private String type;
    private String title;
    // Creation time in epoch milliseconds; messages are listed in this order.
    private long date = System.currentTimeMillis();

    public Message() {
    }

    @Ignore
    public Message(String text) {
        this.text = text;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean getMyMessage() {
        return myMessage;
    }

    public void setMyMessage(boolean myMessage) {
        this.myMessage = myMessage;
    }

    public boolean getAnimate() {
        return animate;
    }

    public void setAnimate(boolean animate) {
        this.animate = animate;
    }

    public boolean getActionSend() {
        return actionSend;
    }

    public void setActionSend(boolean actionSend) {
        this.actionSend = actionSend;
    }

    public List<Button> getButtons() {
        return buttons;
    }

    public void setButtons(List<Button> buttons) {
        this.buttons = buttons;
    }

    public List<Contact> getContacts() {
        return contacts;
    }

    public void setContacts(List<Contact> contacts) {
        this.contacts = contacts;
    }

    public String getRecipientId() {
        return recipientId;
    }

    public void setRecipientId(String recipientId) {
        this.recipientId = recipientId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }
}
