/*
 * Handler on a given Looper that passes each message, on that looper's thread, to one optional
 * MessageListener; while no listener is set, messages are ignored.
 */
package global;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class MessageHandler extends Handler {

    private MessageListener listener;

    public MessageHandler(Looper looper){
        super(looper);
    }

    public void setListener(MessageListener listener){
        this.listener = listener;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if(listener != null) listener.handleMessage(msg);
    }

    public interface MessageListener{
        void handleMessage(Message msg);
    }
}
